/*
 * Click listener whose kind, fixed at construction, picks which owning view's static constant is
 * read on each click.
 */
package app.favourite;

import android.view.View;

public final class ViewClickListener implements View.OnClickListener {
    /**
     * 0 reads FavouriteView, 1 reads SettingsPanelView, and any other value reads
     * SettingsPanelView2.
     */
    public final int kind;

    public ViewClickListener(int i) {
        this.kind = i;
    }

    // Only reads static fields of the owning views; no action is taken.
    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                int integer = FavouriteView.DEFAULT_MODE;
                return;
            case 1:
                int integer2 = SettingsPanelView.ZERO_VALUE;
                return;
            default:
                int integer3 = SettingsPanelView2.DEFAULT_MODE;
                return;
        }
    }
}
