/*
 * Bundles two roles in one class: an instance adapts media and GIF data for Glide and the media
 * retriever, and the companion object holds static helpers that the floating control panels use to
 * run tasks, check permissions, open store and settings screens and style the button. Tasks are
 * integer ids: buildPageTasks lists them, createTaskModel labels each, getTaskIconRes picks its
 * icon, and performTaskAction runs one. performTaskAction casts the LayoutSpec's layout to
 * TaskPanelView, SettingsPanelView or SettingsPanelView2 according to its viewType. Toggle tasks
 * write a new model back into the panel's list at the tapped position, so the tile's id follows
 * the current state. Shared state lives outside the class: the "assistive_touch" preferences, the
 * AdsManager and EventManager singletons, and the lists cached on TaskIcons.
 */
package app.assistive.tasks

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.media.AudioManager
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Build
import android.os.ParcelFileDescriptor
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import ads.AdConfig
import ads.AdsManager
import com.bumptech.glide.load.EncodeStrategy
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceEncoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.bytes.BytesResource
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.bumptech.glide.manager.Lifecycle
import com.bumptech.glide.manager.LifecycleListener
import com.bumptech.glide.util.ByteBufferUtil
import com.lorbedex.assistivetouch.ios.easytouch.R
import com.lorbedex.assistivetouch.ios.easytouch.extensions.ApplicationInfoModel
import com.lorbedex.assistivetouch.ios.easytouch.extensions.CustomAccessibilityService
import com.lorbedex.assistivetouch.ios.easytouch.model.AppEventModel
import com.lorbedex.assistivetouch.ios.easytouch.model.AppTaskEvent
import com.lorbedex.assistivetouch.ios.easytouch.model.AppTaskModel
import com.lorbedex.assistivetouch.ios.easytouch.service.AppMainService
import com.lorbedex.assistivetouch.ios.easytouch.ui.AllPermissionActivity
import com.lorbedex.assistivetouch.ios.easytouch.ui.SplashActivity
import app.config.ControlCenterUtils
import app.config.EventManager
import app.config.PermissionUtils
import config.TaskIcons
import app.favourite.LayoutSpec
import app.favourite.SettingsPanelView
import app.favourite.SettingsPanelView2
import app.favourite.TaskPanelView
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.lang.reflect.Method
import java.nio.ByteBuffer
import java.util.ArrayList

/**
 * The instance side holds only variant, and setDataSource is the only method that reads it: 0
 * means a ByteBuffer source and any other value a ParcelFileDescriptor. The GIF encode, transcode
 * and lifecycle methods behave the same for every variant.
 */
class TaskActions(@JvmField var variant: Int) :
    MediaDataSetter<Any>, ResourceEncoder<GifDrawable>, ResourceTranscoder<GifDrawable, ByteArray>,
    Lifecycle, com.bumptech.glide.manager.f_2, com.bumptech.glide.manager.n_2,
    c3.c_2, c3.a {

    // Variants outside 18..29 fall back to 17
    constructor(variant: Int, unused: Int) : this(if (variant in 18..29) variant else 17)

    /**
     * The source type must match the variant or the cast throws ClassCastException. With variant 0
     * a ByteBuffer is wrapped in ByteBufferMediaDataSource. Any other variant needs a
     * ParcelFileDescriptor, whose descriptor is passed on and is not closed here.
     */
    override fun setDataSource(retriever: MediaMetadataRetriever, source: Any) {
        when (variant) {
            0 -> retriever.setDataSource(ByteBufferMediaDataSource(source as ByteBuffer))
            else -> retriever.setDataSource((source as ParcelFileDescriptor).fileDescriptor)
        }
    }

    override fun b() {}

    /**
     * Calls onStart at once, so a listener registered here sees the lifecycle as already started.
     * No list of listeners is kept, so this object never sends onStop or onDestroy, and
     * removeListener has nothing to undo.
     */
    override fun addListener(listener: LifecycleListener) {
        listener.onStart()
    }

    override fun removeListener(listener: LifecycleListener) {}

    /**
     * Returns a fresh empty list on each call, and nothing is kept between calls.
     */
    override fun h(): Any = ArrayList<Any>()

    /**
     * SOURCE makes Glide cache the original GIF bytes, which matches encode writing the drawable's
     * raw buffer instead of re-encoding frames.
     */
    override fun getEncodeStrategy(options: Options): EncodeStrategy = EncodeStrategy.SOURCE

    override fun transcode(
        toTranscode: Resource<GifDrawable>,
        options: Options
    ): Resource<ByteArray> {
        // The buffer holds the whole encoded GIF. Both branches below read it from index 0 up to
        // its limit, whatever its current position is.
        val buffer = toTranscode.get().buffer
        // The backing array is used as-is only when it covers exactly the buffer's content
        val data = if (!buffer.isReadOnly && buffer.hasArray() && buffer.arrayOffset() == 0
            && buffer.limit() == buffer.array().size
        ) {
            // No copy is made on this path, so the returned bytes share storage with the
            // drawable's buffer and a write to one shows in the other.
            buffer.array()
        } else {
            // A read-only duplicate is read so that moving to position 0 and draining it leaves
            // the drawable's own buffer position untouched. For example, a direct buffer with
            // limit 4096 yields a new 4096-byte array.
            val copy = buffer.asReadOnlyBuffer()
            val tmp = ByteArray(copy.limit())
            copy.position(0)
            copy.get(tmp)
            tmp
        }
        return BytesResource(data)
    }

    /**
     * Writes the drawable's raw buffer to the file and returns true. An IOException is logged
     * under the GifEncoder tag, but only when that tag allows WARN, and is then reported as false
     * instead of being thrown.
     */
    override fun encode(data: Resource<GifDrawable>, file: File, options: Options): Boolean {
        val gifDrawable = data.get()
        return try {
            ByteBufferUtil.toFile(
                gifDrawable.buffer, file
            )
            true
        } catch (e: IOException) {
            if (Log.isLoggable("GifEncoder", Log.WARN)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e)
            }
            false
        }
    }

    /**
     * These helpers keep no state of their own. What they read or change lives in shared
     * preferences, system settings and singletons held on other classes.
     */
    companion object {
        // Returns true while any required permission or setting is still missing
        @JvmStatic
        fun hasAllPermissions(activity: Activity): Boolean {
            // Trace on API 33: with Bluetooth connect, camera, write-settings and overlay granted
            // and the manufacturer dialog no longer pending, every check passes and the method
            // returns false. If any one check fails, for example overlay is denied, the inner
            // return is skipped and the result is true. The storage check is skipped from API 33,
            // and the write-settings and overlay checks count as passed below API 23.
            if (hasBluetoothConnectGranted(activity)) {
                if ((Build.VERSION.SDK_INT >= 33 || hasStoragePermission(activity)) && hasCameraAccess(activity)
                    && (if (Build.VERSION.SDK_INT >= 23) {
                        Settings.System.canWrite(activity)
                    } else {
                        true
                    }) && (if (Build.VERSION.SDK_INT >= 23) {
                        Settings.canDrawOverlays(activity)
                    } else {
                        true
                    }) && !shouldShowXiaomiDialog(activity)
                ) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun shouldShowXiaomiDialog(activity: Activity?): Boolean {
            // Returns true only when the activity is non-null, Build.MANUFACTURER matches the
            // checked name ignoring case, and prefs_mi_dialog_shown in assistive_touch is not yet
            // true. This method only reads that flag, so it keeps returning true until other code
            // writes it. Any exception while reading is printed and treated as false.
            if (activity != null) {
                try {
                    if ("xiaomi".equals(Build.MANUFACTURER, ignoreCase = true)) {
                        val announcementPref =
                            activity.getSharedPreferences("assistive_touch", Context.MODE_PRIVATE)
                        val shown = announcementPref.getBoolean("prefs_mi_dialog_shown", false)
                        if (!shown) {
                            return true
                        }
                    }
                    return false
                } catch (e: Exception) {
                    e.printStackTrace()
                    return false
                }
            }
            return false
        }

        // Setup counts as complete once the first-run wallpaper step has been done
        @JvmStatic
        fun isSetupComplete(activity: Activity): Boolean {
            // A missing key reads as false, so a fresh install counts as not set up.
            return activity.getSharedPreferences("assistive_touch", Context.MODE_PRIVATE)
                .getBoolean("is_default_wallpaper_set", false)
        }

        @JvmStatic
        fun openSplashScreen(context: Context) {
            // NEW_TASK allows the start from a non-activity context such as the service, and
            // CLEAR_TASK leaves the splash as the only activity in its task. Failures, including
            // no matching activity, are printed and swallowed.
            try {
                val intent = Intent(context, SplashActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun openHelpPage(activity: AppCompatActivity?) {
            // A null activity makes the !! throw inside the try. It is then printed like any other
            // launch failure and nothing opens.
            try {
                activity!!.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://help-page.example/assistive-touch.html")
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun hasStoragePermission(activity: Activity?): Boolean {
            // Below API 23 permissions are granted at install, so true is returned without a
            // check. From API 23 the result of PermissionUtils.checkStoragePermission counts as
            // granted only when it equals 0, the value of PERMISSION_GRANTED. The activity must be
            // non-null there, or the !! throws.
            var hasPermission = true
            if (Build.VERSION.SDK_INT >= 23) {
                hasPermission = PermissionUtils.checkStoragePermission(activity!!) == 0
            }
            return hasPermission
        }

        @JvmStatic
        fun hasBluetoothConnectGranted(activity: Activity?): Boolean {
            // Same pattern from API 31, where BLUETOOTH_CONNECT became a runtime permission.
            // Earlier versions always count as granted.
            var hasPermission = true
            if (Build.VERSION.SDK_INT >= 31) {
                hasPermission = PermissionUtils.checkBluetoothConnectPermission(activity!!) == 0
            }
            return hasPermission
        }

        @JvmStatic
        fun hasCameraAccess(activity: Activity?): Boolean {
            // Camera is checked from API 23. There is no try here, so a null activity on those
            // versions throws from the !!.
            var hasPermission = true
            if (Build.VERSION.SDK_INT >= 23) {
                hasPermission = ContextCompat.checkSelfPermission(activity!!, Manifest.permission.CAMERA) == 0
            }
            return hasPermission
        }

        /**
         * performTaskAction passes these to AppMainService.openPermissionPage to say which
         * permission page to show: Bluetooth for the Bluetooth tile and camera for the flashlight.
         */
        const val PERMISSION_BLUETOOTH = "PERMISSION_BLUETOOTH"
        const val PERMISSION_CAMERA = "PERMISSION_CAMERA"
        /**
         * Request code for the write-settings screen that requestWriteSettings starts. The result
         * comes back to the activity's onActivityResult with this code.
         */
        const val PERMISSION_WRITE_SETTING_CODE = 5001
        /**
         * Request code used by requestMissingPermissions. The activity receives the answer in
         * onRequestPermissionsResult with this code.
         */
        const val PERMISSION_CODE_ALL = 6001

        @JvmStatic
        fun requestMissingPermissions(activity: AllPermissionActivity): Boolean {
            // hasStorage is forced true from API 33, so storage never triggers a request on those
            // versions.
            val hasBluetooth = hasBluetoothConnectGranted(activity)
            val hasStorage = Build.VERSION.SDK_INT >= 33 || hasStoragePermission(activity)
            val hasCamera = hasCameraAccess(activity)

            val requestNeeded = !(hasBluetooth && hasStorage && hasCamera)

            if (requestNeeded) {
                // When anything is missing, the whole set for the running API level is requested,
                // not only the missing entries. For example, on API 31 or 32 with only the camera
                // missing, camera, storage and Bluetooth connect are all passed.
                val missingPermissions = when {
                    Build.VERSION.SDK_INT >= 33 -> arrayOf(
                        Manifest.permission.CAMERA,
                        Manifest.permission.BLUETOOTH_CONNECT
                    )

                    Build.VERSION.SDK_INT >= 31 -> arrayOf(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.BLUETOOTH_CONNECT
                    )

                    else -> arrayOf(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                }

                ActivityCompat.requestPermissions(activity, missingPermissions, PERMISSION_CODE_ALL)
            }

            // Returns true only when nothing had to be requested. False means a request is now
            // pending and its outcome arrives later under PERMISSION_CODE_ALL. Below API 23 all
            // three checks pass, so the result there is always true.
            return !requestNeeded
        }

        @JvmStatic
        fun requestWriteSettings(activity: AllPermissionActivity): Boolean {
            var permissionChecked = true
            if (Build.VERSION.SDK_INT >= 23) {
                permissionChecked = Settings.System.canWrite(activity)
            }
            if (!permissionChecked && Build.VERSION.SDK_INT >= 23) {
                try {
                    // The package: URI opens the toggle for this app directly. A successful launch
                    // and a failed one both leave permissionChecked false, so false only means the
                    // permission was missing when checked, not that the screen is showing.
                    val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                    intent.setData(Uri.parse("package:" + activity.getPackageName()))
                    activity.startActivityForResult(intent, PERMISSION_WRITE_SETTING_CODE)
                    return permissionChecked
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return permissionChecked
        }

        @JvmStatic
        fun openAppStore(context: Context?, packageName: String) {
            // A null context does nothing. The market: URI is tried first, and the https store
            // page is used only when no app handles it. NEW_TASK is set because the context may
            // not be an activity.
            if (context != null) {
                try {
                    context.startActivity(
                        Intent(
                            "android.intent.action.VIEW",
                            Uri.parse("market://details?id=$packageName")
                        ).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                } catch (e: ActivityNotFoundException) {
                    context.startActivity(
                        Intent(
                            "android.intent.action.VIEW",
                            Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                        ).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                }
            }
        }

        @JvmStatic
        fun openStoreListing(activity: Activity, packageName: String) {
            // Tries the reverse order from openAppStore: the https page first, and the market: URI
            // only if nothing handles it. No NEW_TASK flag is set because the start comes from an
            // activity.
            try {
                activity.startActivity(
                    Intent(
                        "android.intent.action.VIEW",
                        Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                    )
                )
            } catch (e: ActivityNotFoundException) {
                activity.startActivity(
                    Intent(
                        "android.intent.action.VIEW",
                        Uri.parse("market://details?id=$packageName")
                    )
                )
            }
        }

        @JvmStatic
        fun getAppVersionName(activity: Activity): String {
            // Reads versionName for this app's own package. NameNotFoundException yields an empty
            // string.
            var versionName: String
            try {
                val packageInfo = activity.getPackageManager().getPackageInfo(activity.packageName, 0)
                versionName = packageInfo.versionName
            } catch (e2: PackageManager.NameNotFoundException) {
                e2.printStackTrace()
                versionName = ""
            }
            return versionName
        }

        @JvmStatic
        fun getAdsManager(activity: Activity?): AdsManager? {
            // The manager is created lazily with the first call's activity. Later calls return the
            // same instance and ignore their argument, so the first caller's activity is the one
            // the manager is built with.
            if (AdsManager.instance == null) {
                AdsManager.instance = AdsManager(activity)
            }
            return AdsManager.instance
        }

        @JvmStatic
        fun getEventTracker(): EventManager? {
            // The instance is tested without the lock and again while holding the EventManager
            // class lock. Creation therefore happens only inside the lock, and calls made after it
            // is set skip locking.
            if (EventManager.instance == null) {
                synchronized(
                    EventManager::class.java
                ) {
                    if (EventManager.instance == null) {
                        EventManager.instance = EventManager()
                    }
                }
            }
            return EventManager.instance
        }

        // viewType of the spec: 0 = task panel, 1 = settings panel, anything else = second settings panel
        @JvmStatic
        fun performTaskAction(
            context: Context,
            taskId: Int,
            taskSpec: LayoutSpec
        ) {
            // Id 0 returns at once, and ids with no branch below (27, or anything above 28) fall
            // through and do nothing. The layout must be the panel class that matches viewType, or
            // the casts throw ClassCastException, which is caught only in the branches wrapped in
            // try.
            if (taskId == 0) {
                return
            }

            // A new ControlCenterUtils is built on each call, but only its context is used here,
            // to start the Wi-Fi and data screens. The other toggles go through the panel's own
            // controlCenterUtils or the static toggleBluetooth.
            val utilsActionHandler = ControlCenterUtils(context)
            val position: Int = taskSpec.position
            val container: RelativeLayout = taskSpec.layout

            val configMode: Int = taskSpec.viewType
            val utilsContext: Context = utilsActionHandler.context

            when (taskId) {
                1 -> {
                    try {
                        // From API 29 the system connectivity panel is shown, because apps can no
                        // longer switch Wi-Fi themselves. Earlier versions flip the current state:
                        // enabled leads to setWifiEnabled(false), and disabled to
                        // setWifiEnabled(true).
                        if (Build.VERSION.SDK_INT >= 29) {
                            utilsContext.startActivity(
                                Intent(Settings.Panel.ACTION_INTERNET_CONNECTIVITY).setFlags(
                                    Intent.FLAG_ACTIVITY_NEW_TASK
                                )
                            )
                        } else {
                            @Suppress("DEPRECATION")
                            val wifiManager =
                                (utilsContext.applicationContext?.getSystemService(
                                    Context.WIFI_SERVICE
                                ) as WifiManager)
                            @Suppress("DEPRECATION")
                            wifiManager.setWifiEnabled(
                                !(utilsContext.applicationContext.getSystemService(
                                    Context.WIFI_SERVICE
                                ) as WifiManager).isWifiEnabled
                            )
                        }
                    } catch (ignored: Exception) {
                        ignored.printStackTrace()
                    }

                    // This runs whether or not the Wi-Fi step worked. The task panel rebuilds its
                    // whole list, each settings panel refreshes only the tapped row, and then
                    // every panel closes.
                    when (configMode) {
                        0 -> {
                            container as TaskPanelView
                            TaskPanelView.refreshTasks(container)
                            TaskPanelView.dismissService(container)
                        }

                        1 -> {
                            container as SettingsPanelView
                            container.adapterView?.notifyItemChanged(position)
                            container.hideService()
                        }

                        else -> {
                            container as SettingsPanelView2
                            container.adapterView?.notifyItemChanged(position)
                            container.dismiss()
                        }
                    }
                }

                2 -> {
                    when (configMode) {
                        0 -> {
                            try {
                                // hasBluetoothConnect is true below API 31, so older devices
                                // always take the toggle path. toggleBluetooth is static but is
                                // called only when the panel has a controlCenterUtils; without one
                                // the tile refreshes with no change.
                                val requiresBT = hasBluetoothConnect((container as TaskPanelView)
                                    .mContext)
                                if (requiresBT) {
                                    if (container.controlCenterUtils != null) {
                                        ControlCenterUtils.toggleBluetooth()
                                    }
                                    TaskPanelView.refreshTasks(container)
                                } else {
                                    // Without the permission, the listener, which must be an
                                    // AppMainService, opens the Bluetooth permission page. A null
                                    // listener means nothing happens and the panel stays open.
                                    val listener = container.listener
                                    if (listener != null) {
                                        (listener as AppMainService).openPermissionPage(
                                            PERMISSION_BLUETOOTH, 1
                                        )
                                    }
                                }
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                        }

                        // This branch has no try, so a failed cast or toggle reaches the caller,
                        // unlike the task-panel branch above.
                        1 -> {
                            val layout = position
                            val requiresBT = hasBluetoothConnect(
                                (container as SettingsPanelView).mContext
                            )
                            if (requiresBT) {
                                if (container.controlCenterUtils != null) {
                                    ControlCenterUtils.toggleBluetooth()
                                }
                                container.adapterView?.notifyItemChanged(layout)
                            } else {
                                val listener = container.listener
                                if (listener != null) {
                                    (listener as AppMainService).openPermissionPage(
                                        PERMISSION_BLUETOOTH, 3
                                    )
                                }
                            }
                        }

                        else -> {
                            val moveIndex = position
                            val requiresBT = hasBluetoothConnect(
                                (container as SettingsPanelView2).mContext
                            )
                            if (requiresBT) {
                                if (container.controlCenterUtils != null) {
                                    ControlCenterUtils.toggleBluetooth()
                                }
                                container.adapterView?.notifyItemChanged(moveIndex)
                            } else {
                                val listener = container.listener
                                if (listener != null) {
                                    (listener as AppMainService).openPermissionPage(
                                        PERMISSION_BLUETOOTH, 2
                                    )
                                }
                            }
                        }
                    }
                }

                3, 4 -> {
                    when (configMode) {
                        0 -> {
                            try {
                                (container as TaskPanelView).controlCenterUtils?.toggleRotation()
                                val flag1 = container.controlCenterUtils!!.isAutoRotateEnabled()
                                if (flag1) {
                                    container.arrAppTaskList.set(
                                        position,
                                        createTaskModel(4)
                                    )
                                } else {
                                    container.arrAppTaskList.set(
                                        position, createTaskModel(3)
                                    )
                                }
                                TaskPanelView.refreshTasks(container)
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                        }

                        1 -> {
                            val moveindex = position
                            container as SettingsPanelView
                            container.controlCenterUtils?.toggleRotation()
                            val flag1 = container.controlCenterUtils!!.isAutoRotateEnabled()
                            if (flag1) {
                                // The settings panel keeps its tiles in arrMoreSettingList and
                                // refreshes only this row. The second settings panel below does
                                // the same with settingList.
                                container.arrMoreSettingList.set(
                                    position, createTaskModel(4)
                                )
                            } else {
                                container.arrMoreSettingList.set(
                                    position, createTaskModel(3)
                                )
                            }

                            container.adapterView?.notifyItemChanged(moveindex)
                        }

                        else -> {
                            val moveindex = position
                            container as SettingsPanelView2
                            container.controlCenterUtils?.toggleRotation()
                            val flag1 = container.controlCenterUtils!!.isAutoRotateEnabled()
                            if (flag1) {
                                container.settingList.set(
                                    position,
                                    createTaskModel(4)
                                )
                            } else {
                                container.settingList.set(
                                    position, createTaskModel(3)
                                )
                            }
                            container.adapterView?.notifyItemChanged(moveindex)
                        }
                    }
                }

                5 -> {
                    try {
                        // Location is not toggled here. The request is posted as an AppEventModel
                        // to EventManager and the panel closes; a failed cast is printed.
                        getEventTracker()?.post(AppEventModel("Location"))
                        when (configMode) {
                            0 -> TaskPanelView.dismissService(container as TaskPanelView)
                            1 -> (container as SettingsPanelView).hideService()
                            else -> (container as SettingsPanelView2).dismiss()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                6 -> {
                    // Id 6 only swaps overlay views through the service, and the task panel
                    // ignores it. The settings panel replaces its hint view with the menu view,
                    // and the second settings panel replaces its menu view with the panel view. A
                    // null listener leaves everything as it is.
                    when (configMode) {
                        0 -> {}
                        1 -> {
                            container as SettingsPanelView
                            if (container.listener != null) {
                                val service = container.listener!! as AppMainService
                                service.removeHintView()
                                service.addMenuView()
                            }
                        }

                        else -> {
                            container as SettingsPanelView2
                            if (container.listener != null) {
                                val listener = container.listener
                                if (listener != null) {
                                    val service = listener as AppMainService
                                    service.removeMenuView()
                                    service.addPanelView()
                                }
                            }
                        }
                    }
                }

                7, 12 -> {
                    // adjustVolume(1, 1) is ADJUST_RAISE with FLAG_SHOW_UI, so the system volume
                    // slider appears. Id 12 passes -1, which is ADJUST_LOWER. The panel is not
                    // closed for either id.
                    val swipeDirection =
                        (context.getSystemService(Context.AUDIO_SERVICE) as AudioManager)
                    val margin = 1
                    if (taskId == 7) {
                        swipeDirection.adjustVolume(1, margin)
                    } else {
                        swipeDirection.adjustVolume(-1, margin)
                    }
                }

                8, 9, 10 -> {
                    // The ringer branch switches on taskSpec.taskType, not taskId, so the tile's
                    // stored type picks the step. 8 sets vibrate and stores tile 9, 9 sets silent
                    // and stores 10, and 10 sets normal and stores 8. The tile therefore shows the
                    // mode now in force, and three taps complete the cycle. A taskType outside 8
                    // to 10 changes nothing, though the panel still refreshes.
                    val ringerTaskId = taskSpec.taskType
                    when (configMode) {
                        0 -> {
                            try {
                                container as TaskPanelView
                                val audioManager = container.mContext
                                    .getSystemService(Context.AUDIO_SERVICE) as AudioManager
                                val notificationManager = container.mContext
                                    .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                                // From API 23, changing the ringer mode can need Do Not Disturb
                                // access. Without it, the access screen opens, the task panel is
                                // swapped for the touch view, and the method returns before any
                                // mode or tile changes.
                                if (Build.VERSION.SDK_INT >= 23 && !notificationManager.isNotificationPolicyAccessGranted) {
                                    val intent = Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS)
                                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    container.mContext.startActivity(intent)
                                    if (container.listener != null) {
                                        val listener = container.listener
                                        if (listener != null) {
                                            val service = listener as AppMainService
                                            service.removePanelView()
                                            service.addTouchView()
                                        }
                                    }
                                    return
                                }
                                // The inner try catches a failed mode change so the list still
                                // refreshes afterwards. The settings branches below have no such
                                // guard.
                                try {
                                    when (ringerTaskId) {
                                        8 -> {
                                            audioManager.ringerMode = AudioManager.RINGER_MODE_VIBRATE
                                            container.arrAppTaskList.set(position, createTaskModel(9))
                                        }

                                        9 -> {
                                            audioManager.ringerMode = AudioManager.RINGER_MODE_SILENT
                                            container.arrAppTaskList.set(position, createTaskModel(10))
                                        }

                                        10 -> {
                                            audioManager.ringerMode = AudioManager.RINGER_MODE_NORMAL
                                            container.arrAppTaskList.set(position, createTaskModel(8))
                                        }
                                    }
                                } catch (ignored: Exception) {
                                    ignored.printStackTrace()
                                }
                                TaskPanelView.refreshTasks(container)
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                        }

                        1 -> {
                            container as SettingsPanelView
                            val audioManager = container.mContext
                                .getSystemService(Context.AUDIO_SERVICE) as AudioManager
                            val notificationManager = container.mContext
                                .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                            // Same access check as the task panel, except that here the hint view
                            // is removed before the touch view is added.
                            if (Build.VERSION.SDK_INT >= 23 && !notificationManager.isNotificationPolicyAccessGranted) {
                                val intent = Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                container.mContext.startActivity(intent)
                                if (container.listener != null) {
                                    val service = container.listener!! as AppMainService
                                    service.removeHintView()
                                    service.addTouchView()
                                }
                                return
                            }
                            when (ringerTaskId) {
                                8 -> {
                                    audioManager.ringerMode = AudioManager.RINGER_MODE_VIBRATE
                                    container.arrMoreSettingList.set(position, createTaskModel(9))
                                }

                                9 -> {
                                    audioManager.ringerMode = AudioManager.RINGER_MODE_SILENT
                                    container.arrMoreSettingList.set(position, createTaskModel(10))
                                }

                                10 -> {
                                    audioManager.ringerMode = AudioManager.RINGER_MODE_NORMAL
                                    container.arrMoreSettingList.set(position, createTaskModel(8))
                                }
                            }
                            if (container.adapterView != null) {
                                container.adapterView!!.notifyItemChanged(position)
                            }
                        }

                        else -> {
                            container as SettingsPanelView2
                            val audioManager = container.context
                                .getSystemService(Context.AUDIO_SERVICE) as AudioManager
                            val notificationManager = container.context
                                .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                            // The second settings panel reads its context from container.context,
                            // and on the missing-access path it removes the menu view instead.
                            if (Build.VERSION.SDK_INT >= 23 && !notificationManager.isNotificationPolicyAccessGranted) {
                                val intent = Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                container.context.startActivity(intent)
                                if (container.listener != null) {
                                    val service = container.listener!! as AppMainService
                                    service.removeMenuView()
                                    service.addTouchView()
                                }
                                return
                            }
                            when (ringerTaskId) {
                                8 -> {
                                    audioManager.ringerMode = AudioManager.RINGER_MODE_VIBRATE
                                    container.settingList.set(position, createTaskModel(9))
                                }

                                9 -> {
                                    audioManager.ringerMode = AudioManager.RINGER_MODE_SILENT
                                    container.settingList.set(position, createTaskModel(10))
                                }

                                10 -> {
                                    audioManager.ringerMode = AudioManager.RINGER_MODE_NORMAL
                                    container.settingList.set(position, createTaskModel(8))
                                }
                            }
                            if (container.adapterView != null) {
                                container.adapterView!!.notifyItemChanged(position)
                            }
                        }
                    }
                }

                11 -> {
                    when (configMode) {
                        0 -> {
                            try {
                                // The opposite of the panel's current isFlashOn state is applied.
                                // hasCameraPermission is true below API 23, so older devices
                                // always toggle.
                                val cameraPermissionGranted =
                                    hasCameraPermission((container as TaskPanelView).mContext)
                                if (cameraPermissionGranted) {
                                    if (container.controlCenterUtils!!.isFlashOn) {
                                        container.controlCenterUtils?.turnOffFlash()
                                    } else {
                                        container.controlCenterUtils?.turnOnFlash()
                                    }
                                    TaskPanelView.refreshTasks(container)
                                } else {
                                    val listener = container.listener
                                    if (listener != null) {
                                        (listener as AppMainService).openPermissionPage(
                                            PERMISSION_CAMERA, 1
                                        )
                                    }
                                }
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                        }

                        1 -> {
                            val utilsActionHandlerCameraPermission = position

                            val requiresCamera = hasCameraPermission(
                                (container as SettingsPanelView).mContext
                            )
                            if (requiresCamera) {
                                if (container.controlCenterUtils!!.isFlashOn) {
                                    container.controlCenterUtils?.turnOffFlash()
                                } else {
                                    container.controlCenterUtils?.turnOnFlash()
                                }

                                if (container.adapterView != null) {
                                    container.adapterView!!.notifyItemChanged(utilsActionHandlerCameraPermission)
                                }
                            } else {
                                // The second argument to openPermissionPage differs per panel: 1
                                // for the task panel, 3 here and 2 for the second settings panel.
                                if (container.listener != null) {
                                    (container.listener!! as AppMainService).openPermissionPage(
                                        PERMISSION_CAMERA, 3
                                    )
                                }
                            }
                        }

                        else -> {
                            // Same as the settings branch, but it uses the view's context and
                            // passes 2 to the permission page.
                            val requiresCamera = hasCameraPermission(
                                (container as SettingsPanelView2).context
                            )
                            if (requiresCamera) {
                                if (container.controlCenterUtils!!.isFlashOn) {
                                    container.controlCenterUtils?.turnOffFlash()
                                } else {
                                    container.controlCenterUtils?.turnOnFlash()
                                }

                                if (container.adapterView != null) {
                                    container.adapterView!!.notifyItemChanged(position)
                                }
                            } else {
                                if (container.listener != null) {
                                    val listener = container.listener
                                    if (listener != null) {
                                        (listener as AppMainService).openPermissionPage(
                                            PERMISSION_CAMERA, 2
                                        )
                                    }
                                }
                            }
                        }
                    }
                }

                13 -> {
                    // ACTION_MAIN with CATEGORY_HOME opens the launcher. NEW_TASK is set because
                    // the context may not be an activity. The panel closes after the launch.
                    val homeIntent = Intent(Intent.ACTION_MAIN)
                    homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    homeIntent.addCategory(Intent.CATEGORY_HOME)
                    context.startActivity(homeIntent)
                    when (configMode) {
                        0 -> TaskPanelView.dismissService(container as TaskPanelView)
                        1 -> (container as SettingsPanelView).hideService()
                        else -> (container as SettingsPanelView2).dismiss()
                    }
                }

                14 -> {
                    // Recent and Back go through sendTaskEvent, which posts an
                    // accessibility-setting event instead of the task when the service is off. The
                    // panel closes either way.
                    sendTaskEvent(context, "RECENT")
                    when (configMode) {
                        0 -> TaskPanelView.dismissService(container as TaskPanelView)
                        1 -> (container as SettingsPanelView).hideService()
                        else -> (container as SettingsPanelView2).dismiss()
                    }
                }

                15 -> {
                    sendTaskEvent(context, "BACK")
                    when (configMode) {
                        0 -> TaskPanelView.dismissService(container as TaskPanelView)
                        1 -> (container as SettingsPanelView).hideService()
                        else -> (container as SettingsPanelView2).dismiss()
                    }
                }

                16 -> {
                    // The panel closes before the request is sent. Below API 28 the panel only
                    // closes and no screenshot event goes out.
                    when (configMode) {
                        0 -> TaskPanelView.dismissService(container as TaskPanelView)
                        1 -> (container as SettingsPanelView).hideService()
                        else -> (container as SettingsPanelView2).dismiss()
                    }

                    if (Build.VERSION.SDK_INT >= 28) {
                        sendTaskEvent(context, "Screenshot")
                    }
                }

                17 -> {
                    // Lock Screen, Location and Airplane post plain AppEventModel events and never
                    // check the accessibility service, unlike the tasks sent through
                    // sendTaskEvent.
                    getEventTracker()?.post(AppEventModel("Lock Screen"))
                    when (configMode) {
                        0 -> TaskPanelView.dismissService(container as TaskPanelView)
                        1 -> (container as SettingsPanelView).hideService()
                        else -> (container as SettingsPanelView2).dismiss()
                    }
                }

                18 -> {
                    try {
                        // Opens the data roaming settings screen through the ControlCenterUtils
                        // context. A missing screen is printed, and the panel still closes.
                        val uiInteractionManager =
                            Intent(Settings.ACTION_DATA_ROAMING_SETTINGS)
                        uiInteractionManager.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        utilsContext.startActivity(uiInteractionManager)
                    } catch (ignored: Exception) {
                        ignored.printStackTrace()
                    }

                    when (configMode) {
                        0 -> TaskPanelView.dismissService(container as TaskPanelView)
                        1 -> (container as SettingsPanelView).hideService()
                        else -> (container as SettingsPanelView2).dismiss()
                    }
                }

                19 -> {
                    getEventTracker()?.post(AppEventModel("Airplane"))
                    when (configMode) {
                        0 -> TaskPanelView.dismissService(container as TaskPanelView)
                        1 -> (container as SettingsPanelView).hideService()
                        else -> (container as SettingsPanelView2).dismiss()
                    }
                }

                20 -> when (configMode) {
                    0, 1 -> {}
                    else -> {
                        // Only the second settings panel handles id 20. It drops its menu view and
                        // puts a new SettingsPanelView into the window manager as the service's
                        // hint view.
                        container as SettingsPanelView2
                        if (container.listener != null) {
                            val listener = container.listener
                            if (listener != null) {
                                val service = listener as AppMainService
                                service.removeMenuView()
                                // Panel 2 is already removed at this point. If instance is
                                // null, no SettingsPanelView replaces it.
                                if (service.instance != null) {
                                    val serviceContext = service.instance!!
                                    val panelView = SettingsPanelView(serviceContext, service)
                                    service.hintView = panelView
                                    // The layout params come from the new view itself. If
                                    // windowManager is null, the view is still stored as hintView
                                    // but is not added.
                                    val viewLayoutParams = panelView.getmLayoutParams()
                                    service.windowManager?.addView(service.hintView, viewLayoutParams)
                                }
                            }
                        }
                    }
                }

                21, 22 -> {
                    // Ids 21 and 22 send the same SOS task event, and neither closes the panel.
                    sendTaskEvent(context, "SOS")
                }

                23 -> {
                    // On the task panel, id 23 swaps the panel for the overlay view through the
                    // service. The settings panels only close.
                    when (configMode) {
                        0 -> {
                            container as TaskPanelView
                            if (container.listener != null) {
                                val listener = container.listener
                                if (listener != null) {
                                    val service = listener as AppMainService
                                    service.removePanelView()
                                    service.addOverlayView()
                                }
                            }
                        }

                        1 -> (container as SettingsPanelView).hideService()
                        else -> (container as SettingsPanelView2).dismiss()
                    }
                }

                24 -> {
                    // expandNotificationsPanel is not in the public SDK, so it is reached by
                    // reflection on android.app.StatusBarManager. Without EXPAND_STATUS_BAR the
                    // block is skipped silently. A null service, a missing method or a refused
                    // call all land in the catch and show the toast.
                    if (ContextCompat.checkSelfPermission(
                            context,
                            Manifest.permission.EXPAND_STATUS_BAR
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        try {
                            val statusBarService = context.getSystemService("statusbar")!!
                            val expandMethod: Method = Class.forName(
                                "android.app.StatusBarManager"
                            ).getMethod("expandNotificationsPanel")
                            expandMethod.invoke(statusBarService)
                        } catch (ignored: Exception) {
                            Toast.makeText(
                                context,
                                "Expansion Not Working",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                    // The panel closes whether or not the expansion ran.
                    when (configMode) {
                        0 -> TaskPanelView.dismissService(container as TaskPanelView)
                        1 -> (container as SettingsPanelView).hideService()
                        else -> (container as SettingsPanelView2).dismiss()
                    }
                }

                25 -> {
                    // On the task panel the panel view is replaced by the menu view. Both settings
                    // panels ignore id 25.
                    when (configMode) {
                        0 -> {
                            container as TaskPanelView
                            if (container.listener != null) {
                                val listener = container.listener
                                if (listener != null) {
                                    val service = listener as AppMainService
                                    service.removePanelView()
                                    service.addMenuView()
                                }
                            }
                        }

                        else -> {}
                    }
                }

                26 -> {
                    try {
                        // The close is inside the try, after startActivity. When no app handles
                        // ACTION_VOICE_COMMAND, the exception skips the close and the panel stays
                        // open.
                        context.startActivity(
                            Intent(Intent.ACTION_VOICE_COMMAND).setFlags(
                                Intent.FLAG_ACTIVITY_NEW_TASK
                            )
                        )
                        when (configMode) {
                            0 -> TaskPanelView.dismissService(container as TaskPanelView)
                            1 -> (container as SettingsPanelView).hideService()
                            else -> (container as SettingsPanelView2).dismiss()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                28 -> {
                    // The event is posted first. Then the splash opens with the panel's mContext,
                    // which openSplashScreen can start from because it adds NEW_TASK, and finally
                    // the panel closes.
                    getEventTracker()?.post(AppEventModel("App Settings"))
                    when (configMode) {
                        0 -> {
                            openSplashScreen((container as TaskPanelView).mContext)
                            TaskPanelView.dismissService(container)
                        }

                        1 -> {
                            openSplashScreen((container as SettingsPanelView).mContext)
                            container.hideService()
                        }

                        else -> {
                            openSplashScreen((container as SettingsPanelView2).mContext)
                            container.dismiss()
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun buildPageTasks(pageIndex: Int): ArrayList<AppTaskModel?> {
            // Page 1 adds Favorite (23) and Device (25), giving 22 entries. Any other page index
            // gives 20.
            val useStatusBar = pageIndex == 1

            val taskList = ArrayList<AppTaskModel?>().apply {
                // Index 0 is always null, so tasks start at position 1 and anything reading the
                // list must accept a null entry.
                add(null)

                if (useStatusBar) {
                    add(createTaskModel(23))
                }

                add(createTaskModel(24))

                if (useStatusBar) {
                    add(createTaskModel(25))
                }

                add(createTaskModel(26))
                add(createTaskModel(28))
                add(createTaskModel(13))
                add(createTaskModel(14))
                add(createTaskModel(15))
                add(createTaskModel(16))
                add(createTaskModel(1))
                add(createTaskModel(2))
                // Rotation and ringer start as ids 3 and 8. performTaskAction later overwrites
                // these entries with 4, 9 or 10 as the state changes.
                add(createTaskModel(3))
                add(createTaskModel(5))
                add(createTaskModel(7))
                add(createTaskModel(8))
                add(createTaskModel(11))
                add(createTaskModel(12))
                add(createTaskModel(18))
                add(createTaskModel(19))
                add(createTaskModel(22))
                add(createTaskModel(21))
            }

            return taskList
        }

        @JvmStatic
        fun createTaskModel(viewTypeId: Int): AppTaskModel {
            // Ids with no case (0, 6, 27 and others) return the default model built here. For
            // every known id this pre-built item is discarded.
            val item = AppTaskModel()
            return when (viewTypeId) {
                23 -> AppTaskModel("Favorite", 23)
                24 -> AppTaskModel("Notification Center", 24)
                25 -> AppTaskModel("Device", 25)
                26 -> AppTaskModel("Assistant", 26)
                28 -> AppTaskModel("App Settings", 28)
                13 -> AppTaskModel("Home", 13)
                14 -> AppTaskModel("Recent", 14)
                15 -> AppTaskModel("Back", 15)
                16 -> AppTaskModel("Screenshot", 16)
                1 -> AppTaskModel("Wi_Fi", 1)
                2 -> AppTaskModel("Bluetooth", 2)
                3 -> AppTaskModel("Lock Rotation", 3)
                5 -> AppTaskModel("Location", 5)
                7 -> AppTaskModel("Volume Up", 7)
                8 -> AppTaskModel("Normal", 8)
                11 -> AppTaskModel("Flashlight", 11)
                12 -> AppTaskModel("Volume Down", 12)
                18 -> AppTaskModel("Data", 18)
                19 -> AppTaskModel("Airplane", 19)
                22 -> AppTaskModel("SOS", 22)
                21 -> AppTaskModel("Restart", 21)
                // Ids 4, 9 and 10 are not listed by buildPageTasks, but performTaskAction's
                // toggles write them back into the panels' lists.
                4 -> AppTaskModel("Auto Rotate", 4)
                9 -> AppTaskModel("Vibrate", 9)
                10 -> AppTaskModel("Silent", 10)
                20 -> AppTaskModel("More", 20)
                17 -> AppTaskModel("Lock Screen", 17)
                else -> item
            }
        }

        @JvmStatic
        fun sendTaskEvent(context: Context, taskName: String) {
            try {
                // When the accessibility service is off, the task is dropped and a prompt event
                // named AccessibilitySetting is posted instead. The task name is sent only when
                // the service is on, and any failure is printed.
                if (!isAccessibilityServiceEnabled(context)) {
                    val eventManager = getEventTracker()
                    eventManager?.post(
                        AppEventModel("Accessibility" + "Setting")
                    )
                } else {
                    val eventManager = getEventTracker()
                    eventManager?.post(
                        AppTaskEvent(taskName)
                    )
                }
            } catch (ignored: Exception) {
                ignored.printStackTrace()
            }
        }

        @JvmStatic
        fun isAccessibilityServiceEnabled(mContext: Context): Boolean {
            try {
                // Each colon-separated entry of the enabled-services setting is compared with this
                // value, ignoring case. The value is the package name, a slash and the service's
                // full class name, for example a.b/a.b.Service.
                val serviceName = (mContext.packageName + "/" + CustomAccessibilityService::class.java.canonicalName)
                var accessibilityEnabled = 0
                try {
                    // A missing ACCESSIBILITY_ENABLED setting leaves the value at 0. Any value
                    // other than 1 returns false without reading the service list.
                    accessibilityEnabled = Settings.Secure.getInt(
                        mContext.applicationContext.contentResolver,
                        Settings.Secure.ACCESSIBILITY_ENABLED
                    )
                } catch (ignored: Settings.SettingNotFoundException) {
                    ignored.printStackTrace()
                }
                val colonSplitter = TextUtils.SimpleStringSplitter(':')
                if (accessibilityEnabled == 1) {
                    val settingValue = Settings.Secure.getString(
                        mContext.applicationContext.contentResolver,
                        Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES
                    )
                    if (settingValue != null) {
                        colonSplitter.setString(settingValue)
                        while (colonSplitter.hasNext()) {
                            val accessibilityService = colonSplitter.next()
                            if (accessibilityService.equals(serviceName, ignoreCase = true)) {
                                return true
                            }
                        }
                    }
                }
            } catch (ignored: Exception) {
                ignored.printStackTrace()
            }
            return false
        }

        @JvmStatic
        fun hasBluetoothConnect(context: Context?): Boolean {
            // Unlike hasBluetoothConnectGranted, this takes any Context, and performTaskAction
            // passes the panels' contexts to it. On API 31 and later a null context throws from
            // the !!.
            if (Build.VERSION.SDK_INT >= 31) {
                return ContextCompat.checkSelfPermission(context!!, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED
            }
            return true
        }

        @JvmStatic
        fun hasCameraPermission(context: Context?): Boolean {
            // Same check as hasCameraAccess but taking a Context. It is true below API 23, and a
            // null context on later versions throws.
            if (Build.VERSION.SDK_INT >= 23) {
                return ContextCompat.checkSelfPermission(context!!, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
            }
            return true
        }

        // Treats null, empty, whitespace-only and the literal "null" as blank
        @JvmStatic
        fun isBlank(text: String?): Boolean {
            // Examples: "  " and " null " return true, while "Null" returns false because the
            // comparison is case-sensitive. The trim removes only characters at or below the space
            // character, so tabs and newlines count as blank but a non-breaking space does not.
            if (text == null) {
                return true
            }
            if (text == "") {
                return true
            }
            if (text.trim { it <= ' ' } == "null") {
                return true
            }
            return text.trim { it <= ' ' }.isEmpty()
        }

        @JvmStatic
        fun getGradientDrawables(): ArrayList<GradientDrawable> {
            // The list is filled once into the shared TaskIcons list and that same list is
            // returned afterwards. A caller that changes a drawable should copy it first, as
            // getBackgroundDrawable does, or it changes the cached one for every user.
            if (TaskIcons.gradientDrawables.isEmpty()) {
                TaskIcons.gradientDrawables = ArrayList()
                // There are 32 entries, indexed 0 to 31 by the stored color positions: 21
                // gradients with two or three stops, then 11 solid colors written as two equal
                // stops.
                val colors = listOf(
                    listOf("#6a6a6a", "#000000"),
                    listOf("#ea5a6f", "#de791e", "#fccf3a"),
                    listOf("#f17b41", "#e05ba2", "#cd4bc9"),
                    listOf("#8929ad", "#436aac", "#43b7b8"),
                    listOf("#276174", "#33c58e", "#63fd88"),
                    listOf("#274b74", "#8233c5", "#e863fd"),
                    listOf("#574bcd", "#2999ad", "#41e975"),
                    listOf("#274b74", "#8233c5", "#e963fd"),
                    listOf("#879af2", "#d3208b", "#fda000"),
                    listOf("#363553", "#903775", "#e8458b"),
                    listOf("#5c2774", "#335cc5", "#637ffd"),
                    listOf("#3eadcf", "#abe9cd"),
                    listOf("#a88beb", "#f8ceec"),
                    listOf("#f1a7f1", "#fad0c4"),
                    listOf("#ff8489", "#d5adc8"),
                    listOf("#ff928b", "#ffac81"),
                    listOf("#fb8085", "#f9c1b1"),
                    listOf("#f9d976", "#f39f86"),
                    listOf("#fe5f75", "#fc9842"),
                    listOf("#233329", "#63d471"),
                    listOf("#fc575e", "#90d5ec"),

                    // == BASIC COLORS ==
                    listOf("#808080", "#808080"), // Gray
                    listOf("#FF0000", "#FF0000"), // Red
                    listOf("#808000", "#808000"), // Olive
                    listOf("#008000", "#008000"), // Green
                    listOf("#0000FF", "#0000FF"), // Blue
                    listOf("#008080", "#008080"), // Teal
                    listOf("#000080", "#000080"), // Navy
                    listOf("#FF00FF", "#FF00FF"), // Magenta
                    listOf("#800080", "#800080"), // Purple
                    listOf("#FF5733", "#FF5733"),
                    listOf("#DE3163", "#DE3163")  // Cerise
                )

                // Each entry becomes a gradient running from top-left to bottom-right, with stops
                // in list order.
                for (gradient in colors) {
                    val drawable = GradientDrawable(
                        GradientDrawable.Orientation.TL_BR,
                        gradient.map { Color.parseColor(it) }.toIntArray()
                    )
                    TaskIcons.gradientDrawables.add(drawable)
                }
            }
            return TaskIcons.gradientDrawables
        }

        @JvmStatic
        fun loadMoreAppsList() {
            try {
                val moreAppsAdsList: JSONArray =
                    AdConfig.remoteConfig.getJSONArray("MORE_APPS_ADS_LIST")
                // A non-empty list is replaced before parsing, so a reload does not append
                // duplicates. If the config has no such array, the throw happens before this point
                // and the old list is kept.
                if (TaskIcons.moreAppsList.size > 0) {
                    TaskIcons.moreAppsList = ArrayList()
                }
                val length = moreAppsAdsList.length()
                for (i2 in 0 until length) {
                    // parseAppInfo catches its own errors, so a bad field adds a partly filled
                    // model. An element that is not an object throws from getJSONObject and ends
                    // the loop there, keeping the models already added.
                    val model = parseAppInfo(moreAppsAdsList.getJSONObject(i2))
                    TaskIcons.moreAppsList.add(model)
                }
            } catch (e2: Exception) {
                e2.printStackTrace()
            }
        }

        @JvmStatic
        fun parseAppInfo(jsonObject: JSONObject?): ApplicationInfoModel {
            val infoModel = ApplicationInfoModel()
            try {
                // Fields are set in order, and the first missing key throws. Earlier fields keep
                // their values, while later ones, including appType, stay at the model's defaults.
                // A null object yields an entirely default model.
                infoModel.packageName = jsonObject!!.getString("APP_ADS_PACKAGE_NAME")
                infoModel.appName = jsonObject.getString("APP_ADS_TITLE_NAME")
                infoModel.iconUrl = jsonObject.getString("APP_ADS_ICON_URL")
                infoModel.appType = "ADS_APP"
            } catch (e2: Exception) {
                e2.printStackTrace()
            }
            return infoModel
        }

        @JvmStatic
        fun getBackgroundDrawable(context: Context, bgRes: Int): GradientDrawable {
            val gradients = getGradientDrawables()
            val i2: Int
            val radius: Float
            val shape: Int
            // Value 1 styles the button: shape 9 gives an oval from the assistive_touch_color_pos
            // gradient, and its 80 radius goes unused because applyCornerRadius sets no radii for
            // shape 9. Any other value gives a rectangle with all corners at 70 from
            // assistive_touch_bg_color_pos. Both positions default to 0, the first gradient.
            if (bgRes == 1) {
                shape = 9
                i2 = context.getSharedPreferences("assistive_touch", Context.MODE_PRIVATE)
                    .getInt("assistive_touch_color_pos", 0)
                radius = 80.0f
            } else {
                shape = 1
                i2 = context.getSharedPreferences("assistive_touch", Context.MODE_PRIVATE)
                    .getInt("assistive_touch_bg_color_pos", 0)
                radius = 70.0f
            }
            val temp = (if (i2 > gradients.size) gradients
                .get(0) else gradients.get(i2)).constantState!!.newDrawable().mutate() as GradientDrawable
            // A copy of the cached drawable gets the shape and radii, so the button and the
            // background keep their own look when they share a position.
            applyCornerRadius(radius, shape, temp)
            return temp
        }

        @JvmStatic
        fun applyCornerRadius(radius: Float, shape: Int, gradientBg: GradientDrawable) {
            // Shape 9 selects OVAL (1), and every other code draws a RECTANGLE (0) with corners
            // chosen below. The radii array holds x and y pairs for top-left, top-right,
            // bottom-right and bottom-left, in that order.
            if (shape == 9) {
                gradientBg.setShape(1)
            } else {
                gradientBg.setShape(0)
            }
            when (shape) {
                // Codes 1 and 2 round every corner; for example, radius 70 fills all eight values
                // with 70.
                1, 2 -> gradientBg.setCornerRadii(
                    floatArrayOf(
                        radius,
                        radius,
                        radius,
                        radius,
                        radius,
                        radius,
                        radius,
                        radius
                    )
                )

                // Code 3 rounds the left side: top-left and bottom-left.
                3 -> gradientBg.setCornerRadii(
                    floatArrayOf(
                        radius,
                        radius,
                        0.0f,
                        0.0f,
                        0.0f,
                        0.0f,
                        radius,
                        radius
                    )
                )

                // Code 4 rounds the right side: top-right and bottom-right.
                4 -> gradientBg.setCornerRadii(
                    floatArrayOf(
                        0.0f,
                        0.0f,
                        radius,
                        radius,
                        radius,
                        radius,
                        0.0f,
                        0.0f
                    )
                )

                // Code 5 rounds the two top corners.
                5 -> gradientBg.setCornerRadii(
                    floatArrayOf(
                        radius,
                        radius,
                        radius,
                        radius,
                        0.0f,
                        0.0f,
                        0.0f,
                        0.0f
                    )
                )

                // Code 6 rounds the two bottom corners.
                6 -> gradientBg.setCornerRadii(
                    floatArrayOf(
                        0.0f,
                        0.0f,
                        0.0f,
                        0.0f,
                        radius,
                        radius,
                        radius,
                        radius
                    )
                )

                // Code 7 rounds one diagonal: top-left and bottom-right.
                7 -> gradientBg.setCornerRadii(
                    floatArrayOf(
                        radius,
                        radius,
                        0.0f,
                        0.0f,
                        radius,
                        radius,
                        0.0f,
                        0.0f
                    )
                )

                // Code 8 rounds the other diagonal: top-right and bottom-left. Codes outside 1 to
                // 8 leave any radii the drawable already had.
                8 -> gradientBg.setCornerRadii(
                    floatArrayOf(
                        0.0f,
                        0.0f,
                        radius,
                        radius,
                        0.0f,
                        0.0f,
                        radius,
                        radius
                    )
                )
            }
        }

        @JvmStatic
        fun getTaskIconRes(taskId: Int): Int {
            // 0 means no icon, since Android never uses 0 as a resource id. It is returned for id
            // 0 and for ids without a case, among them 6, 17 and 27.
            var iconId = 0
            if (taskId != 0) {
                when (taskId) {
                    1 -> iconId = R.drawable.icn_task_wifi_on
                    2 -> iconId = R.drawable.icn_task_bluetooth
                    3 -> iconId = R.drawable.icn_task_rotation_lock
                    4 -> iconId = R.drawable.icn_task_rotation
                    5 -> iconId = R.drawable.icn_task_location
                    7 -> iconId = R.drawable.icn_task_volume_up
                    8 -> iconId = R.drawable.icn_task_normal
                    9 -> iconId = R.drawable.icn_task_vibrate
                    10 -> iconId = R.drawable.icn_task_silent
                    11 -> iconId = R.drawable.icn_task_flashlight
                    12 -> iconId = R.drawable.icn_task_volume_down
                    13 -> iconId = R.drawable.icn_task_home
                    14 -> iconId = R.drawable.icn_task_recent
                    15 -> iconId = R.drawable.icn_task_back_key
                    16 -> iconId = R.drawable.icn_task_screenshot
                    18 -> iconId = R.drawable.icn_task_data
                    19 -> iconId = R.drawable.icn_task_airplane_mode
                    20 -> iconId = R.drawable.icn_task_more
                    21 -> iconId = R.drawable.icn_task_restart
                    22 -> iconId = R.drawable.icn_task_sos
                    23 -> iconId = R.drawable.icn_task_favorite
                    24 -> iconId = R.drawable.icn_task_notification_center
                    25 -> iconId = R.drawable.icn_task_device
                    26 -> iconId = R.drawable.icn_task_google_assistant
                    28 -> iconId = R.drawable.icn_task_app_settings
                }
            }
            return iconId
        }
    }
}
