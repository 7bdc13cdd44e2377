/*
 * Robolectric tests that drive the ad and remote-config code through real activities and the main
 * looper. resetAdState clears the static singletons and flags before each test. idle drains queued
 * main-thread work so loads and callbacks settle before the asserts run. setTestAdIds points the
 * shared ads manager at the test unit ids. The tests cover the splash config copy, the app-open ad
 * shown on return, a malformed parameter, the click-counted interstitial and the banner area.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.tasks.Tasks;
import com.lorbedex.assistivetouch.ios.easytouch.AppStart;
import com.lorbedex.assistivetouch.ios.easytouch.ads.AppOpenManager;
import com.lorbedex.assistivetouch.ios.easytouch.ui.AppIntroActivity;
import com.lorbedex.assistivetouch.ios.easytouch.ui.AppWallpaperActivity;
import com.lorbedex.assistivetouch.ios.easytouch.ui.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import app.assistive.tasks.TaskActions;
import app.config.RemoteConfigFetchListener;
import app.config.RemoteConfigManager;
import app.datastore.FileProducer;

/** Ads and consent, and their steps in the splash, intro and main screen, against the stand-ins in stubs/. */
@RunWith(RobolectricTestRunner.class)
public class AdsFlowTest {

    /**
     * These are baselines some tests assert as unchanged: the "kept" checks expect adsCountLimit 2
     * and adIntervalCount 3.
     */
    @Before
    public void resetAdState() {
        // Statics outlive a test in the same sandbox.
        AdsManager.instance = null;
        App.instance = null;
        AppOpenManager.sInstance = null;
        AppOpenManager.isShowing = false;
        AdUtils.clickCount = 0;
        AdUtils.clickAdShown = false;
        AdConfig.showAdsOnStart = false;
        AdConfig.bannerEnabled = true;
        AdConfig.nativeLoaded = false;
        AdConfig.consentGiven = true;
        AdConfig.rewardReady = true;
        AdConfig.adsCountLimit = 2;
        AdConfig.adIntervalCount = 3;
    }

    /**
     * Runs only tasks due now; work posted with a delay needs idleFor.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Goes through the same TaskActions.getAdsManager accessor the splash test reads back.
     */
    public static void setTestAdIds(Activity activity) {
        TaskActions.getAdsManager(activity).setAdIds(AdConfig.testBannerId, AdConfig.testInterstitialId,
                AdConfig.testNativeId, AdConfig.testAppOpenId, AdConfig.testRewardId);
    }

    @Test
    public void splashCopiesRemoteConfigDefaultsThenStartsTestAds() {
        // Both values differ from the defaults, so the asserts below prove the copy overwrote
        // them.
        AdConfig.adIntervalCount = 99;
        AdConfig.configVersion = "unset";
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        idle();

        assertEquals("1.0", AdConfig.configVersion);
        assertEquals(2, AdConfig.adsCountLimit);
        assertEquals(3, AdConfig.adIntervalCount);
        // BANNER_ADS_ID lands in interstitialUnitId, and the splash swaps the pair back.
        assertEquals(AdConfig.testBannerId, AdConfig.interstitialUnitId);
        // The defaults' MORE_APPS_ADS_LIST has two entries.
        assertEquals(2, AdConfig.remoteConfig.optJSONArray("MORE_APPS_ADS_LIST").length());
        assertTrue(AdConfig.remoteConfigLoaded);

        // IS_ACTIVE_TEST_ADS: test ids, then the interstitial and app-open ads are loaded.
        AdsManager adsManager = TaskActions.getAdsManager(splash);
        assertEquals(AdConfig.testInterstitialId, adsManager.getInterstitialAdId());
        assertNotNull(adsManager.interstitialAd);
        assertEquals(AdConfig.testAppOpenId, AppOpenManager.sInstance.adUnitId);
        assertNotNull(AppOpenManager.sInstance.appOpenAd);
    }

    @Test
    public void appOpenAdLoadedBySplashIsShownWhenTheAppComesBack() throws Exception {
        AppStart.installProviders(RuntimeEnvironment.getApplication());
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        idle();
        AppOpenAd loaded = AppOpenManager.sInstance.appOpenAd;
        assertNotNull(loaded);

        // To the background: ProcessLifecycleOwner sends ON_STOP after its pause delay.
        splash.pause().stop();
        // ProcessLifecycleOwner holds ON_STOP for 700 ms after the last pause, and one second
        // covers that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        splash.start().resume();
        idle();
        // Shown, then dismissed: the dismissal drops the ad and loads a replacement.
        assertNotNull(AppOpenManager.sInstance.appOpenAd);
        // A different, non-null ad shows the first one was used and a new one loaded.
        assertNotSame(loaded, AppOpenManager.sInstance.appOpenAd);
    }

    @Test
    public void brokenParameterKeepsLaterValuesAndStillCompletes() {
        AppIntroActivity intro = Robolectric.buildActivity(AppIntroActivity.class).setup().get();
        RemoteConfigManager manager = new RemoteConfigManager(intro);
        Map<String, Object> values = new HashMap<>();
        // LATEST_APP_VERSION is what later appears as configVersion "2.0".
        values.put("APPLICATION_DETAILS_PARAMS", "{\"IS_FORCE_UPDATE\":false,\"LATEST_APP_VERSION\":\"2.0\"}");
        // CLICKS_AFTER_SHOW_ADS_MIN_COUNT holds the string "many" where a count is expected. The
        // asserts check that earlier values took effect, the two counts keep their reset values,
        // and completion still runs.
        values.put("ADS_DETAILS_PARAMS_15", "{\"IS_SHOW_ADS\":true,\"IS_ACTIVE_TEST_ADS\":true,\"IS_ACTIVE_ADX\":false,"
                + "\"IS_ACTIVE_ADMOB\":true,\"IS_SHOW_APP_OPEN_ADS\":true,\"IS_SHOW_ADS_ON_CLICKS\":false,"
                + "\"CLICKS_AFTER_SHOW_ADS_MIN_COUNT\":\"many\",\"CLICKS_AFTER_SHOW_ADS_MAX_COUNT\":9}");
        manager.remoteConfig.setDefaultsAsync(values);

        // Kind 3 completes by moving the intro off page 0.
        new RemoteConfigFetchListener(manager, new FileProducer(intro, 3)).onComplete(Tasks.forResult(false));
        idle();

        assertEquals("2.0", AdConfig.configVersion);
        assertFalse("set before the broken key", AdConfig.rewardReady);
        assertEquals("kept", 2, AdConfig.adsCountLimit);
        assertEquals("kept", 3, AdConfig.adIntervalCount);
        // Page 1 shows that the completion reached the intro and moved it off page 0.
        assertEquals(1, intro.binding.introPager.getCurrentItem());
    }

    @Test
    public void onActionShowsInterstitialAtMinimumThenEveryMaximumClicks() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        setTestAdIds(activity);
        AdUtils.initAds(activity);
        idle();
        AdsManager adsManager = AdsManager.instance;
        InterstitialAd first = adsManager.interstitialAd;
        assertNotNull(first);

        // With the reset values 2 and 3, the interstitial shows on clicks 2 and 5, so click 1
        // keeps the loaded ad.
        AdUtils.onAction();
        idle();
        assertSame(first, adsManager.interstitialAd);
        // Second click: shown, dismissed, and the next one loaded.
        AdUtils.onAction();
        idle();
        InterstitialAd second = adsManager.interstitialAd;
        assertNotSame(first, second);
        assertNotNull(second);
        // The app-open flag is down again after the interstitial closed.
        assertFalse(AppOpenManager.isShowing);

        // Clicks 3 and 4 fall between showings; click 5 is the next one.
        AdUtils.onAction();
        AdUtils.onAction();
        idle();
        assertSame(second, adsManager.interstitialAd);
        AdUtils.onAction();
        idle();
        assertNotSame(second, adsManager.interstitialAd);
    }

    @Test
    public void bannerAreaShowsOnLoadAndHidesOnFailure() {
        // A bare activity is enough to put the test ids on the shared manager before the wallpaper
        // screen reads it.
        setTestAdIds(Robolectric.buildActivity(Activity.class).create().get());
        AppWallpaperActivity loaded = Robolectric.buildActivity(AppWallpaperActivity.class).create().get();
        idle();
        assertEquals(View.VISIBLE, loaded.binding.loutBannerAds.getVisibility());
        assertEquals(View.VISIBLE, loaded.binding.bannerContainer.getVisibility());
        // A loaded banner also hides the reserved placeholder text.
        assertEquals(View.GONE, loaded.binding.txtReserved.getVisibility());
        assertTrue(loaded.binding.bannerContainer.getChildAt(0) instanceof AdView);

        // A fresh ads manager has no banner unit id, which the ad service rejects.
        AdsManager.instance = null;
        AppWallpaperActivity failed = Robolectric.buildActivity(AppWallpaperActivity.class).create().get();
        idle();
        // On failure both the outer banner layout and its container are hidden.
        assertEquals(View.GONE, failed.binding.loutBannerAds.getVisibility());
        assertEquals(View.GONE, failed.binding.bannerContainer.getVisibility());
    }
}
