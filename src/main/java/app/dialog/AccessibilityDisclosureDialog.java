package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.CheckBox;

import com.lorbedex.assistivetouch.ios.easytouch.R;

import app.ui.callbacks.AccessibilityPermissionHolder;

/**
 * The accessibility disclosure dialog: the user has to tick the checkbox before "Allow" opens the
 * accessibility settings; closing the dialog in any way finishes the asking activity.
 */
public final class AccessibilityDisclosureDialog {
    public final Context context;
    public final AccessibilityPermissionHolder permissionHolder;
    public Dialog dialog;
    public CheckBox checkBox;

    public AccessibilityDisclosureDialog(Context context, AccessibilityPermissionHolder permissionHolder) {
        this.context = context;
        this.permissionHolder = permissionHolder;
    }

    public final void show() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_accessibility_disclosure);
        dialog.setCancelable(true);
        checkBox = dialog.findViewById(R.id.chkAgree);
        dialog.findViewById(R.id.btnAllow).setOnClickListener(new AccessibilityClickListener(this, 0));
        dialog.findViewById(R.id.btnCancel).setOnClickListener(new AccessibilityClickListener(this, 1));
        dialog.setOnDismissListener(new AccessibilityDismissListener(this));
        dialog.show();
    }
}
