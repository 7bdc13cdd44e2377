package ads;

import com.google.android.gms.ads.nativead.NativeAd;


/**
 * The app's native-ad-loaded listener for AdsManager.loadNativeAd: keeps the ad for its slot, binds
 * it into the slot's ad view, puts that view in the slot's frame and ends the shimmer.
 */
public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {

    // Slot 2 and slot 0 keep their last ad in AdsManager; other slots keep none
    public final int slot;
    public final NativeAdViews views;

    public NativeAdLoadedListener(int slot, NativeAdViews nativeAdViews) {
        this.slot = slot;
        this.views = nativeAdViews;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        if (slot == 2) {
            AdsManager.cachedNativeAdTwo = nativeAd;
        } else if (slot == 0) {
            AdsManager.cachedNativeAdZero = nativeAd;
        }
        if (views == null) {
            return;
        }
        try {
            AdsManager.populateNativeAdView(nativeAd, views.adView, false);
            views.frame.removeAllViews();
            views.frame.addView(views.adView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AdsManager.setShimmerVisible(views.shimmer, false);
    }
}
