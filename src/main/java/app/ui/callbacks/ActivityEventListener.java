/*
 * Serves as both a color-selection callback and an ad-result callback, with the int mode choosing
 * which concrete activity the stored AppCompatActivity is cast to. The mapping differs between the
 * two methods. In onColorSelected, mode 0 means ATBgColorActivity and any other mode means
 * ATColorActivity. In onResult, 0 means ATColorActivity, 1 AppWallpaperActivity, 2 MainActivity
 * and anything else SetUpSettingsActivity. Color changes are saved to the "assistive_touch"
 * preferences before the preview is repainted. Ad results either hide the ad area or start a new
 * ad load, depending on AdConfig.nativeLoaded and the ok flag.
 */
package app.ui.callbacks;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lorbedex.assistivetouch.ios.easytouch.model.AppEventModel;
import com.lorbedex.assistivetouch.ios.easytouch.ui.ATBgColorActivity;
import com.lorbedex.assistivetouch.ios.easytouch.ui.ATColorActivity;
import com.lorbedex.assistivetouch.ios.easytouch.ui.AppWallpaperActivity;
import com.lorbedex.assistivetouch.ios.easytouch.ui.MainActivity;
import com.lorbedex.assistivetouch.ios.easytouch.ui.SetUpSettingsActivity;

import ads.AdConfig;
import ads.AdUtils;
import ads.AdsManager;
import ads.ResultListener;
import app.assistive.tasks.TaskActions;
import app.config.AppPrefs;
import app.config.EntrySource;
import app.config.EventManager;
import app.databinding.SetUpSettingsBinding;
import app.dialog.ActivityViews;
import app.menu.ColorSelectListener;
import app.viewbinding.WallpaperBinding;

public final class ActivityEventListener implements ColorSelectListener, ResultListener {

    // Selects which host activity this listener serves
    public final int mode;

    /**
     * Cast without a type check in every branch, so the caller must pass the activity type that
     * the mode selects for the method being called.
     */
    public final AppCompatActivity activity;

    public ActivityEventListener(AppCompatActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * Stores the position under the key from the activity's AppPrefs, then rebuilds the preview
     * drawable from TaskActions.getBackgroundDrawable, passing 2 for the ATBgColorActivity
     * loutPreview and 1 for the ATColorActivity imgPreview.
     */
    public void onColorSelected(int position) {

        switch (mode) {
            case 0:
                ATBgColorActivity atBgColorActivity = (ATBgColorActivity) activity;

                AppPrefs appPrefs = atBgColorActivity.prefUtils;
                Context context = atBgColorActivity;
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so any read right after this sees the new position.
                SharedPreferences.Editor edit = context.getSharedPreferences("assistive_touch", 0).edit();
                edit.putInt(appPrefs.keyBgColorPos, position);
                edit.apply();

                GradientDrawable bgShape = TaskActions.getBackgroundDrawable(atBgColorActivity, 2);
                ActivityViews colorBinding = atBgColorActivity.binding;
                colorBinding.loutPreview.setBackgroundDrawable(bgShape);
                return;
            default:
                // Only this path is wrapped in try, so a failed cast or view lookup here is
                // printed and swallowed, while in mode 0 it propagates to the caller.
                try {
                    AppPrefs appPrefs1 = ((ATColorActivity) activity).prefUtils;
                    ATColorActivity atColorActivity = (ATColorActivity) activity;
                    SharedPreferences.Editor edit1 = atColorActivity.getSharedPreferences("assistive_touch", 0).edit();
                    edit1.putInt(appPrefs1.keyColorPos, position);
                    edit1.apply();

                    GradientDrawable bgShape1 = TaskActions.getBackgroundDrawable((ATColorActivity) activity, 1);
                    ActivityViews colorBinding1 = ((ATColorActivity) activity).binding;
                    colorBinding1.imgPreview.setBackgroundDrawable(bgShape1);

                    // The CHANGE_AT_COLOR event is posted only when a tracker exists; with none,
                    // the saved position and repainted preview still stand.
                    EventManager eventTracker = TaskActions.getEventTracker();
                    if (eventTracker != null) {

                        AppEventModel appEventModel = new AppEventModel("CHANGE_AT_COLOR");
                        eventTracker.post(appEventModel);
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                    return;
                }
        }
    }

    /**
     * When AdConfig.nativeLoaded and ok are both true, each branch keeps or hides the existing ad
     * layout; otherwise it starts a fresh ad load for that screen.
     */
    @Override
    public final void onResult(boolean ok) {

        RelativeLayout loutBannerAds;
        FrameLayout adsContainer;
        TextView txtReserved;
        switch (this.mode) {
            case 0:
                // The banner is hidden only if an AdsManager exists for the activity; without one
                // nothing happens, and no banner load is tried either.
                if (AdConfig.nativeLoaded && ok) {
                    if (TaskActions.getAdsManager((ATColorActivity) this.activity) != null) {
                        ActivityViews binding = ((ATColorActivity) this.activity).binding;
                        loutBannerAds = binding.loutBannerAds;
                        binding = ((ATColorActivity) this.activity).binding;
                        adsContainer = binding.adsContainer;
                        TextView reservedText = binding.txtReserved;

                        AdsManager.setBannerVisibility(false, loutBannerAds, adsContainer, reservedText);
                    }
                    break;
                }

                // Any failure in the view lookups or the banner load is printed and ignored,
                // leaving the layout as it was.
                try {
                    ActivityViews binding = ((ATColorActivity) this.activity).binding;
                    loutBannerAds = binding.loutBannerAds;
                    binding = ((ATColorActivity) this.activity).binding;
                    adsContainer = binding.adsContainer;
                    txtReserved = binding.txtReserved;
                    AdUtils.loadBannerAd((ATColorActivity) this.activity, 2, loutBannerAds, adsContainer, txtReserved);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                break;
            case 1:
                if (AdConfig.nativeLoaded && ok) {
                    if (TaskActions.getAdsManager((AppWallpaperActivity) this.activity) != null) {
                        WallpaperBinding binding = ((AppWallpaperActivity) this.activity).binding;
                        loutBannerAds = binding.loutBannerAds;

                        binding = ((AppWallpaperActivity) this.activity).binding;
                        adsContainer = binding.bannerContainer;

                        txtReserved = binding.txtReserved;

                        AdsManager.setBannerVisibility(false, loutBannerAds, adsContainer, txtReserved);
                        break;
                    }
                    break;
                }

                try {
                    AppWallpaperActivity wallpaperActivity = (AppWallpaperActivity) this.activity;
                    // Banner ads replace the native ad card, and the other way round
                    if (AdConfig.consentGiven) {
                        wallpaperActivity.binding.loutBannerAds.setVisibility(View.VISIBLE);
                        if (TaskActions.getAdsManager(wallpaperActivity) != null) {
                            AdsManager.setLayoutVisible(wallpaperActivity.binding.cardAdsLout, false);
                        }
                        // Example: entrySource FROM_SPLASH gives index 0, and any other source
                        // gives 1.
                        int adIndex = wallpaperActivity.entrySource == EntrySource.FROM_SPLASH ? 0 : 1;
                        WallpaperBinding binding = wallpaperActivity.binding;
                        loutBannerAds = binding.loutBannerAds;
                        adsContainer = binding.bannerContainer;
                        txtReserved = binding.txtReserved;
                        AdUtils.loadBannerAd(wallpaperActivity, adIndex, loutBannerAds, adsContainer, txtReserved);
                    } else {
                        // Without consent the banner is hidden, the native card is shown when an
                        // AdsManager exists, and a native ad is loaded: the splash loader with
                        // index 0 after FROM_SPLASH, otherwise loadNativeAd with index 1.
                        wallpaperActivity.binding.loutBannerAds.setVisibility(View.GONE);
                        if (TaskActions.getAdsManager(wallpaperActivity) != null) {
                            AdsManager.setLayoutVisible(wallpaperActivity.binding.cardAdsLout, true);
                        }
                        WallpaperBinding binding = wallpaperActivity.binding;
                        if (wallpaperActivity.entrySource == EntrySource.FROM_SPLASH) {
                            AdUtils.loadSplashNativeAd(wallpaperActivity, 0, binding.cardAdsLout,
                                    binding.shimmerLayout, binding.nativeContainer);
                        } else {
                            AdUtils.loadNativeAd(wallpaperActivity, 1, binding.cardAdsLout,
                                    binding.shimmerLayout, binding.nativeContainer);
                        }
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                break;
            case 2:
                // MainActivity only gets adsNeeded set to true when a native ad is missing or the
                // result failed; this method never sets it back to false.
                if (!AdConfig.nativeLoaded || !ok) {
                    ((MainActivity) this.activity).adsNeeded = true;
                }
                break;
            default:
                // Any mode other than 0, 1 and 2 treats the activity as SetUpSettingsActivity and
                // either hides its native card or loads a native ad into it.
                if (AdConfig.nativeLoaded && ok) {
                    if (TaskActions.getAdsManager((SetUpSettingsActivity) this.activity) != null) {
                        SetUpSettingsBinding setUpSettingsBinding = ((SetUpSettingsActivity) this.activity).binding;
                        AdsManager.setLayoutVisible(setUpSettingsBinding.cardAdsLout, false);
                        break;
                    }
                    break;
                }

                try {
                    SetUpSettingsBinding setUpSettingsBinding = ((SetUpSettingsActivity) this.activity).binding;
                    AdUtils.loadNativeAd((SetUpSettingsActivity) this.activity, 3, setUpSettingsBinding.cardAdsLout,
                            setUpSettingsBinding.shimmerLayout, setUpSettingsBinding.adsContainer);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                break;
        }
    }
}
