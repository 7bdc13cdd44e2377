/*
 * Holds the FirebaseRemoteConfig singleton and registers in-app defaults from an XML resource,
 * which getString falls back to until fetched values are active.
 */
package app.config;

import android.app.Activity;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.lorbedex.assistivetouch.ios.easytouch.R;

import kotlin.jvm.internal.Intrinsics;

public final class RemoteConfigManager {
    public final FirebaseRemoteConfig remoteConfig;

    public RemoteConfigManager(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.remoteConfig = FirebaseRemoteConfig.getInstance();
        if (remoteConfig != null) {
            remoteConfig.setDefaultsAsync(R.xml.default_remote_config);
        }
    }

}
