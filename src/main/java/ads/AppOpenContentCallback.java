/*
 * Tracks an app-open ad's full-screen lifecycle on its AppOpenManager. Showing sets the shared
 * static isShowing flag. Dismissal drops the ad, clears the flag and asks the manager to load the
 * next ad.
 */
package ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.lorbedex.assistivetouch.ios.easytouch.ads.AppOpenManager;

public final class AppOpenContentCallback extends FullScreenContentCallback {

    public final AppOpenManager manager;

    public void onAdDismissedFullScreenContent() {
        // The reference is dropped before loadAd, so the dismissed ad is never shown again.
        manager.appOpenAd = null;
        AppOpenManager.isShowing = false;
        manager.loadAd();
    }

    /**
     * A failure to show leaves appOpenAd and isShowing unchanged.
     */
    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
        AppOpenManager.isShowing = true;
    }

    public AppOpenContentCallback(AppOpenManager appOpenManager) {
        manager = appOpenManager;
    }
}
