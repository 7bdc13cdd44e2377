// Stand-in for Google Mobile Ads com.google.android.gms.ads.AdListener (play-services-ads is not served).
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdLoaded() {
    }
}
