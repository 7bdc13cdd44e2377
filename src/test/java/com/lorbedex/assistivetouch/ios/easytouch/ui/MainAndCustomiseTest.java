/*
 * Robolectric tests for the main screen's switch and menu rows, the task, favourites, device and
 * More customisation pages, the launchable-app list, and the two colour screens. setUp clears
 * static state: the bus, the floating-view flag, the loaded app list and the schedulers. It also
 * grants overlays and subscribes a listener that copies every AppEventModel posted on the bus into
 * events, so tests can check the last action posted. clickRow lays a RecyclerView out at a fixed
 * size before tapping a row, and openPage starts SetUpSettingsActivity on one PageType.
 * Preferences are checked through AppPrefs and the raw "assistive_touch" file.
 */
package com.lorbedex.assistivetouch.ios.easytouch.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedex.assistivetouch.ios.easytouch.R;
import com.lorbedex.assistivetouch.ios.easytouch.model.ApkInfoModel;
import com.lorbedex.assistivetouch.ios.easytouch.model.AppEventModel;
import com.lorbedex.assistivetouch.ios.easytouch.model.AppTaskModel;
import com.lorbedex.assistivetouch.ios.easytouch.service.AppMainService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.assistive.tasks.TaskActions;
import app.config.AppLoadTask;
import app.config.AppPrefs;
import app.config.EntrySource;
import app.config.EventManager;
import app.config.PageType;
import app.favourite.FloatingTouchView;
import app.menu.AppPickerViewHolder;
import app.menu.CustomMenuAdapter;
import app.task.TaskFragment;
import rx.android.schedulers.AndroidSchedulers;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/** The main screen, the customisation pages, the app list and the colours. */
@RunWith(RobolectricTestRunner.class)
public class MainAndCustomiseTest {
    /**
     * The Robolectric application, used to build intents, read preferences and reach the package
     * manager.
     */
    private Application app;
    /**
     * The raw "assistive_touch" preferences, read directly for the colour positions.
     */
    private SharedPreferences prefs;
    /**
     * Used to read back the lists that the pages save.
     */
    private AppPrefs appPrefs;
    /**
     * JUnit creates a new test instance for each test method, so this list starts empty every time
     * and fills only with events from that test.
     */
    private final List<AppEventModel> events = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("assistive_touch", Context.MODE_PRIVATE);
        appPrefs = new AppPrefs(app);
        // With the bus cleared, the subscriber from the previous test's setUp is dropped and the
        // one below attaches to a new bus.
        EventManager.instance = null;
        FloatingTouchView.enabled = false;
        // Starts the loaded-app list empty; the favourites test adds one app to it before opening
        // its page.
        AppLoadTask.loadedApps = new ArrayList();
        AndroidSchedulers.reset();
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        ShadowSettings.setCanDrawOverlays(true);
        // Records every AppEventModel posted, so tests check the action of the last entry.
        TaskActions.getEventTracker().observeEvents(AppEventModel.class).subscribe(events::add);
    }

    @After
    public void tearDown() {
        // Only the hook is reset here; the bus is cleared by the next setUp.
        RxJavaHooks.reset();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the list out (dialogs are not always laid out by Robolectric) and taps a row. */
    private static void clickRow(RecyclerView list, int position) {
        // A list that is not laid out has no view holders, so findViewHolderForAdapterPosition
        // would return null; measuring at 1080 by 4000 exactly and then laying out creates holders
        // for the rows that fit.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Runs work posted by the click handler, such as showing or dismissing a dialog.
        idle();
    }

    /**
     * Counts only FloatingTouchView instances among the views added through this window manager
     * shadow.
     */
    private static long touchViews(ShadowWindowManagerImpl windows) {
        return windows.getViews().stream().filter(view -> view instanceof FloatingTouchView).count();
    }

    /**
     * Fails unless the latest dialog is still showing, then returns its recyclerView_action list.
     */
    private static RecyclerView latestDialogList() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog.findViewById(R.id.recyclerView_action);
    }

    private SetUpSettingsActivity openPage(PageType page) {
        // The page type travels as a serializable extra under "SETUP_PAGE_TYPE".
        Intent intent = new Intent(app, SetUpSettingsActivity.class).putExtra("SETUP_PAGE_TYPE", page);
        SetUpSettingsActivity activity = Robolectric.buildActivity(SetUpSettingsActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    @Test
    public void touchSwitchOnStartsServiceAndShowsButtonOffRemovesIt() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The switch starts unchecked in a fresh test application.
        assertFalse(main.switchTouch.isChecked());

        // Turning the switch on saves the preference and starts AppMainService. Robolectric only
        // records that start, so the test builds the service itself from the recorded intent.
        main.switchTouch.performClick();
        assertTrue(appPrefs.isTouchEnabled(app));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(AppMainService.class.getName(), started.getComponent().getClassName());
        AppMainService service = Robolectric.buildService(AppMainService.class, started).create().get();
        idle();
        // The window manager shadow is taken from the service's context; after the idle it holds
        // exactly one touch view.
        ShadowWindowManagerImpl windows = Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE));
        assertEquals(1, touchViews(windows));

        // The second click turns the switch off. The touch view leaves the window manager and the
        // last event posted is "touch_on_off".
        main.switchTouch.performClick();
        idle();
        assertFalse(appPrefs.isTouchEnabled(app));
        assertEquals(0, touchViews(windows));
        assertEquals("touch_on_off", events.get(events.size() - 1).action);
    }

    @Test
    public void eachMenuRowOpensItsScreenOrIntent() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each row holds a view id, the activity it must start, an extra key and that extra's
        // expected value; a null key means no extra is checked.
        Object[][] screens = {
                {R.id.loutWallpaper, AppWallpaperActivity.class, "APP_WALLPAPER_FROM_TYPE", EntrySource.FROM_SETTINGS},
                {R.id.loutTouchColor, ATColorActivity.class, null, null},
                {R.id.loutBgColor, ATBgColorActivity.class, null, null},
                {R.id.loutTaskMain, SetUpSettingsActivity.class, "SETUP_PAGE_TYPE", PageType.TASK_MAIN_PAGE},
                {R.id.loutFavourites, SetUpSettingsActivity.class, "SETUP_PAGE_TYPE", PageType.FAV_SETTINGS_PAGE},
                {R.id.loutDevice, SetUpSettingsActivity.class, "SETUP_PAGE_TYPE", PageType.DEVICE_SETTINGS_PAGE},
                {R.id.loutMore, SetUpSettingsActivity.class, "SETUP_PAGE_TYPE", PageType.MORE_SETTINGS_PAGE}};
        for (Object[] row : screens) {
            main.findViewById((Integer) row[0]).performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) row[1]).getName(), next.getComponent().getClassName());
            if (row[2] != null) {
                assertEquals(row[3], next.getSerializableExtra((String) row[2]));
            }
        }
        // These rows start intents without a fixed component, so only the action is compared.
        Object[][] intents = {
                {R.id.loutHelp, Intent.ACTION_VIEW},
                {R.id.loutFeedback, Intent.ACTION_SENDTO},
                {R.id.loutShare, Intent.ACTION_CHOOSER},
                {R.id.loutRate, Intent.ACTION_VIEW}};
        for (Object[] row : intents) {
            main.findViewById((Integer) row[0]).performClick();
            assertEquals(row[1], shadowOf(main).getNextStartedActivity().getAction());
        }
    }

    @Test
    public void taskPageCountsDownUpAndResetsAndSavesAPick() {
        SetUpSettingsActivity activity = openPage(PageType.TASK_MAIN_PAGE);
        TaskFragment page = (TaskFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        TextView counter = page.binding.txtCounter;
        // The page opens with a count of 6.
        assertEquals("6", counter.getText().toString());

        // Four increases from 6 give only 8, so the count stops at 8. The saved list then has 8
        // entries and the new last slot, index 7, is null.
        for (int i = 0; i < 4; i++) {
            page.binding.imgIncrease.performClick();
        }
        assertEquals("8", counter.getText().toString());
        assertEquals(8, appPrefs.getTaskMainList(app).size());
        assertNull(appPrefs.getTaskMainList(app).get(7));
        // Nine decreases from 8 stop at 1, so the count does not go below 1.
        for (int i = 0; i < 9; i++) {
            page.binding.imgDecrease.performClick();
        }
        assertEquals("1", counter.getText().toString());
        assertEquals(1, appPrefs.getTaskMainList(app).size());
        // Reset brings back 6 entries.
        page.binding.btnReset.performClick();
        assertEquals("6", counter.getText().toString());
        assertEquals(6, appPrefs.getTaskMainList(app).size());

        // The cell at index 1 opens the chooser; the picked task is saved and drawn there.
        View cell = page.binding.loutViewMain.findViewWithTag(1);
        cell.performClick();
        idle();
        // Taps row 1 of the chooser; the test reads entry 1 of page.taskTypes as the task behind
        // that row.
        clickRow(latestDialogList(), 1);
        AppTaskModel picked = (AppTaskModel) page.taskTypes.get(1);
        assertEquals(picked.type, ((AppTaskModel) appPrefs.getTaskMainList(app).get(1)).type);
        // The chooser is dismissed once a task is picked.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The cell is looked up again by its tag, and the name of the picked task must show in its
        // txtTask label.
        TextView label = page.binding.loutViewMain.findViewWithTag(1).findViewById(R.id.txtTask);
        assertEquals(picked.name, label.getText().toString());
    }

    @Test
    public void favouritesDeviceAndMorePagesPickAndReset() {
        // One fake app in loadedApps makes it row 0 of the favourites chooser.
        ApkInfoModel maps = new ApkInfoModel();
        maps.packageName = "com.example.maps";
        maps.label = "Maps";
        maps.path = "com.example.maps.Main";
        AppLoadTask.loadedApps.add(maps);
        SetUpSettingsActivity favourites = openPage(PageType.FAV_SETTINGS_PAGE);
        RecyclerView grid = favourites.findViewById(R.id.rvList);
        // Tapping slot 0 of the grid opens the chooser, and picking row 0 saves Maps at favourite
        // slot 0; reset then sets that slot back to null.
        clickRow(grid, 0);
        clickRow(latestDialogList(), 0);
        assertEquals("com.example.maps", ((ApkInfoModel) appPrefs.getFavouriteList(app).get(0)).packageName);
        favourites.findViewById(R.id.btnReset).performClick();
        assertNull(appPrefs.getFavouriteList(app).get(0));
        // A picker row that showed the grey None slot loses that tint when it shows an app.
        CustomMenuAdapter picker = new CustomMenuAdapter(favourites, new ArrayList(Arrays.asList(null, maps)), 3);
        // The same holder is bound first to position 0 (null) and then to position 1 (Maps), so
        // any tint left from the null slot would remain and be caught here.
        AppPickerViewHolder row = (AppPickerViewHolder) picker.onCreateViewHolder(grid, 0);
        picker.onBindViewHolder(row, 0);
        picker.onBindViewHolder(row, 1);
        assertNull(row.iconView.getColorFilter());

        // Device page (settings list) and More page (more-settings list): slot 1 takes the
        // first offered task, reset brings the defaults back.
        for (PageType page : new PageType[]{PageType.DEVICE_SETTINGS_PAGE, PageType.MORE_SETTINGS_PAGE}) {
            // The flag picks the saved list, the default list and the argument of buildPageTasks:
            // 2 for the device page, 3 for the More page.
            boolean device = page == PageType.DEVICE_SETTINGS_PAGE;
            SetUpSettingsActivity activity = openPage(page);
            // Slot 1 opens the chooser and row 3 is picked; the test expects that row to be entry
            // 3 of buildPageTasks for the same page.
            clickRow(activity.findViewById(R.id.rvList), 1);
            RecyclerView choices = latestDialogList();
            clickRow(choices, 3);
            AppTaskModel offered = (AppTaskModel) TaskActions.buildPageTasks(device ? 2 : 3).get(3);
            List saved = device ? appPrefs.getSettingList(app) : appPrefs.getMoreSettingList(app);
            assertEquals(offered.type, ((AppTaskModel) saved.get(1)).type);
            // After reset, slot 1 holds the same task type as slot 1 of the page's default list.
            activity.findViewById(R.id.btnReset).performClick();
            List defaults = device ? AppPrefs.defaultSettingList() : AppPrefs.defaultMoreSettingList();
            saved = device ? appPrefs.getSettingList(app) : appPrefs.getMoreSettingList(app);
            assertEquals(((AppTaskModel) defaults.get(1)).type, ((AppTaskModel) saved.get(1)).type);
        }
        // The More cell ignores taps on the More page too: no chooser opens.
        ArrayList more = AppPrefs.defaultMoreSettingList();
        // Puts a "More" task at slot 1 of the More list before opening the page again.
        more.set(1, new AppTaskModel("More", 20));
        appPrefs.saveMoreSettingList(app, more);
        // Clears the latest dialog, so a null result below means this tap opened no dialog at all.
        ShadowDialog.reset();
        clickRow(openPage(PageType.MORE_SETTINGS_PAGE).findViewById(R.id.rvList), 1);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void appPickedInTheListIsSavedAtItsSlotAndTheEventPosted() {
        // A launcher ResolveInfo registered with the package manager shadow adds Notes to the
        // launchable apps, next to this app itself.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.example.notes";
        info.activityInfo.name = "com.example.notes.Main";
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = "com.example.notes";
        info.nonLocalizedLabel = "Notes";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), info);
        // AsyncTasks run inline, so the app list is loaded during setup; the reset at the end
        // gives the default executor back.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The extras ask for a favourite pick to be saved at slot 2, which is where Notes is
        // expected below.
        Intent intent = new Intent(app, SelectAppListActivity.class)
                .putExtra("FAV_PAGE_TYPE", "ADD_FAV_TYPE").putExtra("FAV_SEL_POSITION", 2);
        SelectAppListActivity activity = Robolectric.buildActivity(SelectAppListActivity.class, intent).setup().get();
        idle();
        // The launchable apps (this one and Notes), sorted by name.
        assertEquals("Assistive Touch", ((ApkInfoModel) activity.arrAppsList.get(0)).label);
        assertEquals("Notes", ((ApkInfoModel) activity.arrAppsList.get(1)).label);

        // Row 1 is Notes once the list is sorted by name.
        clickRow(activity.findViewById(R.id.rvApps), 1);
        assertEquals("com.example.notes", ((ApkInfoModel) appPrefs.getFavouriteList(app).get(2)).packageName);
        assertEquals("favouriteTaskOpen", events.get(events.size() - 1).action);
        // The activity finishes after the pick.
        assertTrue(activity.isFinishing());
        ShadowPausedAsyncTask.reset();
    }

    @Test
    public void colourPickIsSavedRepaintsThePreviewAndPostsChangeAtColor() {
        ATColorActivity touch = Robolectric.buildActivity(ATColorActivity.class).setup().get();
        // Row 5 is picked rather than row 0 because 0 is the default given to getInt, so a save
        // that never happened would still pass with row 0.
        clickRow(touch.findViewById(R.id.rvColors), 5);
        assertEquals(5, prefs.getInt("assistive_touch_color_pos", 0));
        // The preview's gradient colours must equal those of drawable 5 in the shared list.
        assertArrayEquals(TaskActions.getGradientDrawables().get(5).getColors(), ((GradientDrawable) touch.binding.imgPreview.getBackground()).getColors());
        assertEquals("CHANGE_AT_COLOR", events.get(events.size() - 1).action);

        // Keeps the event count, so the background pick can be shown to post no event.
        int posted = events.size();
        ATBgColorActivity panel = Robolectric.buildActivity(ATBgColorActivity.class).setup().get();
        // Row 7 is saved under its own key, and the panel preview takes drawable 7's colours.
        clickRow(panel.findViewById(R.id.rvColors), 7);
        assertEquals(7, prefs.getInt("assistive_touch_bg_color_pos", 0));
        assertArrayEquals(TaskActions.getGradientDrawables().get(7).getColors(), ((GradientDrawable) panel.binding.loutPreview.getBackground()).getColors());
        assertEquals(posted, events.size());
    }
}
