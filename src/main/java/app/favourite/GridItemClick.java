/*
 * Pairs a RelativeLayout with an integer position as an ItemClickListener; both fields are final
 * and are set only in the constructor.
 */
package app.favourite;

import android.widget.RelativeLayout;

import app.menu.ItemClickListener;

public final class GridItemClick implements ItemClickListener {
    public final int position;
    public final RelativeLayout layout;

    public GridItemClick(RelativeLayout layout, int position) {
        this.position = position;
        this.layout = layout;
    }
}
