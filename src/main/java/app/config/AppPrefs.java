/*
 * Persists the assistive-touch state in the "assistive_touch" SharedPreferences file, opened with
 * mode 0 (MODE_PRIVATE): an on/off flag, a dialog-shown flag and four layout lists stored as Gson
 * JSON. Each list getter reads its key and deserialises it. When the value is absent or an empty
 * list, the getter builds the matching default list, saves it through the paired save method and
 * returns it, so the first read seeds storage. If parsing fails, the error is printed and the
 * caller gets an empty list, not the defaults. Lists may hold null entries, which the defaults use
 * for positions with no item.
 */
package app.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.lorbedex.assistivetouch.ios.easytouch.extensions.PrefUtils$getFavouriteList$type$1;
import com.lorbedex.assistivetouch.ios.easytouch.extensions.PrefUtils$getMoreSettingList$type$1;
import com.lorbedex.assistivetouch.ios.easytouch.extensions.PrefUtils$getSettingList$type$1;
import com.lorbedex.assistivetouch.ios.easytouch.extensions.PrefUtils$getTaskMainList$type$1;
import com.lorbedex.assistivetouch.ios.easytouch.model.ApkInfoModel;
import com.lorbedex.assistivetouch.ios.easytouch.model.AppTaskModel;
import com.lorbedex.assistivetouch.ios.easytouch.ui.AllPermissionActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class AppPrefs {
    /**
     * Key names inside the "assistive_touch" file, fixed by the constructor; changing one of these
     * strings makes values already stored under the old name unreachable.
     */
    public final String keyAssistiveOn;
    public final String keyMiDialogShown;
    public final String keyTaskMainList;
    public final String keyFavouriteList;
    public final String keySettingList;
    public final String keyMoreSettingList;
    public final String keyColorPos;
    public final String keyBgColorPos;
    public final String keyDefaultWallpaperSet;
    public final String keyWallpaperPos;
    public final String keyIntroScreenShown;
    public final String keyApplyWallpaper;

    /**
     * Stored here, but every accessor below opens preferences through the Context or activity
     * passed to it, not through this field.
     */
    public final Context context;

    public AppPrefs(Context context) {
        // Throws NullPointerException at construction instead of later.
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.keyAssistiveOn = "assistive_touch_on_off";
        this.keyMiDialogShown = "prefs_mi_dialog_shown";
        this.keyTaskMainList = "assistive_touch_task_main_list";
        this.keyFavouriteList = "assistive_touch_favourite_list";
        this.keySettingList = "assistive_touch_setting_list";
        this.keyMoreSettingList = "assistive_touch_more_setting_list";
        this.keyColorPos = "assistive_touch_color_pos";
        this.keyBgColorPos = "assistive_touch_bg_color_pos";
        this.keyDefaultWallpaperSet = "is_default_wallpaper_set";
        this.keyWallpaperPos = "app_wallpaper_pos";
        this.keyIntroScreenShown = "is_intro_screen_shown";
        this.keyApplyWallpaper = "is_apply_wallpaper";
    }

    /**
     * Returns nine entries: the pre-increment gives the body i = 1 through 9, and only i == 5
     * creates ApkInfoModel(0), so the list is [null, null, null, null, model, null, null, null,
     * null] with the model at index 4.
     */
    public static ArrayList defaultFavouriteList() {
        ArrayList arrayList = new ArrayList();
        int i = 0;
        // A do-while with the increment first, so the exit test i != 9 still lets the ninth pass
        // run.
        do {
            i++;
            ApkInfoModel apkInfoModel = null;
            switch (i) {
                case 1:
                    apkInfoModel = null;
                    break;
                case 2:
                    apkInfoModel = null;
                    break;
                case 3:
                    apkInfoModel = null;
                    break;
                case 4:
                    apkInfoModel = null;
                    break;
                case 5:
                    apkInfoModel = new ApkInfoModel(0);
                    break;
                default:
                    apkInfoModel = null;
                    break;
            }
            arrayList.add(apkInfoModel);
        } while (i != 9);
        return arrayList;
    }

    /**
     * Returns 15 entries where positions 2, 4, …, 14 hold the seven tasks and odd positions stay
     * null; for example, SOS lands at index 1 and Flashlight at index 13.
     */
    public static ArrayList defaultMoreSettingList() {
        ArrayList unusedList = new ArrayList();
        ArrayList list = new ArrayList();
        int position = 0;
        do {
            position++;
            // Starts null so the odd positions, which break without assigning, add a null slot.
            AppTaskModel appTaskModel = null;
            switch (position) {
                case 1:
                case 3:
                case 5:
                case 7:
                case 9:
                case 11:
                case 13:
                case 15:
                    break;
                case 2:
                    appTaskModel = new AppTaskModel("SOS", 22);
                    break;
                case 4:
                    appTaskModel = new AppTaskModel("Location", 5);
                    break;
                case 6:
                    appTaskModel = new AppTaskModel("Recent", 14);
                    break;
                case 8:
                    appTaskModel = new AppTaskModel("Setting_view_back", 6);
                    break;
                case 10:
                    appTaskModel = new AppTaskModel("Back", 15);
                    break;
                case 12:
                    appTaskModel = new AppTaskModel("Screenshot", 16);
                    break;
                case 14:
                    appTaskModel = new AppTaskModel("Flashlight", 11);
                    break;
            }
            // Each pass adds exactly one element, null or not, so list indices always equal
            // position minus one.
            list.add(appTaskModel);
        } while (position != 15);
        return list;
    }

    /**
     * Same 15-slot shape as the more-settings defaults: tasks at even positions, nulls elsewhere.
     * Position 15 matches no case and stays null, and "More" ends up at index 13.
     */
    public static ArrayList defaultSettingList() {
        ArrayList unusedList = new ArrayList();
        ArrayList list = new ArrayList();
        int position = 0;
        do {
            position++;
            AppTaskModel appTaskModel = null;
            switch (position) {
                case 1:
                case 3:
                case 5:
                case 7:
                case 9:
                case 11:
                case 13:
                    appTaskModel = null;
                    break;
                case 2:
                    appTaskModel = new AppTaskModel("Bluetooth", 2);
                    break;
                case 4:
                    appTaskModel = new AppTaskModel("Volume Up", 7);
                    break;
                case 6:
                    appTaskModel = new AppTaskModel("Lock Rotation", 3);
                    break;
                case 8:
                    appTaskModel = new AppTaskModel("Setting_view_back", 6);
                    break;
                case 10:
                    appTaskModel = new AppTaskModel("Volume Down", 12);
                    break;
                case 12:
                    appTaskModel = new AppTaskModel("Normal", 8);
                    break;
                case 14:
                    appTaskModel = new AppTaskModel("More", 20);
                    break;
            }
            list.add(appTaskModel);
        } while (position != 15);
        return list;
    }

    /**
     * Six entries with no nulls, indices 0 to 5 in case order from "Favorite" to "Assistant"; the
     * loop stops after i reaches 6.
     */
    public static ArrayList defaultTaskMainList() {
        ArrayList arrayList = new ArrayList();
        int i = 0;
        do {
            i++;
            AppTaskModel appTaskModel = null;
            switch (i) {
                case 1:
                    appTaskModel = new AppTaskModel("Favorite", 23);
                    break;
                case 2:
                    appTaskModel = new AppTaskModel("Notification Center", 24);
                    break;
                case 3:
                    appTaskModel = new AppTaskModel("Device", 25);
                    break;
                case 4:
                    appTaskModel = new AppTaskModel("Home", 13);
                    break;
                case 5:
                    appTaskModel = new AppTaskModel("App Settings", 28);
                    break;
                case 6:
                    appTaskModel = new AppTaskModel("Assistant", 26);
                    break;
            }
            arrayList.add(appTaskModel);
        } while (i != 6);
        return arrayList;
    }

    /**
     * Reads false until something has written the key.
     */
    public final boolean isTouchEnabled(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return context.getSharedPreferences("assistive_touch", 0).getBoolean(this.keyAssistiveOn, false);
    }

    /**
     * Written by the main screen's on/off switch.
     */
    public final void setTouchEnabled(Context context, boolean enabled) {
        Intrinsics.checkNotNullParameter(context, "context");
        // apply() updates the in-memory preferences at once and writes to disk asynchronously, so
        // an immediate isTouchEnabled already sees the new value.
        context.getSharedPreferences("assistive_touch", 0).edit().putBoolean(this.keyAssistiveOn, enabled).apply();
    }

    public final ArrayList getFavouriteList(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Stays as the result if parsing throws, because the reassignment inside the try never
        // happens.
        ArrayList arrayList = new ArrayList();
        try {
            // A missing key yields "", which Gson turns into null, sending the first run into the
            // default branch.
            String string = context.getSharedPreferences("assistive_touch", 0).getString(this.keyFavouriteList, "");
            // The anonymous TypeToken subclass carries the full generic list type, which Gson
            // needs to build typed elements.
            PrefUtils$getFavouriteList$type$1 type = new PrefUtils$getFavouriteList$type$1();
            arrayList = (ArrayList) new Gson().fromJson(string, type.getType());
            // A stored "[]" also counts as empty, so saving an empty list resets it to the
            // defaults on the next read.
            if (arrayList == null || arrayList.size() == 0) {
                arrayList = defaultFavouriteList();
                // Seeds storage so that later reads find real data instead of rebuilding the
                // defaults.
                saveFavouriteList(context, arrayList);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // Ensures the method never returns null.
        if (arrayList == null) {
            arrayList = new ArrayList();
        }
        return arrayList;
    }

    /**
     * Same flow as getFavouriteList, using keyMoreSettingList and defaultMoreSettingList.
     */
    public final ArrayList getMoreSettingList(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        ArrayList arrayList = new ArrayList();
        try {
            String string = context.getSharedPreferences("assistive_touch", 0).getString(this.keyMoreSettingList, "");
            PrefUtils$getMoreSettingList$type$1 type = new PrefUtils$getMoreSettingList$type$1();
            arrayList = (ArrayList) new Gson().fromJson(string, type.getType());
            if (arrayList == null || arrayList.size() == 0) {
                arrayList = defaultMoreSettingList();
                saveMoreSettingList(context, arrayList);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        if (arrayList == null) {
            arrayList = new ArrayList();
        }
        return arrayList;
    }

    /**
     * Has no parameter check, so a null context throws inside the try, is caught, and yields an
     * empty list.
     */
    public final ArrayList<AppTaskModel> getSettingList(Context context) {
        ArrayList arrayList = new ArrayList();
        try {
            String string = context.getSharedPreferences("assistive_touch", 0).getString(this.keySettingList, "");
            PrefUtils$getSettingList$type$1 type = new PrefUtils$getSettingList$type$1();
            arrayList = (ArrayList) new Gson().fromJson(string, type.getType());
            if (arrayList == null || arrayList.size() == 0) {
                arrayList = defaultSettingList();
                saveSettingList(context, arrayList);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        if (arrayList == null) {
            arrayList = new ArrayList();
        }
        return arrayList;
    }

    /**
     * Same read, default and seed flow for the main task list.
     */
    public final ArrayList getTaskMainList(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        ArrayList arrayList = new ArrayList();
        try {
            String string = context.getSharedPreferences("assistive_touch", 0).getString(this.keyTaskMainList, "");
            Gson gson = new Gson();
            Type type = new PrefUtils$getTaskMainList$type$1().getType();
            // getType on a TypeToken does not return null, so this check passes.
            Intrinsics.checkNotNullExpressionValue(type, "object : TypeToken<List<AppTaskModel?>?>() {}.type");
            arrayList = (ArrayList) gson.fromJson(string, type);
            if (arrayList == null || arrayList.size() == 0) {
                arrayList = defaultTaskMainList();
                saveTaskMainList(context, arrayList);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        if (arrayList == null) {
            arrayList = new ArrayList();
        }
        return arrayList;
    }

    /**
     * Replaces the whole stored list. A serialisation error is printed but not reported to the
     * caller.
     */
    public final void saveFavouriteList(Context context, ArrayList favouriteList) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(favouriteList, "favouriteList");
        try {
            SharedPreferences.Editor editor = context.getSharedPreferences("assistive_touch", 0).edit();
            String json = new Gson().toJson(favouriteList);
            editor.putString(this.keyFavouriteList, json);
            editor.apply();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Writes into the same "assistive_touch" file through the activity's preferences. With no null
     * check, a null activity throws to the caller.
     */
    public final void setMiDialogShown(AllPermissionActivity activity, boolean shown) {
        SharedPreferences.Editor editor = activity.getSharedPreferences("assistive_touch", 0).edit();
        editor.putBoolean(this.keyMiDialogShown, shown);
        editor.apply();
    }

    /**
     * Overwrites keyMoreSettingList, which getMoreSettingList reads back.
     */
    public final void saveMoreSettingList(Context context, ArrayList moreSettingList) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(moreSettingList, "moreSettingList");
        try {
            SharedPreferences.Editor editor = context.getSharedPreferences("assistive_touch", 0).edit();
            String json = new Gson().toJson(moreSettingList);
            editor.putString(this.keyMoreSettingList, json);
            editor.apply();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Unlike the other savers, it checks neither argument. A null list serialises to the string
     * "null", which reads back as null, so the next getSettingList restores the defaults.
     */
    public final void saveSettingList(Context context, ArrayList settingList) {
        try {
            SharedPreferences.Editor editor = context.getSharedPreferences("assistive_touch", 0).edit();
            String json = new Gson().toJson(settingList);
            editor.putString(this.keySettingList, json);
            editor.apply();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * appTaskList is not null-checked; a null list is stored as "null" and therefore reset to the
     * defaults on the next read.
     */
    public final void saveTaskMainList(Context context, ArrayList appTaskList) {
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            SharedPreferences.Editor editor = context.getSharedPreferences("assistive_touch", 0).edit();
            String json = new Gson().toJson(appTaskList);
            // Gson's toJson returns a string, never null, so this check passes.
            Intrinsics.checkNotNullExpressionValue(json, "gson.toJson(arrAppTaskList)");
            editor.putString(this.keyTaskMainList, json);
            editor.apply();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
