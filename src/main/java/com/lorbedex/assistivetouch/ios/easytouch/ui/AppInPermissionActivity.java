package com.lorbedex.assistivetouch.ios.easytouch.ui;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.lorbedex.assistivetouch.ios.easytouch.R;

import app.assistive.tasks.TaskActions;
import app.config.PermissionUtils;

/**
 * Asks for one runtime permission on behalf of an overlay task (AppMainService.openPermissionPage),
 * then closes. The extra PERMISSION_PAGE_TYPE names it.
 */
public final class AppInPermissionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_in_permission);
        String type = getIntent().getStringExtra("PERMISSION_PAGE_TYPE");
        String permission = null;
        if (TaskActions.PERMISSION_BLUETOOTH.equals(type)) {
            permission = Manifest.permission.BLUETOOTH_CONNECT;
        } else if (TaskActions.PERMISSION_CAMERA.equals(type)) {
            permission = Manifest.permission.CAMERA;
        }
        // Runtime permissions exist from API 23; an unknown type has nothing to ask.
        if (permission != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionUtils.requestAppInPermissions(this, new String[]{permission});
        } else {
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The task that asked is tapped again by the user once the grant is there.
        finish();
    }
}
