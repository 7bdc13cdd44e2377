/*
 * Starts the app once under Robolectric and prints what it shows. It installs the manifest's
 * providers and launches the launcher activity. It then advances the main looper through the
 * splash timing, launches whatever activity the splash started next, starts the overlay service
 * and taps its floating button. Output lines are tagged [start], [screen], [tap] and [overlay],
 * and each lists the visible texts under a view, found by a depth-first walk.
 */
package com.lorbedex.assistivetouch.ios.easytouch;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.lorbedex.assistivetouch.ios.easytouch.service.AppMainService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.config.AppPrefs;
import app.favourite.FloatingTouchView;

/**
 * The start command (README): runs the app in Robolectric as Android starts it and prints what each
 * screen shows. Not a test: surefire's default includes leave it out of `mvn test`.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("[start] application: " + app.getClass().getName());
        // Done before the first activity starts, so any provider query made during launch finds
        // its authority registered.
        installProviders(app);

        // The launcher activity, as the home screen starts it.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = launch(launch);
        // The remote config fetch and the first second of the countdown, then the splash delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        show(splash);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        // Null when the splash started nothing within those 15 seconds, in which case only the
        // splash screen is printed.
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next != null) {
            show(launch(next));
        }

        // The floating button: touch switched on, overlays and write-settings allowed.
        app.getSharedPreferences("assistive_touch", Context.MODE_PRIVATE).edit()
                .putBoolean(new AppPrefs(app).keyAssistiveOn, true).apply();
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_SETTINGS);
        AppMainService service = Robolectric.buildService(AppMainService.class).create().get();
        WindowManager windowManager = (WindowManager) service.getSystemService(Context.WINDOW_SERVICE);
        ShadowWindowManagerImpl overlays = Shadow.extract(windowManager);
        showOverlays(overlays.getViews());

        FloatingTouchView button = service.getTouchView();
        if (button != null) {
            System.out.println("[tap] floating button");
            button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
            // Down at time 0 and up 50 ms later at the same point make a tap rather than a drag.
            button.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, 10, 0));
            // Runs the posted work so that any window opened by the tap is added before the
            // overlays are listed.
            shadowOf(Looper.getMainLooper()).idle();
            showOverlays(overlays.getViews());
        }
    }

    /** Android installs the manifest's content providers at process start; Robolectric does not. */
    public static void installProviders(Application app) throws Exception {
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
        for (ProviderInfo provider : info.providers) {
            Robolectric.setupContentProvider(
                    Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
        }
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        // The class is taken from the intent's component, so the intent must be explicit. setup()
        // takes the activity through create, start and resume, and makes it visible.
        Class<? extends Activity> cls =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void show(Activity activity) {
        System.out.println("[screen] " + activity.getClass().getSimpleName() + ": "
                + texts(activity.getWindow().getDecorView()));
    }

    private static void showOverlays(List<View> views) {
        for (View view : views) {
            if (view.getClass().getName().endsWith("DecorView")) {
                continue; // activity windows are printed as screens
            }
            System.out.println("[overlay] " + view.getClass().getSimpleName() + ": " + texts(view));
        }
    }

    /** The texts of the visible TextViews (buttons included) under the given view. */
    private static List<String> texts(View root) {
        List<String> found = new ArrayList<>();
        collect(root, found);
        return found;
    }

    private static void collect(View view, List<String> found) {
        // A view that is not VISIBLE cuts off its whole subtree, so hidden panels add no text.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                found.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), found);
            }
        }
    }
}
