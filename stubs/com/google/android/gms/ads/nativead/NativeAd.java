// Stand-in for Google Mobile Ads com.google.android.gms.ads.nativead.NativeAd (play-services-ads is not
// served). The stand-in ad is blank: no text, icon, advertiser or rating, and media without video.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.MediaContent;

public class NativeAd {

    private final MediaContent mediaContent = new MediaContent();

    public String getHeadline() {
        return null;
    }

    public String getBody() {
        return null;
    }

    public String getCallToAction() {
        return null;
    }

    public Image getIcon() {
        return null;
    }

    public String getAdvertiser() {
        return null;
    }

    public Double getStarRating() {
        return null;
    }

    public MediaContent getMediaContent() {
        return mediaContent;
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
