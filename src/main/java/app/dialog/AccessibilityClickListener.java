/*
 * Handles clicks in the accessibility disclosure dialog, with the constructor's mode picking the
 * button: 0 is accept, and any other value only dismisses. Accept needs the dialog's checkbox
 * ticked; it then closes the dialog, opens the system accessibility settings in a new task and
 * finishes the asking activity. Every host field is read at click time rather than at
 * construction, so the listener can be built before those fields are set.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.lorbedex.assistivetouch.ios.easytouch.R;
import com.lorbedex.assistivetouch.ios.easytouch.ui.AskAccessibilityPermissionActivity;

import kotlin.jvm.internal.Intrinsics;

import app.ui.callbacks.AccessibilityPermissionHolder;

public final class AccessibilityClickListener implements View.OnClickListener {
    /**
     * 0 selects the accept path; every other value, such as 1, falls to the default branch.
     */
    public final int mode;
    public final AccessibilityDisclosureDialog host;

    public AccessibilityClickListener(AccessibilityDisclosureDialog disclosureDialog, int i) {
        this.mode = i;
        this.host = disclosureDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.mode;
        AccessibilityDisclosureDialog disclosureDialog = this.host;
        switch (i) {
            case 0:
                // Throws if host is null, before any of its fields is touched.
                Intrinsics.checkNotNullParameter(disclosureDialog, "this$0");
                // Any exception here, including the one checkNotNull raises for a missing
                // checkbox, is printed and swallowed, so onClick still returns normally.
                try {
                    CheckBox checkBox = disclosureDialog.checkBox;
                    Intrinsics.checkNotNull(checkBox);
                    if (checkBox.isChecked()) {
                        Dialog dialog = disclosureDialog.dialog;
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        AccessibilityPermissionHolder accessibilityPermissionHolder = disclosureDialog.permissionHolder;
                        // With no permission holder the dialog still closes, but no settings
                        // screen opens and no activity finishes.
                        if (accessibilityPermissionHolder != null) {
                            // The asking activity finishes right after settings are launched.
                            Intent flags = new Intent("android.settings.ACCESSIBILITY_SETTINGS").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            AskAccessibilityPermissionActivity activity = accessibilityPermissionHolder.activity;
                            activity.startActivity(flags);
                            activity.finish();
                        }
                    } else {
                        // With the box unchecked nothing closes, and a short toast asks the user
                        // to agree first.
                        Toast.makeText(disclosureDialog.context, disclosureDialog.context.getResources().getString(R.string.msg_agree_to_accessibility), Toast.LENGTH_SHORT).show();
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                // This branch dismisses whatever the checkbox state is; a null dialog makes the
                // click do nothing.
                Intrinsics.checkNotNullParameter(disclosureDialog, "this$0");
                Dialog dialog2 = disclosureDialog.dialog;
                if (dialog2 != null) {
                    dialog2.dismiss();
                    return;
                }
                return;
        }
    }
}
