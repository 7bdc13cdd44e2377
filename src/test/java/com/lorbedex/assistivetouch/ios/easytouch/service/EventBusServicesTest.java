/*
 * Robolectric tests that post task events on the shared event bus and check how the accessibility
 * service and the main service react. The first test checks that a "BACK" task becomes a global
 * back action while the secure settings list this app's accessibility service as enabled. With
 * accessibility off, the same task starts the disclosure activity from the main service instead.
 * The second test checks that destroyed services react to no event and that a newly created main
 * service attaches its touch view again. Each test creates its services and idles the main looper
 * before posting anything, so the subscriptions exist when events arrive.
 */
package com.lorbedex.assistivetouch.ios.easytouch.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.lorbedex.assistivetouch.ios.easytouch.extensions.CustomAccessibilityService;
import com.lorbedex.assistivetouch.ios.easytouch.model.AppEventModel;
import com.lorbedex.assistivetouch.ios.easytouch.ui.AskAccessibilityPermissionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSettings;

import app.assistive.tasks.TaskActions;
import app.config.EventManager;
import app.favourite.FloatingTouchView;
import rx.android.schedulers.AndroidSchedulers;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/**
 * Events posted on the bus reach the two services. The services subscribe on the io scheduler;
 * the tests make that scheduler run at once (RxJavaHooks) and then run the main looper, where the
 * services observe.
 */
@RunWith(RobolectricTestRunner.class)
public class EventBusServicesTest {
    /**
     * The Robolectric application, used for its content resolver, package name and preferences.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        EventManager.instance = null;          // a fresh bus: no subscribers left by other tests
        // A static flag, so it is reset here; otherwise a value set by an earlier test would carry
        // into this one.
        FloatingTouchView.enabled = false;
        // Drops the cached main-thread scheduler so that it is built again for this test's
        // Robolectric environment.
        AndroidSchedulers.reset();
        // Work subscribed on the io scheduler runs synchronously on the calling thread, so it is
        // done by the time the call that started it returns.
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        // The code under test sees the overlay permission as granted, so the main service can add
        // its touch view to the window manager.
        ShadowSettings.setCanDrawOverlays(true);
    }

    @After
    public void tearDown() {
        // Removes the immediate io scheduler so that it cannot leak into other test classes.
        RxJavaHooks.reset();
        EventManager.instance = null;          // later tests get a bus without these services
    }

    /**
     * Runs every task queued on the main looper, which is where the services' observers get the
     * events.
     */
    private static void idleMain() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles after creation so that work the service posts while starting is finished before the
     * caller posts any event.
     */
    private AppMainService startMainService() {
        AppMainService service = Robolectric.buildService(AppMainService.class).create().get();
        idleMain();
        return service;
    }

    @Test
    public void backTaskPerformsGlobalBackOnlyWhenAccessibilityServiceIsOn() {
        CustomAccessibilityService accessibility = Robolectric.buildService(CustomAccessibilityService.class).create().get();
        AppMainService main = startMainService();

        // Marks accessibility as on and lists this app's service as enabled, in the
        // "package/class" form that this setting holds.
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                app.getPackageName() + "/" + CustomAccessibilityService.class.getCanonicalName());
        // After posting, only the idle lets the observer run; without it the list of global
        // actions would still be empty.
        TaskActions.sendTaskEvent(app, "BACK");
        idleMain();
        assertEquals(1, shadowOf(accessibility).getGlobalActionsPerformed().size());
        assertEquals(AccessibilityService.GLOBAL_ACTION_BACK, (int) shadowOf(accessibility).getGlobalActionsPerformed().get(0));

        // Switched off: the task is dropped and the disclosure screen opens instead.
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 0);
        // The count of global actions stays at 1, so this second "BACK" reached no accessibility
        // action.
        TaskActions.sendTaskEvent(app, "BACK");
        idleMain();
        assertEquals(1, shadowOf(accessibility).getGlobalActionsPerformed().size());
        // The disclosure activity is started from the main service, so it is read from the
        // service's shadow and not from the application's.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(new ComponentName(app, AskAccessibilityPermissionActivity.class), started.getComponent());
    }

    @Test
    public void destroyedServicesTakeNoMoreEventsAndARestartShowsTheButtonAgain() {
        // Setting the on/off preference before creation lets the service attach its touch view
        // while starting, which the next assertion checks.
        app.getSharedPreferences("assistive_touch", 0).edit().putBoolean("assistive_touch_on_off", true).commit();
        // Controllers are kept instead of bare instances so that the test can destroy both
        // services later.
        ServiceController<CustomAccessibilityService> accessibility = Robolectric.buildService(CustomAccessibilityService.class).create();
        ServiceController<AppMainService> main = Robolectric.buildService(AppMainService.class).create();
        idleMain();
        assertTrue(main.get().getTouchView().isAttachedToWindow());
        // Accessibility is switched on, so if the services still listened, "BACK" would produce a
        // global action; the empty list then shows that the destroy stopped it.
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                app.getPackageName() + "/" + CustomAccessibilityService.class.getCanonicalName());

        // After both destroys the touch view is detached, and events posted afterwards produce no
        // global action and start no activity.
        accessibility.destroy();
        main.destroy();
        assertFalse(main.get().getTouchView().isAttachedToWindow());
        TaskActions.sendTaskEvent(app, "BACK");
        TaskActions.getEventTracker().post(new AppEventModel("Location"));
        idleMain();
        assertTrue(shadowOf(accessibility.get()).getGlobalActionsPerformed().isEmpty());
        assertNull(shadowOf(main.get()).getNextStartedActivity());

        // A service created after the destroy attaches its touch view again.
        assertTrue(startMainService().getTouchView().isAttachedToWindow());
    }
}
