package com.lorbedex.assistivetouch.ios.easytouch.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.lorbedex.assistivetouch.ios.easytouch.R;
import com.lorbedex.assistivetouch.ios.easytouch.model.AppEventModel;
import com.lorbedex.assistivetouch.ios.easytouch.service.AppMainService;

import ads.AdConfig;
import ads.AdUtils;
import ads.AdsManager;
import ads.FullScreenAdCallback;
import app.assistive.tasks.TaskActions;
import app.config.AppPrefs;
import app.config.EventManager;
import app.menu.AdsMoreAppsAdapter;
import app.ui.callbacks.ActivityEventListener;
import app.ui.callbacks.MainMenuClickListener;
import config.TaskIcons;

/**
 * Main screen: the assistive-touch on/off switch, the menu rows (MainMenuClickListener actions 0
 * to 10, 11 = privacy options), the promoted-apps list and a native ad card.
 */
public final class MainActivity extends AppCompatActivity {

    /** Menu rows in MainMenuClickListener action order. */
    private static final int[] MENU_ROWS = {
            R.id.loutHelp, R.id.loutFeedback, R.id.loutWallpaper, R.id.loutTouchColor, R.id.loutBgColor,
            R.id.loutTaskMain, R.id.loutFavourites, R.id.loutDevice, R.id.loutMore, R.id.loutShare,
            R.id.loutRate, R.id.loutPrivacy};

    public final String tag = "MainActivity";
    /** Set by the ad result listener when the native ad card still has to be filled. */
    public boolean adsNeeded;
    public AppPrefs prefUtils;
    public SwitchCompat switchTouch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        prefUtils = new AppPrefs(this);

        switchTouch = findViewById(R.id.switchTouch);
        boolean enabled = prefUtils.isTouchEnabled(this);
        switchTouch.setChecked(enabled);
        switchTouch.setOnCheckedChangeListener(this::onTouchSwitched);
        if (enabled) {
            startTouchService();
        }

        for (int action = 0; action < MENU_ROWS.length; action++) {
            findViewById(MENU_ROWS[action]).setOnClickListener(new MainMenuClickListener(this, action));
        }
        // The privacy options row is offered only when the remote config asks for it.
        findViewById(R.id.loutPrivacy).setVisibility(AdConfig.firstLaunch ? View.VISIBLE : View.GONE);

        setUpMoreApps();
        showEntryAd();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adsNeeded) {
            adsNeeded = false;
            AdUtils.loadNativeAd(this, 1, (LinearLayout) findViewById(R.id.cardAdsLout),
                    (ShimmerFrameLayout) findViewById(R.id.shimmerLayout), (FrameLayout) findViewById(R.id.adsContainer));
        }
    }

    /** Saves the choice, starts the service when on, and lets a running service show or remove the button. */
    private void onTouchSwitched(CompoundButton button, boolean checked) {
        prefUtils.setTouchEnabled(this, checked);
        if (checked) {
            startTouchService();
        }
        EventManager eventTracker = TaskActions.getEventTracker();
        if (eventTracker != null) {
            eventTracker.post(new AppEventModel("touch_on_off"));
        }
    }

    private void startTouchService() {
        try {
            ContextCompat.startForegroundService(this, new Intent(this, AppMainService.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The promoted apps of the remote config; the section stays hidden when there are none. */
    private void setUpMoreApps() {
        TaskActions.loadMoreAppsList();
        RecyclerView rvMoreApps = findViewById(R.id.rvMoreApps);
        rvMoreApps.setLayoutManager(new LinearLayoutManager(this));
        rvMoreApps.setAdapter(new AdsMoreAppsAdapter(this, TaskIcons.moreAppsList));
        boolean show = AdConfig.remoteConfigLoaded && !TaskIcons.moreAppsList.isEmpty();
        findViewById(R.id.loutMoreApps).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * A loaded interstitial is shown on entry and reports to ActivityEventListener 2 when it
     * closes; without one the listener hears a failure at once, so the native card is filled.
     */
    private void showEntryAd() {
        ActivityEventListener resultListener = new ActivityEventListener(this, 2);
        AdsManager adsManager = AdsManager.instance;
        InterstitialAd interstitialAd = adsManager != null ? adsManager.interstitialAd : null;
        if (interstitialAd == null) {
            resultListener.onResult(false);
            return;
        }
        interstitialAd.setFullScreenContentCallback(new FullScreenAdCallback(resultListener, adsManager));
        interstitialAd.show(this);
    }
}
