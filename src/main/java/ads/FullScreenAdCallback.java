/*
 * Handles the full-screen lifecycle of the interstitial held by an AdsManager. Showing raises the
 * static AppOpenManager.isShowing flag. Dismissal reports true to the optional ResultListener,
 * resets the manager's loaded, loading and shown flags, drops the ad and requests a new one. A
 * failure to show reports false and resets the same state, but does not reload.
 */
package ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.lorbedex.assistivetouch.ios.easytouch.ads.AppOpenManager;

public final class FullScreenAdCallback extends FullScreenContentCallback {

    public final ResultListener callback;
    public final AdsManager owner;

    public void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        // A null ResultListener is skipped.
        if (callback != null) {
            callback.onResult(true);
        }
        // This is the same static flag AppOpenContentCallback sets, so interstitials and app-open
        // ads report through one value.
        AppOpenManager.isShowing = false;
        owner.loaded = false;
        owner.interstitialLoading = false;
        owner.adsShown = false;
        owner.interstitialAd = null;
        // A reload starts immediately after dismissal, whereas the failure path below leaves
        // reloading to other code.
        AdsManager.loadInterstitialAd(owner);
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        if (callback != null) {
            callback.onResult(false);
        }
        AppOpenManager.isShowing = false;
        owner.interstitialAd = null;
        owner.loaded = false;
        owner.interstitialLoading = false;
        owner.adsShown = false;
    }

    public void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
        AppOpenManager.isShowing = true;
    }

    public FullScreenAdCallback(ResultListener resultListener, AdsManager adsManager) {
        callback = resultListener;
        owner = adsManager;
    }
}
