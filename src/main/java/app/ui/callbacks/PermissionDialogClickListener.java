/*
 * Closes the dialog it was given, stores whether its checkbox was ticked through
 * AppPrefs.setMiDialogShown, then has the AllPermissionActivity check permissions again.
 */
package app.ui.callbacks;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import app.config.AppPrefs;

import com.lorbedex.assistivetouch.ios.easytouch.ui.AllPermissionActivity;

public final class PermissionDialogClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final AllPermissionActivity activity;

    public final CheckBox checkBox;

    public PermissionDialogClickListener(Dialog dialog, CheckBox checkBox, AllPermissionActivity allPermissionActivity) {
        this.dialog = dialog;
        this.checkBox = checkBox;
        this.activity = allPermissionActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CompoundButton checkBox = this.checkBox;
        Dialog dialog = this.dialog;
        AllPermissionActivity allPermissionActivity = this.activity;
        try {
            // The dialog is dismissed first. If any later step throws, the exception is printed
            // and the remaining steps are skipped, including checkPermissions.
            dialog.dismiss();
            // Both branches call setMiDialogShown; only the boolean differs, and it comes straight
            // from the checkbox state.
            if (checkBox.isChecked()) {
                AppPrefs appPrefs = allPermissionActivity.prefUtils;
                appPrefs.setMiDialogShown(allPermissionActivity, true);
            } else {
                AppPrefs appPrefs2 = allPermissionActivity.prefUtils;
                appPrefs2.setMiDialogShown(allPermissionActivity, false);
            }
            allPermissionActivity.checkPermissions();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
