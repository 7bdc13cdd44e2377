// Stand-in for Google Mobile Ads com.google.android.gms.ads.AdSize (play-services-ads is not served).
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {

    private final int height;

    private AdSize(int height) {
        this.height = height;
    }

    /** Sizes in dp. The anchored adaptive banner is taken as the standard 50 dp high. */
    public static AdSize getPortraitAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(50);
    }

    public int getHeight() {
        return height;
    }
}
