// Stand-in for Google Mobile Ads com.google.android.gms.ads.nativead.MediaView (play-services-ads is not
// served): a plain FrameLayout that stays empty.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.MediaContent;

public final class MediaView extends FrameLayout {

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // The blank ad's media has nothing to draw, so these change nothing.
    public void setMediaContent(MediaContent mediaContent) {
    }

    public void setImageScaleType(ImageView.ScaleType scaleType) {
    }
}
