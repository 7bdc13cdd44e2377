/*
 * Exercises the floating button and its overlay panels under Robolectric by sending real touch
 * events and clicks, then checking four things: which single window the shadow window manager
 * holds, which activity was started, what the saved task list holds, and which events passed
 * through the task event tracker. Every test starts from the same service state set in
 * startService. The helpers at the bottom open each panel the way a user does: tap the button,
 * then the Device tile, then slot 13 for the more panel. A change to that path therefore affects
 * every test that uses them.
 */
package app.favourite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accessibilityservice.AccessibilityService;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.GradientDrawable;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedex.assistivetouch.ios.easytouch.extensions.CustomAccessibilityService;
import com.lorbedex.assistivetouch.ios.easytouch.model.ApkInfoModel;
import com.lorbedex.assistivetouch.ios.easytouch.model.AppEventModel;
import com.lorbedex.assistivetouch.ios.easytouch.model.AppTaskEvent;
import com.lorbedex.assistivetouch.ios.easytouch.model.AppTaskModel;
import com.lorbedex.assistivetouch.ios.easytouch.service.AppMainService;
import com.lorbedex.assistivetouch.ios.easytouch.ui.AppInPermissionActivity;
import com.lorbedex.assistivetouch.ios.easytouch.ui.SelectAppListActivity;
import com.lorbedex.assistivetouch.ios.easytouch.ui.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAppOpsManager;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowCameraManager;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.assistive.tasks.TaskActions;
import app.config.AppPrefs;
import app.config.EventManager;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/**
 * The floating button and the overlay panels of AppMainService, driven by touches and clicks,
 * and the task actions they run.
 */
@RunWith(RobolectricTestRunner.class)
public class OverlayPanelsTest {
    private Application app;
    private AppPrefs prefs;
    private AppMainService service;
    /**
     * Shadow of the service's own window manager, so its view list is exactly the set of overlay
     * windows the service currently has added.
     */
    private ShadowWindowManagerImpl windowManager;

    /**
     * The switch preference, the overlay grant and the write-settings mode are all set before
     * create(), so they are already in place whenever the new service first reads them.
     */
    @Before
    public void startService() {
        app = RuntimeEnvironment.getApplication();
        prefs = new AppPrefs(app);
        // Static state survives between tests in one sandbox.
        FloatingTouchView.enabled = false;
        EventManager.instance = null;
        // The service subscribes on the io scheduler: run it at once so no event races it.
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        // commit() finishes the write before returning, so the value is stored before the service
        // is built a few lines below.
        app.getSharedPreferences("assistive_touch", 0).edit().putBoolean("assistive_touch_on_off", true).commit();
        ShadowSettings.setCanDrawOverlays(true);
        setWriteSettings(AppOpsManager.MODE_ALLOWED);
        service = Robolectric.buildService(AppMainService.class).create().get();
        windowManager = Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE));
    }

    /**
     * RxJavaHooks is global to the process, so without this reset the immediate io scheduler would
     * stay installed for later test classes.
     */
    @After
    public void resetHooks() {
        RxJavaHooks.reset();
    }

    @Test
    public void buttonDragSnapsToTheEdgeDimsAndTapOpensTheMainPanel() {
        FloatingTouchView button = service.getTouchView();
        assertShown(button);
        // The button takes the gesture from its down event on.
        assertTrue(touch(button, MotionEvent.ACTION_DOWN, 10, 200));
        touch(button, MotionEvent.ACTION_MOVE, 300, 260);
        // The finger moved 300 - 10 = 290 px from the down point, so x of 290 expects the button
        // to start at x 0 and follow the drag one to one.
        assertEquals(290, button.layoutParams.x);
        touch(button, MotionEvent.ACTION_UP, 300, 260);
        // 2100 ms of main-looper time lets the release settle: the button must then sit at
        // screenWidth, the right edge, with its card dimmed to 0.4 alpha.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals(button.screenWidth, button.layoutParams.x);
        assertEquals(0.4f, button.getCardView().getAlpha(), 0.01f);

        // Without the write-settings grant a tap opens that settings screen
        setWriteSettings(AppOpsManager.MODE_ERRORED);
        tap(button);
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        // The button is still the only window, so the tap did not open the panel while the grant
        // was missing.
        assertShown(button);

        setWriteSettings(AppOpsManager.MODE_ALLOWED);
        tap(button);
        assertShown(service.getPanelView());
        // The panel's rounded background, of the same colour position, leaves the button oval.
        assertEquals(GradientDrawable.OVAL, ((GradientDrawable) button.getCardView().getBackground()).getShape());
    }

    @Test
    public void mainPanelShowsTheSavedTasksAndHomeClosesIt() {
        saveTasks(new AppTaskModel("Home", 13), new AppTaskModel("Recent", 14), new AppTaskModel("Data", 18));
        TaskPanelView panel = openMainPanel();
        // The list must match exactly, so the panel may show no visible text besides these three
        // titles, in the saved order.
        assertEquals(Arrays.asList("Home", "Recent", "Data"), visibleTexts(panel));

        click(panel, "Home");
        // The Home tile starts a CATEGORY_HOME intent and swaps the panel window back for the
        // button.
        Intent home = shadowOf(app).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertShown(service.getTouchView());

        // A tap outside the card closes the panel too
        tapOutside(openMainPanel().loutMain);
    }

    @Test
    public void devicePanelShowsRotationAndRingerAsTheDeviceIs() {
        Settings.System.putInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
        audio().setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        click(openMainPanel(), "Device");
        SettingsPanelView2 device = service.getMenuView();
        assertShown(device);
        // AppTaskModel equality is used here: slot 5 must hold Auto Rotate (id 4) because rotation
        // was set to 1, and slot 11 must hold Vibrate (id 9) because the ringer is in vibrate
        // mode.
        assertEquals(new AppTaskModel("Auto Rotate", 4), device.getSettingList().get(5));
        assertEquals(new AppTaskModel("Vibrate", 9), device.getSettingList().get(11));
        // The bound row must show the same title as the model behind it.
        assertEquals("Vibrate", textOfSlot(device.getRvViewSettingsList(), 11));

        // Volume keys leave the panel open
        clickSlot(device.getRvViewSettingsList(), 3);
        assertShown(device);
    }

    @Test
    public void moreAndBackNavigateBetweenThePanels() {
        click(openMainPanel(), "Device");
        // Slot 13 of the device panel opens the more panel, slot 7 there returns to the device
        // panel, and slot 7 of the device panel returns to the main panel.
        clickSlot(service.getMenuView().getRvViewSettingsList(), 13);
        assertShown(service.getHintView());
        clickSlot(service.getHintView().rvMoreSettingsList, 7);
        assertShown(service.getMenuView());
        clickSlot(service.getMenuView().getRvViewSettingsList(), 7);
        assertShown(service.getPanelView());

        // A tap outside the card closes either panel
        click(service.getPanelView(), "Device");
        clickSlot(service.getMenuView().getRvViewSettingsList(), 13);
        tapOutside(service.getHintView().loutMain);
        click(openMainPanel(), "Device");
        tapOutside(service.getMenuView().getLoutMain());
    }

    @Test
    public void favouritesPickLaunchAndGoBack() {
        // Slot 0 of the default favourites is replaced with an app, and that app is given a
        // MAIN/LAUNCHER activity so the package manager can resolve a launch for it.
        ArrayList<ApkInfoModel> favourites = AppPrefs.defaultFavouriteList();
        ApkInfoModel saved = new ApkInfoModel();
        saved.packageName = "com.example.fav";
        saved.label = "Fav";
        favourites.set(0, saved);
        prefs.saveFavouriteList(app, favourites);
        ComponentName launcher = new ComponentName("com.example.fav", "com.example.fav.Main");
        IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, main);
        // Subscribed before any click so the launch event is collected when it is posted.
        List<AppEventModel> events = capture(AppEventModel.class);

        // Slot 1 was not replaced, so it opens the app picker for position 1 in add mode and
        // closes the overlay.
        clickSlot(openFavourites().rvFavoriteList, 1);
        Intent pick = shadowOf(app).getNextStartedActivity();
        assertEquals(SelectAppListActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals(1, pick.getIntExtra("FAV_SEL_POSITION", -1));
        assertEquals("ADD_FAV_TYPE", pick.getStringExtra("FAV_PAGE_TYPE"));
        assertShown(service.getTouchView());

        FavouriteView overlay = openFavourites();
        assertEquals("Fav", textOfSlot(overlay.rvFavoriteList, 0));
        // Launching a saved favourite must post exactly one event for its package, marked
        // launchable with flag false, then close the overlay and start the registered launcher
        // component.
        clickSlot(overlay.rvFavoriteList, 0);
        assertEquals(1, events.size());
        assertEquals("com.example.fav", events.get(0).pkg);
        assertTrue(events.get(0).launchable && !events.get(0).flag);
        assertShown(service.getTouchView());
        assertEquals(launcher, shadowOf(app).getNextStartedActivity().getComponent());

        // Slot 4 of the favourites overlay leads back to the main panel. The overlay is then
        // reopened from there so that a tap outside it can be checked.
        clickSlot(openFavourites().rvFavoriteList, 4);
        assertShown(service.getPanelView());
        click(service.getPanelView(), "Favorite");
        tapOutside(service.getOverlayView().loutMain);
    }

    @Test
    public void rotationAndRingerTasksSwapTheirSavedModel() {
        saveTasks(new AppTaskModel("Lock Rotation", 3), new AppTaskModel("Normal", 8));
        ContentResolver resolver = app.getContentResolver();
        Settings.System.putInt(resolver, Settings.System.ACCELEROMETER_ROTATION, 0);
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // Do Not Disturb access is granted so the ringer task may change the mode.
        shadowOf(notifications).setNotificationPolicyAccessGranted(true);
        TaskPanelView panel = openMainPanel();

        // With rotation at 0 the tile reads Lock Rotation, and clicking it sets
        // ACCELEROMETER_ROTATION to 1. Normal likewise moves the ringer to vibrate.
        click(panel, "Lock Rotation");
        assertEquals(1, Settings.System.getInt(resolver, Settings.System.ACCELEROMETER_ROTATION, 0));
        click(panel, "Normal");
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio().getRingerMode());
        List<AppTaskModel> swapped = Arrays.asList(new AppTaskModel("Auto Rotate", 4), new AppTaskModel("Vibrate", 9));
        // Each task is replaced in place by its counterpart: id 3 becomes 4 and id 8 becomes 9.
        // The panel redraws its tiles with the new titles.
        assertEquals(swapped, prefs.getTaskMainList(app));
        assertEquals(Arrays.asList("Auto Rotate", "Vibrate"), visibleTexts(panel));

        // Without Do Not Disturb access the access screen opens and nothing changes
        shadowOf(notifications).setNotificationPolicyAccessGranted(false);
        click(panel, "Vibrate");
        assertEquals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        // The saved list is still the swapped one, so the failed click stored nothing.
        assertEquals(swapped, prefs.getTaskMainList(app));
        assertShown(service.getTouchView());
    }

    @Test
    public void bluetoothAndFlashlightWithoutPermissionOpenThePermissionPage() {
        click(openMainPanel(), "Device");
        // Without the runtime permission, slot 1 (Bluetooth) and more-panel slot 13 (Flashlight)
        // each start the permission page with their own type and close the panel.
        clickSlot(service.getMenuView().getRvViewSettingsList(), 1);
        assertPermissionPage(TaskActions.PERMISSION_BLUETOOTH);
        assertShown(service.getTouchView());

        clickSlot(openMorePanel().rvMoreSettingsList, 13);
        assertPermissionPage(TaskActions.PERMISSION_CAMERA);
        assertShown(service.getTouchView());
    }

    @Test
    public void recentBackAndScreenshotGoThroughTheAccessibilityService() {
        List<AppTaskEvent> tasks = capture(AppTaskEvent.class);
        List<AppEventModel> events = capture(AppEventModel.class);
        // Accessibility off: the task is dropped and the accessibility prompt is asked for
        clickSlot(openMorePanel().rvMoreSettingsList, 5);
        // Only this dropped click posted an event, so the task list collects tasks only from the
        // clicks after the service is enabled.
        assertEquals("AccessibilitySetting", events.get(0).action);
        assertTrue(tasks.isEmpty());
        assertShown(service.getTouchView());

        ContentResolver resolver = app.getContentResolver();
        // The service is enabled through secure settings in the package/class form, which is how
        // enabled accessibility services are listed.
        Settings.Secure.putInt(resolver, Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        Settings.Secure.putString(resolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                app.getPackageName() + "/" + CustomAccessibilityService.class.getCanonicalName());
        // Slots 5, 9 and 11 of the more panel must yield RECENT, BACK and Screenshot tasks in
        // click order, and each click must close the panel.
        for (int slot : new int[] {5, 9, 11}) {
            clickSlot(openMorePanel().rvMoreSettingsList, slot);
            assertShown(service.getTouchView());
        }
        List<String> actions = new ArrayList<>();
        for (AppTaskEvent task : tasks) {
            actions.add(task.action);
        }
        assertEquals(Arrays.asList("RECENT", "BACK", "Screenshot"), actions);
    }

    @Test
    public void settingsTasksOpenTheirScreenAndCloseThePanel() {
        // Location and Airplane reach the service as events, the others start their screen at once
        Object[][] table = {
                {1, Settings.Panel.ACTION_INTERNET_CONNECTIVITY},
                {5, Settings.ACTION_LOCATION_SOURCE_SETTINGS},
                {18, Settings.ACTION_DATA_ROAMING_SETTINGS},
                {19, Settings.ACTION_WIRELESS_SETTINGS},
                {26, Intent.ACTION_VOICE_COMMAND},
                {28, null}};
        // Declared outside the loop so that afterwards it still holds the intent from the last
        // row, id 28.
        Intent started = null;
        for (Object[] row : table) {
            AppTaskModel task = TaskActions.createTaskModel((int) row[0]);
            // Each pass replaces the saved list with this one task, so its tile is the only one
            // the panel shows.
            saveTasks(task);
            click(openMainPanel(), task.name);
            assertShown(service.getTouchView());
            started = shadowOf(app).getNextStartedActivity();
            // The task name labels each assertion, so a failure names its row. A null action in
            // the table means the started intent carries no action.
            assertEquals(task.name, row[1], started.getAction());
            assertTrue(task.name, (started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        }
        // App Settings restarts the app from the splash screen in a fresh task
        assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void sosLockScreenAndNotificationCenterTasks() {
        // Built so that its shadow records global actions. The two secure settings below mark it
        // as enabled.
        CustomAccessibilityService accessibility = Robolectric.buildService(CustomAccessibilityService.class).create().get();
        ContentResolver resolver = app.getContentResolver();
        Settings.Secure.putInt(resolver, Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        Settings.Secure.putString(resolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                app.getPackageName() + "/" + CustomAccessibilityService.class.getCanonicalName());
        List<AppEventModel> events = capture(AppEventModel.class);
        saveTasks(TaskActions.createTaskModel(21), TaskActions.createTaskModel(22), TaskActions.createTaskModel(24));
        // Restart and SOS share one branch: it opens the power dialog and leaves the panel open
        TaskPanelView panel = openMainPanel();
        click(panel, "SOS");
        assertShown(panel);
        assertEquals(Arrays.asList(AccessibilityService.GLOBAL_ACTION_POWER_DIALOG),
                shadowOf(accessibility).getGlobalActionsPerformed());

        // No panel offers Lock Screen (it has no icon), so it is run on the open panel directly
        TaskActions.performTaskAction(service, 17, new LayoutSpec(panel, 0, 17, 0));
        assertShown(service.getTouchView());
        // The newest collected event must be the Lock Screen action.
        assertEquals("Lock Screen", events.get(events.size() - 1).action);

        // Notification Center closes the panel; with EXPAND_STATUS_BAR the reflective expand
        // finds its method, so no failure toast is shown
        click(openMainPanel(), "Notification Center");
        assertShown(service.getTouchView());
        shadowOf(app).grantPermissions(Manifest.permission.EXPAND_STATUS_BAR);
        click(openMainPanel(), "Notification Center");
        assertShown(service.getTouchView());
        // The count covers every toast in the test, so neither Notification Center click may show
        // one.
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void flashlightWithCameraPermissionSwitchesTheTorch() {
        ShadowCameraManager cameras = shadowOf(app.getSystemService(CameraManager.class));
        // Camera "0" is registered so its torch mode can be switched and read back.
        cameras.addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        SettingsPanelView more = openMorePanel();
        clickSlot(more.rvMoreSettingsList, 13);
        assertTrue(cameras.getTorchMode("0"));
        // The same slot toggles the torch on and then off while the more panel stays open.
        clickSlot(more.rvMoreSettingsList, 13);
        assertFalse(cameras.getTorchMode("0"));
        assertShown(more);
        tapOutside(more.loutMain);

        saveTasks(TaskActions.createTaskModel(11));
        TaskPanelView panel = openMainPanel();
        // The torch is off after the second toggle, so the main-panel Flashlight tile (id 11)
        // turns it on again and keeps the panel open.
        click(panel, "Flashlight");
        assertTrue(cameras.getTorchMode("0"));
        assertShown(panel);
    }

    private void setWriteSettings(int mode) {
        AppOpsManager appOps = app.getSystemService(AppOpsManager.class);
        // Sets the op for this process's uid and package. The button's tap outcome above depends
        // on whether the mode is ALLOWED or ERRORED.
        Shadow.<ShadowAppOpsManager>extract(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), mode);
    }

    private AudioManager audio() {
        return app.getSystemService(AudioManager.class);
    }

    private void saveTasks(AppTaskModel... tasks) {
        // Replaces the whole saved main list, so no task from an earlier call remains.
        prefs.saveTaskMainList(app, new ArrayList<>(Arrays.asList(tasks)));
    }

    /**
     * Subscribes to the tracker for one event type and returns a list that grows as matching
     * events arrive, so it must be called before the actions it should record.
     */
    private <T> List<T> capture(Class<T> type) {
        List<T> seen = new ArrayList<>();
        TaskActions.getEventTracker().observeEvents(type).subscribe(seen::add);
        return seen;
    }

    private void assertShown(View view) {
        // Added windows are attached on the next frame, as on a device
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(view);
        // The view must be the one and only window, so a leftover panel or a missing button fails
        // here.
        assertEquals(Collections.singletonList(view), windowManager.getViews());
    }

    /**
     * background is the panel's outer layout around its card. Clicking it must remove the panel
     * and leave only the button.
     */
    private void tapOutside(View background) {
        shadowOf(Looper.getMainLooper()).idle();
        background.performClick();
        assertShown(service.getTouchView());
    }

    private void assertPermissionPage(String type) {
        // Takes the next started activity off the queue, so each call checks a different start.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(AppInPermissionActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(type, intent.getStringExtra("PERMISSION_PAGE_TYPE"));
    }

    private TaskPanelView openMainPanel() {
        // The button has to be the window tapped, so the panel opens from the collapsed state.
        tap(service.getTouchView());
        assertShown(service.getPanelView());
        return service.getPanelView();
    }

    private FavouriteView openFavourites() {
        click(openMainPanel(), "Favorite");
        assertShown(service.getOverlayView());
        return service.getOverlayView();
    }

    private SettingsPanelView openMorePanel() {
        // Every path to the more panel goes through the device panel: its slot 13 opens it.
        click(openMainPanel(), "Device");
        clickSlot(service.getMenuView().getRvViewSettingsList(), 13);
        assertShown(service.getHintView());
        return service.getHintView();
    }

    private static boolean touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, and the event is recycled once dispatched. The
        // return value tells whether the view consumed the event.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        boolean taken = view.dispatchTouchEvent(event);
        event.recycle();
        return taken;
    }

    private static void tap(View view) {
        // Down and up at the same point with no move in between count as a tap, not a drag.
        touch(view, MotionEvent.ACTION_DOWN, 5, 5);
        touch(view, MotionEvent.ACTION_UP, 5, 5);
    }

    /** Clicks the task tile of the main panel that shows this title. */
    private static void click(View root, String title) {
        // Idles first so any posted layout or rebinding has run before the tiles are searched.
        // Only a match whose parent is visible counts, and the click goes to that parent tile.
        shadowOf(Looper.getMainLooper()).idle();
        for (TextView text : textViews(root, new ArrayList<>())) {
            if (title.contentEquals(text.getText()) && ((View) text.getParent()).getVisibility() == View.VISIBLE) {
                ((View) text.getParent()).performClick();
                return;
            }
        }
        throw new AssertionError("no tile " + title);
    }

    private static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        for (TextView text : textViews(root, new ArrayList<>())) {
            // Same visibility rule as click, but empty texts are skipped. Order follows the
            // depth-first child order of textViews.
            if (((View) text.getParent()).getVisibility() == View.VISIBLE && text.length() > 0) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    /**
     * Depth-first collection into found. Any TextView subclass counts, and a TextView's own
     * children are not searched.
     */
    private static List<TextView> textViews(View view, List<TextView> found) {
        if (view instanceof TextView) {
            found.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                textViews(group.getChildAt(i), found);
            }
        }
        return found;
    }

    /**
     * A RecyclerView binds rows only once laid out, so the root is measured and laid out at 480 by
     * 800 first. A position whose row falls outside that area has no holder and fails the
     * assertion.
     */
    private static View slot(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        View root = list.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("slot " + position, holder);
        return holder.itemView;
    }

    private static void clickSlot(RecyclerView list, int position) {
        slot(list, position).performClick();
    }

    private static String textOfSlot(RecyclerView list, int position) {
        // Reads the txt_app_name label inside the row at that adapter position.
        return ((TextView) slot(list, position).findViewById(com.lorbedex.assistivetouch.ios.easytouch.R.id.txt_app_name))
                .getText().toString();
    }
}
