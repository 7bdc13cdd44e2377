/*
 * Passes a menu item click on to the holder's itemClickListener and then closes the holder's
 * dialog; each field is read per click and skipped when null.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;


import kotlin.jvm.internal.Intrinsics;

import app.menu.OnItemClickListener;

public final class DialogClickForwarder implements OnItemClickListener {
    public final ActivityViews owner;

    public DialogClickForwarder(ActivityViews holder) {
        this.owner = holder;
    }

    @Override // app.menu.OnItemClickListener
    public final void onItemClick(int i, View view) {
        ActivityViews holder = this.owner;
        OnItemClickListener onItemClickListener = holder.itemClickListener;
        if (onItemClickListener != null) {
            // The listener runs first, while the dialog is still showing.
            onItemClickListener.onItemClick(i, view);
        }
        if (holder.dialog != null) {
            Dialog dialog = holder.dialog;
            Intrinsics.checkNotNull(dialog);
            dialog.dismiss();
        }
    }
}
