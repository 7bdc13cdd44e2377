/*
 * Finishes the asking activity whenever the disclosure dialog is dismissed, reading the host's
 * permissionHolder at that moment rather than at construction.
 */
package app.dialog;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

import app.ui.callbacks.AccessibilityPermissionHolder;

public final class AccessibilityDismissListener implements DialogInterface.OnDismissListener {
    public final AccessibilityDisclosureDialog host;

    public AccessibilityDismissListener(AccessibilityDisclosureDialog disclosureDialog) {
        this.host = disclosureDialog;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        AccessibilityDisclosureDialog disclosureDialog = this.host;
        // Throws if host is null, before the holder is read.
        Intrinsics.checkNotNullParameter(disclosureDialog, "this$0");
        AccessibilityPermissionHolder accessibilityPermissionHolder = disclosureDialog.permissionHolder;
        // With no holder set, the dismissal finishes nothing.
        if (accessibilityPermissionHolder != null) {
            accessibilityPermissionHolder.activity.finish();
        }
    }
}
