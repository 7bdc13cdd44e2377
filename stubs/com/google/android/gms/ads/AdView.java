// Stand-in for Google Mobile Ads com.google.android.gms.ads.AdView (play-services-ads is not served).
// A real FrameLayout, so it can sit in a layout; a load answers at once with a blank banner.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public final class AdView extends FrameLayout {

    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    /** The blank banner takes its size from its layout. */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        StandIn.post(() -> {
            if (adListener == null) {
                return;
            }
            LoadAdError error = StandIn.checkRequest(adUnitId);
            if (error != null) {
                adListener.onAdFailedToLoad(error);
            } else {
                adListener.onAdLoaded();
            }
        });
    }
}
