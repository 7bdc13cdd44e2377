package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.lorbedex.assistivetouch.ios.easytouch.R;
import com.lorbedex.assistivetouch.ios.easytouch.ui.AskAccessibilityPermissionActivity;

import kotlin.jvm.internal.Intrinsics;

import app.ui.callbacks.AccessibilityPermissionHolder;

import bindings.TaskMainBinding;

/**
 * Mode 0 handles the accept button of the accessibility prompt, and any other mode only closes the
 * dialog.
 */
public final class AccessibilityClickListener implements View.OnClickListener {
    public final int mode;
    public final TaskMainBinding host;

    public AccessibilityClickListener(TaskMainBinding dialogTaskMainBinding, int i) {
        this.mode = i;
        this.host = dialogTaskMainBinding;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.mode;
        TaskMainBinding dialogTaskMainBinding = this.host;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(dialogTaskMainBinding, "this$0");
                try {
                    // A null checkbox fails checkNotNull. Like any exception in this branch, it is
                    // only logged.
                    CheckBox checkBox = (CheckBox) dialogTaskMainBinding.checkBox;
                    Intrinsics.checkNotNull(checkBox);
                    if (checkBox.isChecked()) {
                        // The dialog is dismissed before the settings screen opens, and it is
                        // dismissed even when no permission holder is set.
                        Dialog dialog = (Dialog) dialogTaskMainBinding.dialog;
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        AccessibilityPermissionHolder accessibilityPermissionHolder = (AccessibilityPermissionHolder) dialogTaskMainBinding.permissionHolder;
                        if (accessibilityPermissionHolder != null) {
                            // 268435456 is FLAG_ACTIVITY_NEW_TASK. The asking activity finishes
                            // right after settings are launched.
                            Intent flags = new Intent("android.settings.ACCESSIBILITY_SETTINGS").setFlags(268435456);
                            AskAccessibilityPermissionActivity activity = accessibilityPermissionHolder.activity;
                            activity.startActivity(flags);
                            activity.finish();
                        }
                    } else {
                        // With the box unchecked nothing closes, and a short toast (duration 0)
                        // asks the user to agree first.
                        Toast.makeText((Context) dialogTaskMainBinding.context, ((Context) dialogTaskMainBinding.context).getResources().getString(R.string.msg_agree_to_accessibility), 0).show();
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                Intrinsics.checkNotNullParameter(dialogTaskMainBinding, "this$0");
                Dialog dialog2 = (Dialog) dialogTaskMainBinding.dialog;
                if (dialog2 != null) {
                    dialog2.dismiss();
                    return;
                }
                return;
        }
    }
}
