package ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.lorbedex.assistivetouch.ios.easytouch.R;
import com.lorbedex.assistivetouch.ios.easytouch.ads.AppOpenManager;

import app.assistive.tasks.TaskActions;

/**
 * Entry points the screens use for ads: start-up, the splash countdown, the click counter that
 * shows interstitials, and banner and native slots.
 */
public final class AdUtils {

    // Clicks counted by onAction since the last interstitial it showed
    public static int clickCount;
    // Set once onAction has shown an interstitial in this process
    public static boolean clickAdShown;

    public static void init(Application application) {
        MobileAds.initialize(application, new InitializationListener());
    }

    /**
     * Starts the ads of the app once consent allows ad requests: the interstitial of the shared
     * AdsManager and, when app-open ads are on, the app-open ad.
     */
    public static void initAds(Activity activity) {
        if (!App.getInstance(activity.getApplicationContext()).canRequestAds()) {
            return;
        }
        AdsManager.loadInterstitialAd(TaskActions.getAdsManager(activity));
        if (AppOpenManager.sInstance != null && AdConfig.interstitialReady) {
            AppOpenManager.sInstance.loadAd();
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Counts one second down on textView: after a second CountdownRunnable writes seconds - 1 and
     * calls this again, until it reaches 0.
     */
    public static void showDelayedText(long seconds, TextView textView, Activity activity) {
        new Handler(Looper.getMainLooper()).postDelayed(new CountdownRunnable(activity, seconds, textView), 1000);
    }

    /**
     * Click hook of the screens' buttons. With ads on clicks switched on, the first interstitial
     * comes at the minimum click count (when above 0) and every later one at the maximum count. A
     * count reached without a loaded interstitial requests one, and the next click tries again.
     */
    public static void onAction() {
        AdsManager adsManager = AdsManager.instance;
        if (!AdConfig.rewardReady || adsManager == null) {
            return;
        }
        clickCount++;
        int limit = !clickAdShown && AdConfig.adsCountLimit > 0 ? AdConfig.adsCountLimit : AdConfig.adIntervalCount;
        if (clickCount < limit) {
            return;
        }
        InterstitialAd interstitialAd = adsManager.interstitialAd;
        if (interstitialAd == null || AppOpenManager.isShowing) {
            AdsManager.loadInterstitialAd(adsManager);
            return;
        }
        clickCount = 0;
        clickAdShown = true;
        // Shown over the activity in front; the AdsManager keeps the one it was created with.
        Activity activity = adsManager.getActivity();
        if (AppOpenManager.sInstance != null && AppOpenManager.sInstance.currentActivity != null) {
            activity = AppOpenManager.sInstance.currentActivity;
        }
        interstitialAd.setFullScreenContentCallback(new FullScreenAdCallback(null, adsManager));
        interstitialAd.show(activity);
    }

    /**
     * Adaptive banner for a screen's banner area. Every slot (0 wallpaper from the splash, 1
     * wallpaper, 2 colours) shares the one banner unit.
     */
    public static void loadBannerAd(Activity activity, int slot, RelativeLayout loutBannerAds, FrameLayout adsContainer, TextView txtReserved) {
        TaskActions.getAdsManager(activity).loadAdaptiveBanner(loutBannerAds, adsContainer, txtReserved);
    }

    /**
     * Native ad in the medium layout, placed by the app's native-ad-loaded listener; slot is
     * AdsManager.loadNativeAd's showHideCallback.
     */
    public static void loadNativeAd(Activity activity, int slot, LinearLayout cardAdsLout, ShimmerFrameLayout shimmerLayout, FrameLayout adsContainer) {
        try {
            NativeAdView adView = (NativeAdView) LayoutInflater.from(activity).inflate(R.layout.lout_native_medium, null);
            NativeAdViews views = new NativeAdViews(activity, adView, cardAdsLout, shimmerLayout, adsContainer);
            TaskActions.getAdsManager(activity).loadNativeAd(activity, slot, shimmerLayout, views);
        } catch (Exception e) {
            e.printStackTrace();
            AdsManager.setShimmerVisible(shimmerLayout, false);
        }
    }

    /**
     * Native ad for a screen reached from the splash, placed by NativeAdInflater on the main ad
     * background. A failed load hides the card.
     */
    public static void loadSplashNativeAd(Activity activity, int slot, LinearLayout cardAdsLout, ShimmerFrameLayout shimmerLayout, FrameLayout adsContainer) {
        try {
            AdsManager adsManager = TaskActions.getAdsManager(activity);
            if (!App.getInstance(activity.getApplicationContext()).shouldShowAds() || !isNetworkAvailable(activity)) {
                AdsManager.setShimmerVisible(shimmerLayout, false);
                AdsManager.setLayoutVisible(cardAdsLout, false);
                return;
            }
            AdsManager.setShimmerVisible(shimmerLayout, true);
            NativeAdViews views = new NativeAdViews(activity, null, cardAdsLout, shimmerLayout, adsContainer);
            AdLoader adLoader = new AdLoader.Builder(activity, adsManager.getNativeAdId())
                    .forNativeAd(new NativeAdInflater(adsManager, activity, cardAdsLout, shimmerLayout, adsContainer, true))
                    .withAdListener(new BannerAdListener(adsManager, shimmerLayout, views, 0))
                    .build();
            adLoader.loadAd(new AdRequest.Builder().build());
        } catch (Exception e) {
            e.printStackTrace();
            AdsManager.setShimmerVisible(shimmerLayout, false);
        }
    }
}
