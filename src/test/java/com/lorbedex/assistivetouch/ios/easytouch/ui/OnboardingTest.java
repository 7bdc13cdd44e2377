/*
 * Robolectric tests for the first-run flow. They cover splash routing to the intro, the permission
 * screen or the main screen, and the forced-update dialog. They also cover the intro pager with
 * its privacy box and consent, the permission screen's requests, the Xiaomi notice and the
 * wallpaper picker. setUp denies the overlay and write-settings permissions, so every test starts
 * with those missing. nextScreen returns the class name of the next started activity, or null, and
 * launchSplash runs the splash with time advanced until it has routed.
 */
package com.lorbedex.assistivetouch.ios.easytouch.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedex.assistivetouch.ios.easytouch.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import ads.AdConfig;
import ads.AdsFlowTest;
import ads.AdsManager;
import ads.App;
import app.config.EntrySource;
import app.datastore.FileProducer;
import app.menu.WallpaperViewHolder;

/** Splash routing, intro, permissions and the wallpaper picker. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    /**
     * The Robolectric application, used for system services, permissions and the "assistive_touch"
     * preferences.
     */
    private Application app;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("assistive_touch", Context.MODE_PRIVATE);
        // Overlays and write settings start denied; a test grants them where it needs them.
        ShadowSettings.setCanDrawOverlays(false);
        setWriteSettingsAllowed(false);
    }

    /**
     * Write settings is an app op for this uid and package: MODE_ALLOWED grants it, and
     * MODE_ERRORED denies it.
     */
    private void setWriteSettingsAllowed(boolean allowed) {
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        appOps.setMode(AppOpsManager.OP_WRITE_SETTINGS, Process.myUid(), app.getPackageName(),
                allowed ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    /**
     * Returns null when nothing was started, so tests can assert that a screen launched nothing.
     */
    private static String nextScreen(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Launches the launcher activity, lets the splash run out and returns where it went. */
    private String launchSplash() {
        // The splash routes only after a delay, so the main looper is advanced 10 seconds before
        // checking that it finished.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(splash.isFinishing());
        return nextScreen(splash);
    }

    @Test
    public void splashGoesToIntroFirstThenPermissionsWhileMissingThenMain() {
        // With fresh preferences the intro has not been shown yet, so the splash goes to the
        // intro.
        assertEquals(AppIntroActivity.class.getName(), launchSplash());

        // Once the intro flag is saved, the missing permissions send the splash to the permission
        // screen.
        prefs.edit().putBoolean("is_intro_screen_shown", true).commit();
        assertEquals(AllPermissionActivity.class.getName(), launchSplash());

        // CAMERA, BLUETOOTH_CONNECT, write settings and overlays are all granted here, and only
        // then does the splash go to the main screen.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.BLUETOOTH_CONNECT);
        setWriteSettingsAllowed(true);
        ShadowSettings.setCanDrawOverlays(true);
        assertEquals(MainActivity.class.getName(), launchSplash());
    }

    @Test
    public void outdatedVersionStopsAtTheForcedUpdateWhoseButtonOpensTheStore() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The static config values are changed only around the invoke, and the finally block puts
        // back false and "1.0" even if invoke throws, so other tests see those values.
        AdConfig.showAdsOnStart = true;
        AdConfig.configVersion = "0.1";
        try {
            // The update dialog that this call raises is read back through ShadowDialog.
            new FileProducer(splash, 4).invoke();
        } finally {
            AdConfig.showAdsOnStart = false;
            AdConfig.configVersion = "1.0";
        }
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        // The update button dismisses the dialog, starts a VIEW intent and finishes the splash.
        update.findViewById(R.id.btnUpdate).performClick();
        assertFalse(update.isShowing());
        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(splash.isFinishing());
        // The splash step still pending from the first run does not start another screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void introNextRefusesWithoutPrivacyBoxAndPagesOnWithIt() {
        // Static instances are cleared, so the assertions below see objects created by this test's
        // consent.
        App.instance = null;
        AdsManager.instance = null;
        AppIntroActivity intro = Robolectric.buildActivity(AppIntroActivity.class).setup().get();
        AdsFlowTest.setTestAdIds(intro);
        // Without the privacy box, Next shows the toast and the pager stays on page 0.
        intro.binding.btnNext.performClick();
        assertEquals(intro.getString(R.string.msg_accept_privacy_policy), ShadowToast.getTextOfLatestToast());
        assertEquals(0, intro.binding.introPager.getCurrentItem());

        intro.binding.chkPrivacy.performClick();
        // Page 0 gathers consent first; its completion starts the ads and moves the pager on.
        intro.binding.btnNext.performClick();
        // Runs the consent's completion, which creates App.instance, allows ad requests, loads an
        // interstitial, clears the loading dialog and moves to page 1.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(App.instance);
        assertTrue(App.instance.canRequestAds());
        assertNotNull("ads started after consent", AdsManager.instance.interstitialAd);
        assertNull(intro.loadingDialog);
        assertEquals(1, intro.binding.introPager.getCurrentItem());
        // Two more taps reach page 3 and still start no screen.
        intro.binding.btnNext.performClick();
        intro.binding.btnNext.performClick();
        assertEquals(3, intro.binding.introPager.getCurrentItem());
        assertEquals(null, nextScreen(intro));

        // Next on the last page starts the permission screen, saves the intro flag and finishes.
        intro.binding.btnNext.performClick();
        assertEquals(AllPermissionActivity.class.getName(), nextScreen(intro));
        assertTrue(prefs.getBoolean("is_intro_screen_shown", false));
        assertTrue(intro.isFinishing());
    }

    @Test
    public void permissionsAreRequestedOneKindAtATimeThenWallpaperOpens() {
        AllPermissionActivity screen = Robolectric.buildActivity(AllPermissionActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(screen);
        // Opening the screen starts nothing by itself.
        assertEquals(null, nextScreen(screen));

        // Continue asks for runtime permissions with code 6001; containsAll allows the request to
        // hold more than camera and Bluetooth.
        screen.findViewById(R.id.btnContinue).performClick();
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertEquals(6001, request.requestCode);
        assertTrue(Arrays.asList(request.requestedPermissions).containsAll(
                Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.BLUETOOTH_CONNECT)));
        // Robolectric does not call onRequestPermissionsResult itself, so the test grants the
        // permissions and delivers the result. The array is all zeros, and PERMISSION_GRANTED is
        // 0, so every entry reads as granted.
        shadowOf(app).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        screen.onRequestPermissionsResult(6001, request.requestedPermissions, granted);

        // The next request is write settings, code 5001; the permission is allowed before the
        // result comes back so the screen sees it as granted.
        ShadowActivity.IntentForResult writeSettings = shadow.getNextStartedActivityForResult();
        assertEquals(5001, writeSettings.requestCode);
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, writeSettings.intent.getAction());
        setWriteSettingsAllowed(true);
        shadow.receiveResult(writeSettings.intent, Activity.RESULT_OK, null);

        // Overlays follow with code 4001, and they are granted before their result is delivered.
        ShadowActivity.IntentForResult overlay = shadow.getNextStartedActivityForResult();
        assertEquals(4001, overlay.requestCode);
        ShadowSettings.setCanDrawOverlays(true);
        shadow.receiveResult(overlay.intent, Activity.RESULT_OK, null);

        // With all three kinds granted, the wallpaper picker opens with FROM_SPLASH and the
        // permission screen finishes.
        Intent wallpaper = shadow.getNextStartedActivity();
        assertEquals(AppWallpaperActivity.class.getName(), wallpaper.getComponent().getClassName());
        assertEquals(EntrySource.FROM_SPLASH, wallpaper.getSerializableExtra("APP_WALLPAPER_FROM_TYPE"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void xiaomiNoticeIsShownUntilAcknowledged() {
        // With the manufacturer reported as Xiaomi, the permission screen shows its notice on
        // setup; checking the box and pressing OK dismisses it and saves prefs_mi_dialog_shown.
        ShadowBuild.setManufacturer("Xiaomi");
        Robolectric.buildActivity(AllPermissionActivity.class).setup();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        ((CheckBox) notice.findViewById(R.id.chkDontShowAgain)).setChecked(true);
        notice.findViewById(R.id.btnOk).performClick();
        assertFalse(notice.isShowing());
        assertTrue(prefs.getBoolean("prefs_mi_dialog_shown", false));
    }

    /**
     * Lays the wallpaper list out at 1080 by 1200 so that view holders exist for the cells that
     * are tapped.
     */
    private static AppWallpaperActivity openWallpaper(EntrySource from) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppWallpaperActivity.class)
                .putExtra("APP_WALLPAPER_FROM_TYPE", from);
        AppWallpaperActivity activity = Robolectric.buildActivity(AppWallpaperActivity.class, intent).setup().get();
        RecyclerView list = activity.binding.rvWallpaper;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1200);
        return activity;
    }

    @Test
    public void wallpaperPickIsSavedAndApplyLeavesByWhereItCameFrom() {
        AppWallpaperActivity fromSplash = openWallpaper(EntrySource.FROM_SPLASH);
        // Tapping the cell at position 2 selects it; with the apply box checked, Apply saves
        // position 2 and both flags, and from the splash it opens the main screen.
        WallpaperViewHolder cell = (WallpaperViewHolder) fromSplash.binding.rvWallpaper.findViewHolderForAdapterPosition(2);
        cell.clickView.performClick();
        assertEquals(2, fromSplash.selectedPosition);
        fromSplash.binding.applyCheckBox.setChecked(true);
        fromSplash.binding.btnApply.performClick();
        assertEquals(2, prefs.getInt("app_wallpaper_pos", -1));
        assertTrue(prefs.getBoolean("is_apply_wallpaper", false));
        assertTrue(prefs.getBoolean("is_default_wallpaper_set", false));
        assertEquals(MainActivity.class.getName(), nextScreen(fromSplash));

        // A new picker from settings starts with the saved position 2 selected.
        AppWallpaperActivity fromSettings = openWallpaper(EntrySource.FROM_SETTINGS);
        assertEquals(2, fromSettings.selectedPosition);
        // From settings, Apply starts no screen; it finishes with RESULT_OK and
        // IS_NEED_APPLY_WALLPAPER set to true.
        fromSettings.binding.btnApply.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(fromSettings).getResultCode());
        assertTrue(shadowOf(fromSettings).getResultIntent().getBooleanExtra("IS_NEED_APPLY_WALLPAPER", false));
        assertEquals(null, nextScreen(fromSettings));
        assertTrue(fromSettings.isFinishing());
    }
}
