/*
 * Application entry point that runs once per process start. It stores itself in the static
 * instance, initializes Firebase, then the ad utilities, and on API 26 or later constructs
 * OreoChannelInitializer. A failure in Firebase or ad setup is printed and startup continues.
 */
package com.lorbedex.assistivetouch.ios.easytouch;

import android.app.Application;
import android.os.Build;

import com.google.firebase.FirebaseApp;

import ads.AdConfig;
import ads.AdUtils;

import app.config.OreoChannelInitializer;

public final class MyApp extends Application {

    public static MyApp instance;

    @Override
    public final void onCreate() {
        super.onCreate();

        // Set before ad setup, because AdUtils.init receives this static field rather than this.
        instance = this;

        try {
            FirebaseApp.initializeApp(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (AdConfig.adsEnabled) {
                AdUtils.init(instance);
            } else {
                AdUtils.init(instance);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // API 26 is Android 8.0; earlier versions skip the initializer entirely.
        if (Build.VERSION.SDK_INT >= 26) {
            new OreoChannelInitializer(this);
        }
    }
}
