/*
 * Bundles the activity and views for one native ad slot, so BannerAdListener can take them as its
 * single target in native mode.
 */
package ads;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class NativeAdViews {

    /**
     * Always false, because the only constructor assigns false and the field is final.
     */
    public final boolean loaded;
    /**
     * BannerAdListener uses this to look up the activity's AdsManager through TaskActions.
     */
    public final Activity activity;
    public final NativeAdView adView;
    public final LinearLayout adContainer;
    public final ShimmerFrameLayout shimmer;
    public final FrameLayout frame;

    public NativeAdViews(Activity activity, NativeAdView nativeAdView, LinearLayout linearLayout, ShimmerFrameLayout shimmerFrameLayout, FrameLayout frameLayout) {
        this.activity = activity;
        adView = nativeAdView;
        adContainer = linearLayout;
        shimmer = shimmerFrameLayout;
        frame = frameLayout;
        loaded = false;
    }
}
