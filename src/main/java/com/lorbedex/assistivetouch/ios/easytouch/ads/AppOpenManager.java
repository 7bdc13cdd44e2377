/*
 * Holds at most one app-open ad and shows it when the app returns to the foreground. The
 * constructor registers for activity callbacks, which keep currentActivity pointing at the front
 * activity, and for process lifecycle events, which call onStart. On start, if the AdConfig flags
 * allow it, a loaded ad is shown over currentActivity; otherwise a new one is requested. The load
 * and content callbacks are both given this manager.
 */
package com.lorbedex.assistivetouch.ios.easytouch.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.lorbedex.assistivetouch.ios.easytouch.MyApp;

import ads.AdConfig;
import ads.AppOpenContentCallback;
import ads.AppOpenLoadCallback;

public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    public static boolean isShowing = false;
    public static AppOpenManager sInstance = null;
    public final Application application;

    public String adUnitId = "";

    public Activity currentActivity;
    public AppOpenAd appOpenAd = null;

    /**
     * Both registrations start here and nothing in this class removes them, so the manager
     * receives events for the life of the process.
     */
    public AppOpenManager(MyApp myApp) {
        application = myApp;
        application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public final void loadAd() {
        // A held ad blocks new requests, so at most one ad is kept at a time.
        if (appOpenAd != null) {
            return;
        }

        boolean adsEnabled = AdConfig.adsEnabled;
        AppOpenLoadCallback loadCallback = new AppOpenLoadCallback(this);
        AdRequest request = new AdRequest.Builder().build();
        // The 1 is the portrait orientation constant of this load overload; the result arrives
        // asynchronously in loadCallback.
        AppOpenAd.load(
                application,
                adUnitId,
                request,
                1,
                loadCallback);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        if (AdConfig.bannerEnabled && AdConfig.interstitialReady) {
            try {
                if (AdConfig.bannerEnabled && AdConfig.interstitialReady) {
                    // Only show an ad if none is currently showing and one is loaded; otherwise load one.
                    if (!AdConfig.adsEnabled && !isShowing && appOpenAd != null) {
                        AppOpenContentCallback contentCallback = new AppOpenContentCallback(this);
                        // currentActivity is the last started or resumed activity, and it is null
                        // if the last event was a destroy.
                        appOpenAd.show(currentActivity);
                        appOpenAd.setFullScreenContentCallback(contentCallback);
                    } else {
                        loadAd();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // Both started and resumed update the target, so the ad appears over whichever activity is
        // in front.
        currentActivity = activity;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public final void onActivityStopped(Activity activity) {

    }

    @Override
    public final void onActivityPaused(Activity activity) {

    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // Cleared on any destroy, even of a background activity, until the next start or resume
        // sets it again.
        currentActivity = null;
    }
}
