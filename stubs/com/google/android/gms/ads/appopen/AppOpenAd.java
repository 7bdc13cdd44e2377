// Stand-in for Google Mobile Ads com.google.android.gms.ads.appopen.AppOpenAd (play-services-ads is not
// served), with the load overload that takes an orientation. A load answers at once with a blank ad.
package com.google.android.gms.ads.appopen;

import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

public final class AppOpenAd extends FullScreenAd {

    private AppOpenAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request, int orientation, AppOpenAdLoadCallback callback) {
        answer(callback, adUnitId, new AppOpenAd());
    }

    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
    }
}
