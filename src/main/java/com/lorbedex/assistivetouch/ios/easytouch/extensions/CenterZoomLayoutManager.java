/*
 * Horizontal LinearLayoutManager that rescales each attached child after every scroll, based on
 * how far the child's center sits from the middle of the list. Scale falls linearly from 1 at the
 * center to 0.85 at 90% of the half-extent and stays at 0.85 beyond that. The vertical override
 * applies the same rule along y when the orientation is vertical.
 */
package com.lorbedex.assistivetouch.ios.easytouch.extensions;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

// Scales children down the further their center is from the middle of the list.
public final class CenterZoomLayoutManager extends LinearLayoutManager {
    public final float edgeShrink = 0.15f;
    public final float maxDistanceFraction = 0.9f;

    public CenterZoomLayoutManager(Context context) {
        // 0 selects horizontal orientation, and false keeps items in their normal, unreversed
        // order.
        super(context, 0, false);
    }

    @Override
    public final int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Returning 0 reports that no scrolling happened while the list is vertical.
        if (getOrientation() != 0) {
            return 0;
        }
        int scrollHorizontallyBy = super.scrollHorizontallyBy(dx, recycler, state);
        // Half the width is the list's center x, measured from the layout's left edge.
        float width = ((float) getWidth()) / 2.0f;
        float maxDistance = this.maxDistanceFraction * width;
        float minScale = 1.0f - this.edgeShrink;
        int childCount = getChildCount();
        for (int index = 0; index < childCount; index++) {
            View childAt = getChildAt(index);
            if (childAt != null) {
                // Clamping at maxDistance keeps children far from the center from shrinking below
                // minScale.
                float distance = Math.min(maxDistance, Math.abs(width - (((float) (getDecoratedLeft(childAt) + getDecoratedRight(childAt))) / 2.0f)));
                // Example: width 1000 gives center 500, maxDistance 450 and minScale 0.85; a child
                // centered at 275 gets distance 225 and scale 225 * -0.15 / 450 + 1 = 0.925, while
                // one at 0 clamps to 450 and gets 0.85.
                float scale = ((((distance - 0.0f) * (minScale - 1.0f)) / (maxDistance - 0.0f)) + 1.0f) - 0.0f;
                childAt.setScaleX(scale);
                childAt.setScaleY(scale);
            }
        }
        // Returns the distance the superclass actually scrolled, so the caller sees real movement.
        return scrollHorizontallyBy;
    }

    @Override
    public final int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getOrientation() != 1) {
            return 0;
        }
        int scrollVerticallyBy = super.scrollVerticallyBy(dy, recycler, state);
        float height = ((float) getHeight()) / 2.0f;
        float maxDistance = this.maxDistanceFraction * height;
        float minScale = 1.0f - this.edgeShrink;
        int childCount = getChildCount();
        for (int index = 0; index < childCount; index++) {
            View childAt = getChildAt(index);
            if (childAt != null) {
                // The same formula as the horizontal case, using each child's top and bottom to
                // find its center.
                float distance = Math.min(maxDistance, Math.abs(height - (((float) (getDecoratedTop(childAt) + getDecoratedBottom(childAt))) / 2.0f)));
                float scale = ((((distance - 0.0f) * (minScale - 1.0f)) / (maxDistance - 0.0f)) + 1.0f) - 0.0f;
                childAt.setScaleX(scale);
                childAt.setScaleY(scale);
            }
        }
        return scrollVerticallyBy;
    }
}
