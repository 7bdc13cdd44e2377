package app.dialog;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.widget.y_2;

import kotlin.jvm.internal.Intrinsics;

import app.menu.OnItemClickListener;

/**
 * Passes a menu item click on, then closes the dialog.
 */
public final class DialogClickForwarder implements OnItemClickListener {
    public final y_2 owner;

    public DialogClickForwarder(y_2 holder) {
        this.owner = holder;
    }

    @Override // app.menu.OnItemClickListener
    public final void onItemClick(int i, View view) {
        y_2 holder = this.owner;
        // The callback runs before the dismissal, and the dialog still closes when no callback is
        // set.
        OnItemClickListener onItemClickListener = (OnItemClickListener) holder.f;
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(i, view);
        }
        if (((Dialog) holder.c) != null) {
            Dialog dialog = (Dialog) holder.c;
            Intrinsics.checkNotNull(dialog);
            dialog.dismiss();
        }
    }
}
