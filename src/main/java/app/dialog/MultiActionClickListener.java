/*
 * Serves as one click listener for ten kinds of target: the constructor's mode picks a switch
 * case, which casts target to that case's type, so a mode and target that disagree throw
 * ClassCastException. The cases close dialogs, leave screens, run the permission setup checks,
 * swap overlay views, or reset a saved list to its defaults. Modes 1, 2, 4 and 8 upward call
 * AdUtils.onAction before doing their own work.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.lorbedex.assistivetouch.ios.easytouch.service.AppMainService;
import com.lorbedex.assistivetouch.ios.easytouch.ui.ATBgColorActivity;
import com.lorbedex.assistivetouch.ios.easytouch.ui.ATColorActivity;
import com.lorbedex.assistivetouch.ios.easytouch.ui.AllPermissionActivity;
import com.lorbedex.assistivetouch.ios.easytouch.ui.AppWallpaperActivity;
import com.lorbedex.assistivetouch.ios.easytouch.ui.SetUpSettingsActivity;

import kotlin.jvm.internal.Intrinsics;

import ads.AdConfig;
import ads.AdUtils;

import java.util.ArrayList;

import app.config.AppConstants;
import app.config.AppMainListener;
import app.config.AppPrefs;
import app.config.EntrySource;

import app.ui.callbacks.SplashActivityRef;

import app.assistive.tasks.TaskActions;

import app.favourite.FavouriteView;
import app.favourite.SettingsPanelView;
import app.favourite.SettingsPanelView2;

import app.task.BackgroundFragment;
import app.task.PickerFragment;
import app.task.ShapeFragment;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int mode;
    /**
     * Expected type by mode: 0 ActivityViews, 1 ATBgColorActivity, 2 ATColorActivity, 3
     * AllPermissionActivity, 4 SetUpSettingsActivity, 5 FavouriteView, 6 SettingsPanelView, 7
     * SettingsPanelView2, 8 PickerFragment, 9 BackgroundFragment, any other value ShapeFragment.
     */
    public final Object target;

    public MultiActionClickListener(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.mode;
        Object obj = this.target;
        switch (i) {
            case 0:
                ActivityViews holder = (ActivityViews) obj;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                // The dialog closes first, even when no splash activity is linked.
                Dialog dialog = holder.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                SplashActivityRef splashActivityRef = holder.splashActivityRef;
                // Without a splash activity reference the click only dismisses the dialog.
                if (splashActivityRef != null) {
                    ArrayList items = AppConstants.items;
                    Activity activity = splashActivityRef.activity;
                    Intrinsics.checkNotNullParameter(activity, "activity");
                    // Opens the store page over http, falling back to the market scheme
                    try {
                        Uri uri = Uri.parse("http://play.google.com/store/apps/details?id=com.example.app");
                        activity.startActivity(new Intent("android.intent.action.VIEW", uri));
                    } catch (Exception e) {
                        Uri uri = Uri.parse("market://details?id=com.example.app");
                        activity.startActivity(new Intent("android.intent.action.VIEW", uri));
                    }
                    // Finish runs only once one of the two launches has returned without throwing.
                    activity.finish();
                    return;
                }
                return;
            case 1:
                ATBgColorActivity aTBgColorActivity = (ATBgColorActivity) obj;
                int i2 = ATBgColorActivity.CODE;
                Intrinsics.checkNotNullParameter(aTBgColorActivity, "this$0");
                boolean adsEnabled = AdConfig.adsEnabled;
                // AdUtils.onAction runs before leaving the screen; modes 2 and 4 repeat this same
                // pair of steps for their own activity.
                AdUtils.onAction();
                aTBgColorActivity.onBackPressed();
                return;
            case 2:
                ATColorActivity aTColorActivity = (ATColorActivity) obj;
                int i3 = ATColorActivity.CODE;
                Intrinsics.checkNotNullParameter(aTColorActivity, "this$0");
                boolean adsEnabled2 = AdConfig.adsEnabled;
                AdUtils.onAction();
                aTColorActivity.onBackPressed();
                return;
            case 3:
                AllPermissionActivity allPermissionActivity = (AllPermissionActivity) obj;
                int i4 = AllPermissionActivity.CODE;
                Intrinsics.checkNotNullParameter(allPermissionActivity, "this$0");
                // Mode 3 runs the checks in order (runtime permissions, write-settings, overlay)
                // and moves on only when all pass, either to proceed or to the wallpaper screen.
                try {
                    ArrayList items2 = AppConstants.items;
                    // Each check asks for what is missing and answers false until it is granted;
                    // the activity's result callbacks run this step again.
                    if (TaskActions.requestMissingPermissions(allPermissionActivity) && TaskActions.requestWriteSettings(allPermissionActivity)) {
                        // Below API 23 overlays need no runtime grant, so they count as granted;
                        // from 23 on, Settings.canDrawOverlays decides.
                        boolean canDrawOverlays = Build.VERSION.SDK_INT >= 23 ? Settings.canDrawOverlays(allPermissionActivity) : true;
                        if (!canDrawOverlays && Build.VERSION.SDK_INT >= 23) {
                            // Opens this package's overlay settings page with request code 4001;
                            // the click then ends here, since canDrawOverlays is still false.
                            allPermissionActivity.startActivityForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + allPermissionActivity.getPackageName())), 4001);
                        }
                        if (canDrawOverlays) {
                            // With setup already complete the activity proceeds straight on and
                            // the wallpaper screen is skipped.
                            if (TaskActions.isSetupComplete(allPermissionActivity)) {
                                allPermissionActivity.proceed();
                                return;
                            }
                            try {
                                // lastAdIndex is raised to adsCountLimit before the wallpaper
                                // screen opens with the splash source tag, and this activity then
                                // finishes.
                                AdConfig.lastAdIndex = AdConfig.adsCountLimit;
                                allPermissionActivity.startActivity(new Intent(allPermissionActivity, AppWallpaperActivity.class).putExtra("APP_WALLPAPER_FROM_TYPE", EntrySource.FROM_SPLASH));
                                allPermissionActivity.finish();
                                return;
                            } catch (Exception e) {
                                e.printStackTrace();
                                return;
                            }
                        } else {
                            return;
                        }
                    }
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            case 4:
                SetUpSettingsActivity setUpSettingsActivity = (SetUpSettingsActivity) obj;
                int i5 = SetUpSettingsActivity.CODE;
                Intrinsics.checkNotNullParameter(setUpSettingsActivity, "this$0");
                boolean adsEnabled3 = AdConfig.adsEnabled;
                AdUtils.onAction();
                setUpSettingsActivity.onBackPressed();
                return;
            case 5:
                FavouriteView favouriteView = (FavouriteView) obj;
                int i6 = FavouriteView.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(favouriteView, "this$0");
                AppMainListener appMainListener = favouriteView.listener;
                // A null listener leaves the favourite view in place.
                if (appMainListener != null) {
                    // The listener is cast to AppMainService, so any other AppMainListener
                    // implementation throws here.
                    AppMainService appMainService = (AppMainService) appMainListener;
                    appMainService.removeOverlayView();
                    appMainService.addTouchView();
                    return;
                }
                return;
            case 6:
                SettingsPanelView settingsPanelView = (SettingsPanelView) obj;
                int i7 = SettingsPanelView.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(settingsPanelView, "this$0");
                // Mode 6 hands all the work to the panel's hideService.
                settingsPanelView.hideService();
                return;
            case 7:
                SettingsPanelView2 settingsPanelView2 = (SettingsPanelView2) obj;
                int i8 = SettingsPanelView2.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(settingsPanelView2, "this$0");
                // Mode 7 only dismisses the second settings panel.
                settingsPanelView2.dismiss();
                return;
            case 8:
                PickerFragment pickerFragment = (PickerFragment) obj;
                int i9 = PickerFragment.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(pickerFragment, "this$0");
                boolean adsEnabled4 = AdConfig.adsEnabled;
                AdUtils.onAction();
                // Mode 8 restores the favourite list to its defaults, saves it and rebuilds the
                // adapter; savedItems is emptied first, so if prefUtils is unset the list stays
                // empty when the exception is thrown.
                pickerFragment.savedItems = new ArrayList<>();
                AppPrefs appPrefs = pickerFragment.prefUtils;
                if (appPrefs != null) {
                    // defaultFavouriteList is static, so the defaults do not depend on prefUtils;
                    // only the save needs it.
                    pickerFragment.savedItems = AppPrefs.defaultFavouriteList();
                    AppPrefs appPrefs2 = pickerFragment.prefUtils;
                    if (appPrefs2 != null) {
                        FragmentActivity requireActivity = pickerFragment.requireActivity();
                        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                        appPrefs2.saveFavouriteList(requireActivity, pickerFragment.savedItems);
                        // The adapter is rebuilt after the save, so it shows the same list that
                        // was stored.
                        pickerFragment.setupAdapter();
                        return;
                    }
                    // This Kotlin helper always throws UninitializedPropertyAccessException, so
                    // the throw null after it is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("prefUtils");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("prefUtils");
                throw null;
            case 9:
                BackgroundFragment backgroundFragment = (BackgroundFragment) obj;
                int i10 = BackgroundFragment.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(backgroundFragment, "this$0");
                boolean adsEnabled5 = AdConfig.adsEnabled;
                AdUtils.onAction();
                // Mode 9 does the same reset with the more-setting list and its own save call.
                backgroundFragment.savedItems = new ArrayList<>();
                AppPrefs appPrefs3 = backgroundFragment.prefUtils;
                if (appPrefs3 != null) {
                    backgroundFragment.savedItems = AppPrefs.defaultMoreSettingList();
                    AppPrefs appPrefs4 = backgroundFragment.prefUtils;
                    if (appPrefs4 != null) {
                        FragmentActivity requireActivity2 = backgroundFragment.requireActivity();
                        Intrinsics.checkNotNullExpressionValue(requireActivity2, "requireActivity()");
                        // The save receives the fragment's activity from requireActivity, which
                        // throws if the fragment is not attached.
                        appPrefs4.saveMoreSettingList(requireActivity2, backgroundFragment.savedItems);
                        backgroundFragment.setupAdapter();
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("prefUtils");
                    throw null;
                }
                // Reached when prefUtils is unset; savedItems is left as the empty list set above.
                Intrinsics.throwUninitializedPropertyAccessException("prefUtils");
                throw null;
            default:
                ShapeFragment shapeFragment = (ShapeFragment) obj;
                int i11 = ShapeFragment.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(shapeFragment, "this$0");
                boolean adsEnabled6 = AdConfig.adsEnabled;
                AdUtils.onAction();
                // Any mode outside 0 to 9 lands here and resets a ShapeFragment's setting list in
                // the same three steps.
                shapeFragment.savedItems = new ArrayList<>();
                AppPrefs appPrefs5 = shapeFragment.prefUtils;
                if (appPrefs5 != null) {
                    shapeFragment.savedItems = AppPrefs.defaultSettingList();
                    AppPrefs appPrefs6 = shapeFragment.prefUtils;
                    if (appPrefs6 != null) {
                        FragmentActivity requireActivity3 = shapeFragment.requireActivity();
                        Intrinsics.checkNotNullExpressionValue(requireActivity3, "requireActivity()");
                        appPrefs6.saveSettingList(requireActivity3, shapeFragment.savedItems);
                        shapeFragment.setupAdapter();
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("prefUtils");
                    throw null;
                }
                // As in the other reset cases, an unset prefUtils throws after savedItems was
                // emptied.
                Intrinsics.throwUninitializedPropertyAccessException("prefUtils");
                throw null;
        }
    }
}
