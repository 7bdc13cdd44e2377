/*
 * Handles the two buttons of AppWallpaperActivity: mode 0 reports an action to AdUtils and goes
 * back, and any other mode saves the selected wallpaper and leaves the screen. Saving writes to
 * the "assistive_touch" preferences and may set the system wallpaper. It then either opens
 * MainActivity, when the screen was entered from the splash screen, or returns a result to the
 * caller.
 */
package app.ui.callbacks;

import android.app.WallpaperManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;

import ads.AdUtils;
import app.config.AppPrefs;
import app.config.EntrySource;
import app.viewbinding.WallpaperBinding;

import com.lorbedex.assistivetouch.ios.easytouch.model.AppWallpaperInfo;
import com.lorbedex.assistivetouch.ios.easytouch.ui.AppWallpaperActivity;
import com.lorbedex.assistivetouch.ios.easytouch.ui.MainActivity;

import java.io.IOException;

public final class WallpaperClickListener implements View.OnClickListener {


    public final int mode;
    public final AppWallpaperActivity activity;

    public WallpaperClickListener(AppWallpaperActivity appWallpaperActivity, int mode) {
        this.mode = mode;
        this.activity = appWallpaperActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int mode = this.mode;
        AppWallpaperActivity appWallpaperActivity = this.activity;
        switch (mode) {
            case 0:
                AdUtils.onAction();
                appWallpaperActivity.onBackPressed();
                return;
            default:
                // The position is saved whether or not the apply box is checked, and marks the
                // first-run wallpaper step as done (TaskActions.isSetupComplete).
                AppPrefs appPrefs = appWallpaperActivity.prefUtils;
                // selectedPosition is also used below to index wallpaperList, so it must be a
                // valid index when the apply box is checked.
                int position = appWallpaperActivity.selectedPosition;
                SharedPreferences.Editor edit = appPrefs.context.getSharedPreferences("assistive_touch", 0).edit();
                edit.putInt(appPrefs.keyWallpaperPos, position);
                edit.putBoolean(appPrefs.keyDefaultWallpaperSet, true);
                edit.apply();
                WallpaperBinding wallpaperBinding = appWallpaperActivity.binding;
                // keyApplyWallpaper is written as true only when the box is checked; an unchecked
                // box leaves any earlier value unchanged.
                if (wallpaperBinding.applyCheckBox.isChecked()) {
                    AppPrefs appPrefs1 = appWallpaperActivity.prefUtils;
                    SharedPreferences.Editor edit2 = appPrefs1.context.getSharedPreferences("assistive_touch", 0).edit();
                    edit2.putBoolean(appPrefs1.keyApplyWallpaper, true);
                    edit2.apply();
                    try {
                        // The system wallpaper is set here only below API level 31; on 31 and
                        // above only the preference flag is written. An IOException from
                        // setResource is printed, and the screen still closes.
                        if (Build.VERSION.SDK_INT < 31) {
                            WallpaperManager.getInstance(appWallpaperActivity).setResource(
                                    ((AppWallpaperInfo) appWallpaperActivity.wallpaperList.get(appWallpaperActivity.selectedPosition)).resId);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // From the splash screen, MainActivity is opened and this screen finished;
                // otherwise the caller receives RESULT_OK (-1) with IS_NEED_APPLY_WALLPAPER set to
                // true.
                if (appWallpaperActivity.entrySource == EntrySource.FROM_SPLASH) {
                    appWallpaperActivity.startActivity(new Intent(appWallpaperActivity, MainActivity.class));
                    appWallpaperActivity.finish();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("IS_NEED_APPLY_WALLPAPER", true);
                    appWallpaperActivity.setResult(-1, intent);
                    appWallpaperActivity.finish();
                }
                return;
        }
    }
}
