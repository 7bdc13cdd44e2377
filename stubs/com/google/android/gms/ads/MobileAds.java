// Stand-in for Google Mobile Ads com.google.android.gms.ads.MobileAds (play-services-ads is not served).
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {

    private MobileAds() {
    }

    /** Initialisation completes at once; the stand-in has no adapters to report. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        StandIn.post(() -> listener.onInitializationComplete(new InitializationStatus()));
    }
}
