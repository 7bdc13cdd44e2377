/*
 * Records an interstitial load result on the AdsManager. Success stores the ad, marks it loaded
 * and resets the request counter. Failure clears the loaded and loading flags and, when retries
 * are enabled, loads again.
 */
package ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class InterstitialLoadListener extends InterstitialAdLoadCallback {

    public final AdsManager owner;
    public final boolean useRetry;

    public void onAdFailedToLoad(LoadAdError loadAdError) {
        owner.loaded = false;
        owner.adsShown = true;
        owner.interstitialLoading = false;
        if (useRetry) {
            owner.adRequestCount++;
            // Caps the retries. Starting from 0, failures take the count to 1, 2 and 3 with a
            // reload each time, and the fourth consecutive failure reaches 4 and stops. A success
            // resets the count to 0.
            if (owner.adRequestCount < 4) {
                AdsManager.loadInterstitialAd(owner);
            }
        }
    }

    public void onAdLoaded(InterstitialAd interstitialAd) {
        owner.loaded = true;
        owner.adsShown = false;
        owner.interstitialLoading = false;
        owner.interstitialAd = interstitialAd;
        owner.adRequestCount = 0;
    }

    public InterstitialLoadListener(AdsManager adsManager, boolean retry) {
        owner = adsManager;
        useRetry = retry;
    }
}
