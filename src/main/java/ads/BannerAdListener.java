/*
 * One listener class serves two kinds of ad slot, chosen by mode: 0 for a native slot whose target
 * is a NativeAdViews, and any other value for a banner whose target is a LinearLayout. In both
 * modes a failed load hides the shimmer. Banner mode also hides the shimmer on load and shows or
 * hides its LinearLayout. Native mode hides the shimmer on close, and on failure hides the native
 * container only when the activity has an AdsManager.
 */
package ads;

import android.widget.LinearLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import app.assistive.tasks.TaskActions;

public final class BannerAdListener extends AdListener {

    // 0 for a native ad target, any other value for a banner inside a LinearLayout
    public final int mode;
    public final AdsManager owner;
    public final ShimmerFrameLayout shimmerLayout;
    /**
     * Typed as Object because its class depends on mode. Each callback that uses it casts it, so a
     * target of the wrong type for its mode throws ClassCastException at the first such callback.
     */
    public final Object target;

    public void onAdClosed() {
        switch (mode) {
            case 0:
                super.onAdClosed();
                AdsManager.setShimmerVisible(shimmerLayout, false);
                return;
            default:
                super.onAdClosed();
                return;
        }
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
        switch (mode) {
            case 0: {
                super.onAdFailedToLoad(loadAdError);
                NativeAdViews nativeAdViews = (NativeAdViews) target;
                // A null target in native mode skips the container update, but the shimmer is
                // still hidden below.
                if (nativeAdViews != null) {
                    loadAdError.getMessage();
                    // The native container is hidden only when TaskActions returns an AdsManager
                    // for the target's activity.
                    if (TaskActions.getAdsManager(nativeAdViews.activity) != null) {
                        AdsManager.setLayoutVisible(nativeAdViews.adContainer, false);
                    }
                }
                AdsManager.setShimmerVisible(shimmerLayout, false);
                return;
            }
            default:
                super.onAdFailedToLoad(loadAdError);
                AdsManager.setShimmerVisible(shimmerLayout, false);
                AdsManager.setLayoutVisible((LinearLayout) target, false);
                return;
        }
    }

    public void onAdLoaded() {
        switch (mode) {
            case 0:
                // In native mode a successful load changes no views here, so the shimmer keeps its
                // current state.
                super.onAdLoaded();
                return;
            default:
                super.onAdLoaded();
                AdsManager.setShimmerVisible(shimmerLayout, false);
                AdsManager.setLayoutVisible((LinearLayout) target, true);
                return;
        }
    }

    public BannerAdListener(AdsManager adsManager, ShimmerFrameLayout shimmerFrameLayout, Object target, int mode) {
        this.mode = mode;
        owner = adsManager;
        shimmerLayout = shimmerFrameLayout;
        this.target = target;
    }
}
