package com.lorbedex.assistivetouch.ios.easytouch.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.dialog.AccessibilityDisclosureDialog;
import app.ui.callbacks.AccessibilityPermissionHolder;

/**
 * Shows the accessibility disclosure over whatever is on screen; started by AppMainService when a
 * task needs the accessibility service and it is off.
 */
public final class AskAccessibilityPermissionActivity extends AppCompatActivity {
    public AccessibilityDisclosureDialog binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = new AccessibilityDisclosureDialog(this, new AccessibilityPermissionHolder(this));
        binding.show();
    }

    @Override
    protected void onDestroy() {
        // A dialog left open would leak its window.
        if (binding != null && binding.dialog != null && binding.dialog.isShowing()) {
            binding.dialog.setOnDismissListener(null);
            binding.dialog.dismiss();
        }
        super.onDestroy();
    }
}
