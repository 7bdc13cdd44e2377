// Stand-in for Google Mobile Ads com.google.android.gms.ads.interstitial.InterstitialAd
// (play-services-ads is not served). A load answers at once with a blank ad.
package com.google.android.gms.ads.interstitial;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

public final class InterstitialAd extends FullScreenAd {

    private InterstitialAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        answer(callback, adUnitId, new InterstitialAd());
    }
}
