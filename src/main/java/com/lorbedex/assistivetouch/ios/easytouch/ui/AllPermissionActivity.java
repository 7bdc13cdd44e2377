package com.lorbedex.assistivetouch.ios.easytouch.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.CheckBox;

import androidx.appcompat.app.AppCompatActivity;

import com.lorbedex.assistivetouch.ios.easytouch.R;

import app.assistive.tasks.TaskActions;
import app.config.AppPrefs;
import app.dialog.MultiActionClickListener;
import app.ui.callbacks.PermissionDialogClickListener;

/**
 * Asks for what the touch button needs: runtime permissions (6001), write-settings (5001) and the
 * overlay grant (4001), with the Xiaomi notice first on Xiaomi devices. The continue button
 * (MultiActionClickListener 3) requests what is missing, one kind at a time, and moves on to the
 * wallpaper screen (first run) or proceed() once all is granted.
 */
public final class AllPermissionActivity extends AppCompatActivity {

    /** The constant the click listener's class-init read points at. */
    public static final int CODE = 0;
    /** Request code MultiActionClickListener opens the overlay grant screen with. */
    public static final int REQUEST_OVERLAY = 4001;

    public AppPrefs prefUtils;
    public MultiActionClickListener continueListener;
    // The Xiaomi notice is shown at most once per visit of this screen.
    public boolean xiaomiDialogSeen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_permission);
        prefUtils = new AppPrefs(this);
        continueListener = new MultiActionClickListener(this, 3);
        findViewById(R.id.btnContinue).setOnClickListener(continueListener);
        checkPermissions();
    }

    /**
     * Shows the Xiaomi notice when it is due; otherwise, with nothing missing, goes straight on.
     * Anything still missing waits for the continue button.
     */
    public void checkPermissions() {
        if (!xiaomiDialogSeen && TaskActions.shouldShowXiaomiDialog(this)) {
            xiaomiDialogSeen = true;
            showXiaomiDialog();
            return;
        }
        if (!TaskActions.hasAllPermissions(this)) {
            continueListener.onClick(null);
        }
    }

    public void showXiaomiDialog() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_xiaomi_permission);
        dialog.setCancelable(false);
        CheckBox checkBox = dialog.findViewById(R.id.chkDontShowAgain);
        dialog.findViewById(R.id.btnOk).setOnClickListener(new PermissionDialogClickListener(dialog, checkBox, this));
        dialog.show();
    }

    /** Setup is complete: on to the main screen. */
    public void proceed() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != TaskActions.PERMISSION_CODE_ALL) {
            return;
        }
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == 0;
        }
        // A refusal leaves the screen waiting for the continue button rather than asking again.
        if (granted) {
            continueListener.onClick(null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        boolean granted;
        if (requestCode == TaskActions.PERMISSION_WRITE_SETTING_CODE) {
            granted = Build.VERSION.SDK_INT < 23 || Settings.System.canWrite(this);
        } else if (requestCode == REQUEST_OVERLAY) {
            granted = Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(this);
        } else {
            return;
        }
        if (granted) {
            continueListener.onClick(null);
        }
    }
}
