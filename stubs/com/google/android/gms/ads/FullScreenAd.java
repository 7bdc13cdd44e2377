// Stand-in helper for Google Mobile Ads (play-services-ads is not served): not part of the real SDK.
// The shared part of the stand-in InterstitialAd and AppOpenAd: a show reports shown, then dismissed.
package com.google.android.gms.ads;

import android.app.Activity;

public abstract class FullScreenAd {

    private FullScreenContentCallback fullScreenContentCallback;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    public void show(Activity activity) {
        StandIn.post(() -> {
            if (fullScreenContentCallback != null) {
                fullScreenContentCallback.onAdShowedFullScreenContent();
                fullScreenContentCallback.onAdDismissedFullScreenContent();
            }
        });
    }

    /** Answers a load: a blank ad, or the request's error. */
    protected static <AdT> void answer(AdLoadCallback<AdT> callback, String adUnitId, AdT ad) {
        StandIn.post(() -> {
            LoadAdError error = StandIn.checkRequest(adUnitId);
            if (error != null) {
                callback.onAdFailedToLoad(error);
            } else {
                callback.onAdLoaded(ad);
            }
        });
    }
}
