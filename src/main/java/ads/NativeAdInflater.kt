/*
 * Receives a loaded native ad and shows it in adContainer. onNativeAdLoaded inflates the medium
 * layout and sets the background of backgroundView. It then lets AdsManager.populateNativeAdView
 * fill the layout and replaces the container's children with it. A failure before the fill hides
 * the shimmer and stops, and the fill step is followed by hiding the shimmer too, so the
 * placeholder is hidden whichever way the method ends.
 */
package ads

import android.app.Activity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.lorbedex.assistivetouch.ios.easytouch.R
import androidx.core.content.ContextCompat

class NativeAdInflater(
    val adsManager: AdsManager,
    val activity: Activity?,
    val backgroundView: LinearLayout?,
    val shimmerLayout: ShimmerFrameLayout?,
    val adContainer: FrameLayout,
    val useMainBackground: Boolean
) : NativeAd.OnNativeAdLoadedListener {

    /**
     * Always false, so the medium layout is inflated. populateNativeAdView receives this value as
     * hideMediaView and therefore binds no media view.
     */
    val useBigLayout = false

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        var inflater: LayoutInflater
        var nativeAdView: NativeAdView?
        try {
            inflater = LayoutInflater.from(activity)
        } catch (e: Exception) {
            e.printStackTrace()
            AdsManager.setShimmerVisible(shimmerLayout, false)
            return
        }

        try {
            nativeAdView = if (useBigLayout) {
                inflater.inflate(R.layout.lout_native_big, null) as NativeAdView
            } else {
                inflater.inflate(R.layout.lout_native_medium, null) as NativeAdView
            }
        } catch (e: Exception) {
            e.printStackTrace()
            AdsManager.setShimmerVisible(shimmerLayout, false)
            return
        }

        val ctx = activity
        if (ctx != null) {
            try {
                // useMainBackground chooses which of the two ad background drawables goes on
                // backgroundView.
                if (useMainBackground) {
                    backgroundView?.setBackground(ContextCompat.getDrawable(ctx, R.drawable.bg_ads_main))
                } else {
                    backgroundView?.setBackground(ContextCompat.getDrawable(ctx, R.drawable.bg_ads_main_f5f5f5))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                AdsManager.setShimmerVisible(shimmerLayout, false)
                return
            }
        }

        try {
            AdsManager.populateNativeAdView(nativeAd, nativeAdView!!, useBigLayout)
            // Old children are removed first, so the container holds only this ad view.
            adContainer.removeAllViews()
            adContainer.addView(nativeAdView)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Reached whether the fill succeeded or its exception was caught, so the shimmer stops in
        // both cases.
        AdsManager.setShimmerVisible(shimmerLayout, false)
    }
}
