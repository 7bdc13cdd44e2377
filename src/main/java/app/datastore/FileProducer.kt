/*
 * Acts as a no-argument function whose behaviour and expected target type are chosen by kind.
 * Kinds 0 and 1 produce a file: kind 0 reads the store's file provider and records the file's
 * absolute path in the shared set of active data store files, while kind 1 calls a file-producing
 * function and requires the preferences_pb extension. Kind 2 returns the owner's
 * saved-state-handles view model, and kind 3 finishes the intro screen. Any other kind runs the
 * splash start-up path, which may stop at a version dialog, sets ad ids, and schedules the next
 * screen step after the configured timeout.
 */
package app.datastore

import android.app.Dialog
import android.os.Handler
import android.os.Looper
import android.widget.TextView

// A star import: savedStateHandlesVM (kind 2) is internal to lifecycle, and only its use, not an
// explicit import of it, can carry the suppression.
import androidx.lifecycle.*

import com.lorbedex.assistivetouch.ios.easytouch.MyApp
import com.lorbedex.assistivetouch.ios.easytouch.ads.AppOpenManager
import com.lorbedex.assistivetouch.ios.easytouch.ui.AppIntroActivity
import com.lorbedex.assistivetouch.ios.easytouch.ui.SplashActivity

import ads.AdConfig
import ads.AdUtils

import app.assistive.tasks.TaskActions
import app.dialog.ActivityViews
import app.ui.callbacks.ScreenStepRunnable
import app.ui.callbacks.SplashActivityRef

import java.io.File

/**
 * target must match kind: a FileStore for 0, a File-producing function for 1, a
 * ViewModelStoreOwner for 2, an AppIntroActivity for 3 and a SplashActivity otherwise, or the cast
 * in that branch throws ClassCastException.
 */
class FileProducer(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : () -> Any?, app.lambdas.NoArgFunction {

    // Kind 0 registers the data store's file as active; other kinds check
    // that the produced file has the preferences extension.
    fun resolveFile(): File = when (kind) {
        0 -> {
            // The provider's result is cast to File, so a provider returning another type fails
            // here, before anything is registered.
            val file = (target as FileStore).fileProvider.invoke() as File
            val path = file.absolutePath
            @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
            synchronized(androidx.datastore.core.SingleProcessDataStore.activeFilesLock) {
                // check throws IllegalStateException with this message when the path is already
                // registered; this method never removes a path, so a second call for the same file
                // fails.
                check(path !in androidx.datastore.core.SingleProcessDataStore.activeFiles) {
                    "There are multiple DataStores active for the same file: $file. You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled)."
                }
                androidx.datastore.core.SingleProcessDataStore.activeFiles.add(path)
            }
            file
        }

        else -> {
            val file = (target as () -> File).invoke()
            // extension is the text after the last dot, so settings.preferences_pb passes while
            // settings.pb, or a name with no dot, fails.
            check(file.extension == "preferences_pb") {
                "File extension for file: $file does not match required extension for Preferences file: preferences_pb"
            }
            file
        }
    }

    /**
     * Kinds 3, kinds above 2 and negative kinds all go to launchAction, so invoke yields Unit for
     * them.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> resolveFile()
        2 -> @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") (target as ViewModelStoreOwner).savedStateHandlesVM
        1 -> resolveFile()
        else -> {
            launchAction()
        }
    }

    fun launchAction() {
        when (kind) {
            3 -> (target as AppIntroActivity).finishIntro(true)
            else -> {
                // Stops here with a dialog when the app version differs from the configured one.
                if (AdConfig.showAdsOnStart) {
                    val remoteVersion = TaskActions.getAppVersionName(target as SplashActivity)
                    if (remoteVersion != AdConfig.configVersion) {
                        // The dialog gets a SplashActivityRef pointing back at the activity, and
                        // the isShowing test keeps a repeated call from showing it a second time.
                        val progressDialogBuilder = ActivityViews(target as SplashActivity, 4)
                        progressDialogBuilder.splashActivityRef = SplashActivityRef(target as SplashActivity)
                        val dialog = progressDialogBuilder.dialog
                        if (dialog != null && !dialog.isShowing) {
                            progressDialogBuilder.dialog.show()
                        }
                        // Returning here skips ad setup and the delayed screen step, so the splash
                        // stays on the dialog.
                        return
                    }
                }

                // Ad setup needs both bannerEnabled and nativeEnabled; interstitialShowing selects
                // the test ids, otherwise appOpenShowing selects the configured ids, and if
                // neither is set no ids change but initAds still runs.
                if (AdConfig.bannerEnabled && AdConfig.nativeEnabled) {
                    if (AdConfig.interstitialShowing) {
                        val activity = target as SplashActivity
                        SplashActivity.setAppId(activity, AdConfig.testAppId)
                        val adsManager = TaskActions.getAdsManager(activity)
                        adsManager?.setAdIds(
                            AdConfig.testBannerId,
                            AdConfig.testInterstitialId,
                            AdConfig.testNativeId,
                            AdConfig.testAppOpenId,
                            AdConfig.testRewardId
                        )
                        val appContext = MyApp.instance
                        // AppOpenManager is created once as a static instance on the application
                        // context; later calls only replace its ad unit id.
                        if (AppOpenManager.sInstance == null) {
                            AppOpenManager.sInstance = AppOpenManager(appContext)
                        }
                        AppOpenManager.sInstance!!.adUnitId = AdConfig.testAppOpenId
                    } else if (AdConfig.appOpenShowing) {
                        val activity = target as SplashActivity
                        SplashActivity.setAppId(activity, AdConfig.appId)
                        val adsManager = TaskActions.getAdsManager(activity)
                        adsManager?.setAdIds(
                            AdConfig.interstitialUnitId,
                            AdConfig.bannerUnitId,
                            AdConfig.nativeUnitId,
                            AdConfig.appOpenUnitId,
                            AdConfig.extraParams
                        )
                        val appContext = MyApp.instance
                        if (AppOpenManager.sInstance == null) {
                            AppOpenManager.sInstance = AppOpenManager(appContext)
                        }
                        AppOpenManager.sInstance!!.adUnitId = AdConfig.appOpenUnitId
                    }
                    AdUtils.initAds(target as SplashActivity)
                }

                val activity = target as SplashActivity
                try {
                    // The !! throws NullPointerException when preferencesHelper is unset; the
                    // catch below then prints it, and the delayed step is never posted.
                    val preferencesHelper = activity.preferencesHelper!!
                    // The countdown is shown only when banners are enabled and the intro-shown
                    // flag in the private assistive_touch preferences is true; a missing flag
                    // counts as false.
                    if (preferencesHelper.context.getSharedPreferences("assistive_touch", 0)
                            .getBoolean(preferencesHelper.keyIntroScreenShown, false) && AdConfig.bannerEnabled
                    ) {
                        // Integer division drops the remainder: a 3500 ms timeout passes 3 here,
                        // while the step below still waits the full 3500 ms.
                        AdUtils.showDelayedText(
                            AdConfig.timeoutMillis / 1000,
                            activity.binding.txtAppLoading as TextView,
                            activity
                        )
                    }
                    Handler(Looper.getMainLooper()).postDelayed(
                        ScreenStepRunnable(activity, 10),
                        AdConfig.timeoutMillis
                    )
                } catch (exception: Exception) {
                    // Exceptions are only printed, so start-up continues without the scheduled
                    // step if the failure came before it was posted.
                    exception.printStackTrace()
                }
            }
        }
    }
}
