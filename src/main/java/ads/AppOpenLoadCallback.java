/*
 * Receives the result of an app-open ad load and stores a loaded ad in the manager's appOpenAd
 * field. AppOpenContentCallback later clears that field on dismissal.
 */
package ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.lorbedex.assistivetouch.ios.easytouch.ads.AppOpenManager;

public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {

    public final AppOpenManager manager;

    /**
     * A failed load leaves appOpenAd as it was, whether that is an earlier ad or null.
     */
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
    }

    public void onAdLoaded(AppOpenAd appOpenAd) {
        super.onAdLoaded(appOpenAd);
        manager.appOpenAd = appOpenAd;
    }

    public AppOpenLoadCallback(AppOpenManager appOpenManager) {
        manager = appOpenManager;
    }
}
