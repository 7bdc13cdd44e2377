package com.lorbedex.assistivetouch.ios.easytouch.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.lorbedex.assistivetouch.ios.easytouch.R;

import app.assistive.tasks.TaskActions;
import app.config.AppPrefs;
import app.config.RemoteConfigFetchListener;
import app.config.RemoteConfigManager;
import app.datastore.FileProducer;

/**
 * Launcher screen: fetches the remote config, and FileProducer kind 4 then runs the splash
 * sequence, which ends by posting ScreenStepRunnable kind 10 (openNextScreen).
 */
public final class SplashActivity extends AppCompatActivity {

    /** The ad application id chosen by the splash sequence (test or live). */
    public String appId;
    public AppPrefs preferencesHelper;
    public Binding binding;

    /** Views of activity_splash. */
    public static final class Binding {
        public final TextView txtAppLoading;

        public Binding(TextView txtAppLoading) {
            this.txtAppLoading = txtAppLoading;
        }
    }

    public static void setAppId(SplashActivity activity, String appId) {
        activity.appId = appId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        binding = new Binding((TextView) findViewById(R.id.txtAppLoading));
        // Set before the fetch: the splash sequence reads it, and without it nothing is posted.
        preferencesHelper = new AppPrefs(this);

        FileProducer onFetchCompleted = new FileProducer(this, 4);
        RemoteConfigManager remoteConfigManager = new RemoteConfigManager(this);
        FirebaseRemoteConfig remoteConfig = remoteConfigManager.remoteConfig;
        if (remoteConfig != null) {
            remoteConfig.fetchAndActivate().addOnCompleteListener(this,
                    new RemoteConfigFetchListener(remoteConfigManager, onFetchCompleted));
        } else {
            onFetchCompleted.invoke();
        }
    }

    /**
     * The step after the splash delay: the intro until it was shown, then the permissions screen
     * while anything is missing, else the main screen.
     */
    public void openNextScreen() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        Class<?> next;
        if (!getSharedPreferences("assistive_touch", 0).getBoolean(preferencesHelper.keyIntroScreenShown, false)) {
            next = AppIntroActivity.class;
        } else if (TaskActions.hasAllPermissions(this)) {
            // hasAllPermissions answers true while something is still missing.
            next = AllPermissionActivity.class;
        } else {
            next = MainActivity.class;
        }
        startActivity(new Intent(this, next));
        finish();
    }
}
