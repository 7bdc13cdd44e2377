// Stand-in for Google Mobile Ads com.google.android.gms.ads.LoadAdError (play-services-ads is not served).
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {

    public LoadAdError(String message) {
        super(message);
    }
}
