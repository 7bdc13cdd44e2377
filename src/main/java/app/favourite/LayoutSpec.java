package app.favourite;

import android.widget.RelativeLayout;

/**
 * Holds a layout with x, y and an extra int. All are set once in the constructor.
 */
public final class LayoutSpec {
    public final int extra;
    public final RelativeLayout layout;
    public final int x;
    public final int y;

    public LayoutSpec(RelativeLayout relativeLayout, int i, int i2, int i3) {
        this.extra = i3;
        this.layout = relativeLayout;
        this.x = i;
        this.y = i2;
    }
}
