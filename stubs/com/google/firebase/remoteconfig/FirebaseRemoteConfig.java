// Stand-in for Firebase Remote Config com.google.firebase.remoteconfig.FirebaseRemoteConfig (firebase-config
// is not served). There is no server: the defaults are parsed from the app's xml resource, a fetch
// completes at once with nothing new, and getString reads the active values, which are the defaults.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

public final class FirebaseRemoteConfig {

    /** What getString returns for a key that has no value. */
    public static final String DEFAULT_VALUE_FOR_STRING = "";

    private static final Map<String, FirebaseRemoteConfig> INSTANCES = new HashMap<>();

    private final Context context;
    private final Map<String, String> activeValues = new HashMap<>();

    private FirebaseRemoteConfig(Context context) {
        this.context = context;
    }

    /** One instance per FirebaseApp; like the real one it needs the default app initialised. */
    public static FirebaseRemoteConfig getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        synchronized (INSTANCES) {
            FirebaseRemoteConfig config = INSTANCES.get(app.getName());
            if (config == null) {
                config = new FirebaseRemoteConfig(app.getApplicationContext());
                INSTANCES.put(app.getName(), config);
            }
            return config;
        }
    }

    /** Reads a defaults file: a defaultsMap of entry elements, each with a key and a value. */
    public Task<Void> setDefaultsAsync(int resourceId) {
        Map<String, Object> defaults = new HashMap<>();
        XmlResourceParser parser = null;
        try {
            parser = context.getResources().getXml(resourceId);
            String key = null;
            String value = null;
            String tag = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.TEXT && tag != null) {
                    if (tag.equals("key")) {
                        key = parser.getText();
                    } else if (tag.equals("value")) {
                        value = parser.getText();
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    if (parser.getName().equals("entry") && key != null) {
                        defaults.put(key, value == null ? DEFAULT_VALUE_FOR_STRING : value);
                        key = null;
                        value = null;
                    }
                    tag = null;
                }
            }
        } catch (Exception e) {
            return Tasks.forException(e);
        } finally {
            if (parser != null) {
                parser.close();
            }
        }
        return setDefaultsAsync(defaults);
    }

    /** Replaces the defaults; without fetched values they are also the active values. */
    public Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        synchronized (activeValues) {
            activeValues.clear();
            for (Map.Entry<String, Object> entry : defaults.entrySet()) {
                activeValues.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return Tasks.forResult(null);
    }

    /** Completes at once; there are no fetched values, so nothing new is activated (false). */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    public String getString(String key) {
        synchronized (activeValues) {
            String value = activeValues.get(key);
            return value == null ? DEFAULT_VALUE_FOR_STRING : value;
        }
    }
}
