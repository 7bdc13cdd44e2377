/*
 * Links a banner AdView's load lifecycle to the views around it. A successful load calls
 * AdsManager.setBannerVisibility with true for the container, frame and label. A failed load or a
 * close makes the same call with false.
 */
package ads;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class AdViewListener extends AdListener {

    public final AdsManager owner;
    public final RelativeLayout container;
    public final FrameLayout frame;
    public final TextView label;

    /**
     * The close path passes false, the same as a failed load, so a closed banner is handled like
     * one that never loaded.
     */
    public void onAdClosed() {
        super.onAdClosed();
        AdsManager.setBannerVisibility(false, container, frame, label);
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        AdsManager.setBannerVisibility(false, container, frame, label);
    }

    public void onAdLoaded() {
        super.onAdLoaded();
        AdsManager.setBannerVisibility(true, container, frame, label);
    }

    public AdViewListener(AdsManager adsManager, RelativeLayout relativeLayout, FrameLayout frameLayout, TextView textView) {
        owner = adsManager;
        container = relativeLayout;
        frame = frameLayout;
        label = textView;
    }
}
