// Stand-in for Google Mobile Ads com.google.android.gms.ads.nativead.MediaView (play-services-ads is not
// served): a plain FrameLayout that keeps the media content it is given.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.MediaContent;

public final class MediaView extends FrameLayout {

    private MediaContent mediaContent;
    private ImageView.ScaleType imageScaleType;

    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaContent(MediaContent mediaContent) {
        this.mediaContent = mediaContent;
    }

    public MediaContent getMediaContent() {
        return mediaContent;
    }

    public void setImageScaleType(ImageView.ScaleType scaleType) {
        imageScaleType = scaleType;
    }
}
