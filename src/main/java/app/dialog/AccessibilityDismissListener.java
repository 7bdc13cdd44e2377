package app.dialog;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

import app.ui.callbacks.AccessibilityPermissionHolder;

import bindings.TaskMainBinding;

public final class AccessibilityDismissListener implements DialogInterface.OnDismissListener {
    public final TaskMainBinding host;

    public AccessibilityDismissListener(TaskMainBinding dialogTaskMainBinding) {
        this.host = dialogTaskMainBinding;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        TaskMainBinding dialogTaskMainBinding = this.host;
        Intrinsics.checkNotNullParameter(dialogTaskMainBinding, "this$0");
        AccessibilityPermissionHolder accessibilityPermissionHolder = (AccessibilityPermissionHolder) dialogTaskMainBinding.permissionHolder;
        if (accessibilityPermissionHolder != null) {
            accessibilityPermissionHolder.activity.finish();
        }
    }
}
