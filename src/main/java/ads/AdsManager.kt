/*
 * Loads Google Mobile Ads formats for one activity and binds them into the app's views. Instance
 * methods keep the ad unit ids given to setAdIds and start banner and native requests, and the
 * static loader starts interstitial ones; each first checks for an activity and App's
 * shouldShowAds. Each load hands its outcome to a listener object built here. Static helpers fill
 * a NativeAdView from a loaded NativeAd and switch banner, layout and shimmer visibility. setAdIds
 * has to run before any load, because the requests pass the stored ids to the SDK as they stand.
 */
package ads

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.lorbedex.assistivetouch.ios.easytouch.R

/**
 * Holds ad state for one activity. The activity may be null, and every load method then returns
 * without making a request.
 */
class AdsManager(val activity: Activity?) {

    /**
     * loadInterstitialAd reads this: while it is non-null, no new interstitial request starts.
     */
    @JvmField var interstitialAd: InterstitialAd? = null
    @JvmField var loaded: Boolean = false
    /**
     * Set to true just before InterstitialAd.load and never cleared in this class, so while it
     * stays true loadInterstitialAd starts no further request.
     */
    @JvmField var interstitialLoading: Boolean = false
    @JvmField var adsShown: Boolean = false
    @JvmField var adRequestCount: Int = 0
    /**
     * Filled by setAdIds. The load methods pass these ids unchanged to the SDK.
     */
    var interstitialAdId: String = ""
    var adaptiveBannerAdId: String = ""
    var nativeAdId: String = ""
    var appOpenAdId: String = ""
    var rewardedAdId: String = ""

    companion object {
        /**
         * Static slots shared by all instances and keyed by showHideCallback. When loadNativeAd
         * finds no network, it sets this field to null for key 2 and the next field to null for
         * key 0.
         */
        @JvmField var cachedNativeAdTwo: NativeAd? = null
        @JvmField var cachedNativeAdZero: NativeAd? = null
        @JvmField var instance: AdsManager? = null
        @JvmStatic
        fun populateNativeAdView(nativeAd: NativeAd, nativeAdView: NativeAdView, hideMediaView: Boolean) {
            try {
                if (hideMediaView) {
                    nativeAdView.mediaView = nativeAdView.findViewById<View>(
                        R.id.mediaView
                    ) as MediaView
                    // Media content is set before the scale type. CENTER_CROP fills the view and
                    // crops the overflow.
                    if (nativeAdView.mediaView != null)
                        nativeAdView.mediaView!!.setMediaContent(nativeAd.mediaContent)
                    if (nativeAdView.mediaView != null)
                        nativeAdView.mediaView!!.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                }
                // These assignments register the asset views with the NativeAdView. The casts
                // below need R.id.adTitle to be a TextView and R.id.callToAction to be a Button.
                nativeAdView.headlineView = nativeAdView.findViewById(R.id.adTitle)
                nativeAdView.bodyView = nativeAdView.findViewById(R.id.adDescription)
                nativeAdView.callToActionView = nativeAdView.findViewById(R.id.callToAction)
                nativeAdView.iconView = nativeAdView.findViewById(R.id.adIcon)
                nativeAdView.advertiserView = nativeAdView.findViewById(R.id.adAdvertiser)

                (nativeAdView.headlineView as TextView).text = nativeAd.headline

                // A missing body hides the view but keeps its layout space, so the rows around it
                // do not shift.
                if (nativeAd.body == null) {
                    nativeAdView.bodyView!!.visibility = View.INVISIBLE
                } else if (nativeAdView.bodyView != null) {
                    if (nativeAdView.bodyView != null) {
                        nativeAdView.bodyView!!.visibility = View.VISIBLE
                    }
                    (nativeAdView.bodyView as TextView).text = nativeAd.body
                }

                if (nativeAd.callToAction == null) {
                    if(nativeAdView.callToActionView != null) {
                        nativeAdView.callToActionView!!.visibility = View.INVISIBLE
                    }
                } else {
                    if(nativeAdView.callToActionView != null) {
                        nativeAdView.callToActionView!!.visibility = View.VISIBLE
                    }
                    (nativeAdView.callToActionView as Button).text =
                        nativeAd.callToAction
                }

                // GONE removes the icon's space entirely, unlike the INVISIBLE used for the body.
                if (nativeAd.icon == null) {
                    if(nativeAdView.iconView != null) {
                        nativeAdView.iconView!!.visibility = View.GONE
                    }
                } else {
                    (nativeAdView.iconView as ImageView).setImageDrawable(
                        nativeAd.icon?.drawable
                    )
                    (nativeAdView.iconView as ImageView).visibility = View.VISIBLE
                }

                if (nativeAd.advertiser == null) {
                    if(nativeAdView.advertiserView != null) {
                        nativeAdView.advertiserView!!.visibility = View.GONE
                    }
                } else {
                    if (nativeAdView.advertiserView != null) {
                        (nativeAdView.advertiserView as TextView).text = nativeAd.advertiser
                        (nativeAdView.advertiserView as TextView).visibility = View.VISIBLE
                    }
                }
                // starRatingView is never looked up in this method, so this block only acts on a
                // view that was set on nativeAdView beforehand.
                if (nativeAd.starRating == null) {
                    if(nativeAdView.starRatingView != null) {
                        nativeAdView.starRatingView!!.visibility = View.INVISIBLE
                    }
                } else {
                    if (nativeAdView.starRatingView != null) {
                        (nativeAdView.starRatingView as RatingBar).rating =
                            (nativeAd.starRating?.toFloat() ?: 0f)
                        nativeAdView.starRatingView?.visibility = View.VISIBLE
                    }
                }

                // setNativeAd comes after all asset views are assigned, so the SDK registers those
                // views for this ad.
                nativeAdView.setNativeAd(nativeAd)
                val vc = nativeAd.mediaContent?.videoController

                var videoController: VideoController? = null
                if (vc != null) videoController = vc

                // Only an ad with video content gets lifecycle callbacks, and VideoEndListener
                // receives the same controller they are attached to.
                if (videoController != null && videoController.hasVideoContent()) {
                    videoController.setVideoLifecycleCallbacks(VideoEndListener(videoController))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        @JvmStatic
        fun loadInterstitialAd(adsManager: AdsManager) {
            try {
                val act: Activity? = adsManager.activity
                if (act != null) {
                    if (App.getInstance(act.applicationContext).shouldShowAds()) {
                        if (AdUtils.isNetworkAvailable(act)) {
                            if (adsManager.interstitialAd == null && !adsManager.interstitialLoading) {
                                // Set before the asynchronous load, so a second call made in the
                                // meantime skips the request.
                                adsManager.interstitialLoading = true
                                InterstitialAd.load(
                                    act, adsManager.interstitialAdId,
                                    AdRequest
                                        .Builder().build(),
                                    InterstitialLoadListener(
                                        adsManager,
                                        true
                                    )
                                )
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        @JvmStatic
        fun setBannerVisibility(
            visible: Boolean,
            loutBannerAds: RelativeLayout,
            loutAds: FrameLayout?,
            tvSpaceFiller: TextView?
        ) {
            try {
                if (visible) {
                    loutBannerAds.visibility = View.VISIBLE
                    loutAds?.visibility = View.VISIBLE
                    tvSpaceFiller?.visibility = View.GONE
                } else {
                    loutBannerAds.visibility = View.GONE
                    loutAds?.visibility = View.GONE
                    tvSpaceFiller?.visibility = View.GONE
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun setLayoutVisible(layout: LinearLayout?, visible: Boolean) {
            // A null layout is ignored. Hiding uses GONE, so the layout gives up its space.
            if (layout == null) return
            layout.visibility = if (visible) View.VISIBLE else View.GONE
        }

        // Starts or stops the shimmer animation, then shows or hides the layout
        @JvmStatic
        fun setShimmerVisible(shimmerLayout: ShimmerFrameLayout?, visible: Boolean) {
            if (shimmerLayout == null) return
            if (visible) {
                // startShimmer checks isStarted, which keeps a running shimmer from restarting. The
                // start also waits until the shimmer drawable has a callback.
                shimmerLayout.startShimmer()
                shimmerLayout.visibility = View.VISIBLE
            } else {
                shimmerLayout.stopShimmer()
                shimmerLayout.visibility = View.GONE
            }
        }
    }

    /**
     * Each id feeds its matching request: banner, interstitial or native. The app open and
     * rewarded ids are only stored here.
     */
    fun setAdIds(strAdaptiveBannerAdsId: String, strInterstitialAdsId: String, strNativeAdsId: String, strAppOpensAdsId: String, strRewardedAdsId: String) {
        adaptiveBannerAdId = strAdaptiveBannerAdsId
        interstitialAdId = strInterstitialAdsId
        nativeAdId = strNativeAdsId
        appOpenAdId = strAppOpensAdsId
        rewardedAdId = strRewardedAdsId
    }

    /**
     * Shows an anchored adaptive banner in loutAds. If there is no activity, ads are off, or
     * AdConfig.bannerEnabled is false, the whole banner area is hidden. Otherwise the space filler
     * is sized to the banner and shown while the container stays hidden, and an AdViewListener is
     * given this manager and all three views.
     */
    fun loadAdaptiveBanner(
        loutBannerAds: RelativeLayout,
        loutAds: FrameLayout,
        tvSpaceFiller: TextView
    ) {
        try {
            val ctx = activity
            if (ctx == null) {
                setBannerVisibility(false, loutBannerAds, loutAds, tvSpaceFiller)
                return
            }
            if (!App.getInstance(ctx.applicationContext).shouldShowAds() || !AdConfig.bannerEnabled) {
                setBannerVisibility(false, loutBannerAds, loutAds, tvSpaceFiller)
                return
            }

            // This method never shows the container again; the filler alone holds the banner's
            // space while the ad loads.
            loutAds.visibility = View.GONE
            tvSpaceFiller.visibility = View.VISIBLE

            val adView = AdView(ctx)
            val display = ctx.windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)

            // The width in dp comes from the container, or from the screen when the container is
            // not yet measured (width 0). For example, 1080 px at density 2.75 gives 1080 / 2.75 =
            // 392 dp after truncation.
            var widthPixels = loutAds.width.toFloat()
            if (widthPixels == 0f) widthPixels = outMetrics.widthPixels.toFloat()
            val density = outMetrics.density
            val adWidth = (widthPixels / density).toInt()
            val adSize = AdSize.getPortraitAnchoredAdaptiveBannerAdSize(ctx, adWidth)

            // Size the placeholder to the banner height, converted from dp to px
            val lp = tvSpaceFiller.layoutParams
            // The height from AdSize is in dp. For example, 50 dp at density 2.75 gives 50 * 2.75
            // + 0.5 = 138 px, where adding 0.5 rounds to the nearest pixel. If the density is
            // unavailable, the dp value is used as pixels.
            var height = adSize.getHeight()
            try {
                val scale = ctx.resources?.displayMetrics?.density
                height = (height * scale!! + 0.5f).toInt()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            lp.height = height

            adView.setAdSize(adSize)
            adView.adUnitId = adaptiveBannerAdId
            adView.loadAd(AdRequest.Builder().build())
            // Any earlier banner is removed, so the container holds only this AdView.
            loutAds.removeAllViews()
            loutAds.addView(adView)
            adView.setAdListener(AdViewListener(this, loutBannerAds, loutAds, tvSpaceFiller))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Requests one native ad. The ad goes to a NativeAdLoadedListener with showHideCallback and
     * listener, and load events go to a BannerAdListener with the shimmer. The activity field only
     * gates the ads check; the network check and the AdLoader use act, which must be non-null or
     * the load ends with a printed exception.
     */
    fun loadNativeAd(act: Context?, showHideCallback: Int, shimmer: ShimmerFrameLayout?, listener: NativeAdViews?) {
        try {
            val ctx = activity
            if (ctx == null) {
                setShimmerVisible(shimmer, false)
                return
            }
            if (!App.getInstance(ctx.applicationContext).shouldShowAds()) {
                setShimmerVisible(shimmer, false)
                return
            }

            // When offline, the cached ad for key 2 or 0 is dropped and the method returns without
            // touching the shimmer. Other keys drop nothing.
            if (!AdUtils.isNetworkAvailable(act)) {
                if (showHideCallback == 2) {
                    cachedNativeAdTwo = null
                } else if (showHideCallback == 0) {
                    cachedNativeAdZero = null
                }
                return
            }

            // The shimmer runs as a placeholder while the request is in flight.
            setShimmerVisible(shimmer, true)

            val adLoader = AdLoader.Builder(act!!, nativeAdId)
                .forNativeAd(NativeAdLoadedListener(showHideCallback, listener))
                .withAdListener(BannerAdListener(this, shimmer, listener, 0))

            // Video ads start muted.
            val videoOptions = VideoOptions.Builder()
                .setStartMuted(true)
                .build()

            val adOptions = NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build()

            adLoader.withNativeAdOptions(adOptions)
            val loader = adLoader.build()
            loader.loadAd(AdRequest.Builder().build())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
