// Stand-in for Google Mobile Ads com.google.android.gms.ads.AdSize (play-services-ads is not served).
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Sizes in dp. The anchored adaptive banner is taken as the standard 50 dp high. */
    public static AdSize getPortraitAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, 50);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
