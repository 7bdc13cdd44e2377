/*
 * Keeps floating overlay windows (touch button, task panel, two settings panels and a favourite
 * overlay) on screen through the WindowManager, and feeds an event stream to a handler on the main
 * thread. Each add method builds a new view from the service and itself as listener and attaches
 * it; each remove method detaches only an attached view. The static FloatingTouchView.enabled flag
 * stops a second touch view from being added, so it must be cleared before another add can work.
 * onCreate must run first: the add methods return early while instance is null and use the
 * windowManager set there.
 */
package com.lorbedex.assistivetouch.ios.easytouch.service

import android.app.Service
import android.app.admin.DevicePolicyManager
import android.content.Context
import android.content.Intent
import android.hardware.camera2.CameraManager
import android.os.Build
import android.os.IBinder
import android.provider.Settings
import android.view.WindowManager
import com.lorbedex.assistivetouch.ios.easytouch.model.AppEventModel
import com.lorbedex.assistivetouch.ios.easytouch.ui.AppInPermissionActivity
import app.config.ActionWrapper
import app.config.AppMainListener
import app.config.AppPrefs
import app.config.SubscriptionErrorAction
import app.config.TouchNotification
import app.datastore.AppEventHandler
import app.favourite.FavouriteView
import app.favourite.FloatingTouchView
import app.favourite.SettingsPanelView
import app.favourite.SettingsPanelView2
import app.favourite.TaskPanelView
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.internal.util.RxRingBuffer
import rx.schedulers.Schedulers
import app.assistive.tasks.TaskActions

class AppMainService : Service(), AppMainListener {

    /**
     * Set only in onCreate; until then every add method does nothing.
     */
    var instance: AppMainService? = null
    var windowManager: WindowManager? = null
    var touchView: FloatingTouchView? = null
    var panelView: TaskPanelView? = null
    var overlayView: FavouriteView? = null
    var menuView: SettingsPanelView2? = null
    var hintView: SettingsPanelView? = null
    lateinit var prefUtils: AppPrefs
    /**
     * Stays null when there is no event tracker; register and unregister then get null.
     */
    private var subscription: Subscription? = null

    /**
     * WindowManager.removeView throws IllegalArgumentException for a view that is not attached,
     * hence the isAttachedToWindow check; the field keeps its reference afterwards.
     */
    fun removeOverlayView() {
        overlayView?.let {
            if (it.isAttachedToWindow)
                windowManager?.removeView(overlayView)
        }
    }

    fun removeHintView() {
        hintView?.let {
            if (it.isAttachedToWindow)
                windowManager?.removeView(hintView)

        }
    }

    fun removeMenuView() {
        menuView?.let {
            if (it.isAttachedToWindow)
                windowManager?.removeView(menuView)

        }
    }

    fun removePanelView() {
        panelView?.let {
            if (it.isAttachedToWindow)
                windowManager?.removeView(panelView)

        }
    }

    /**
     * The flag is cleared before the view is removed, so after any exception here (printed, not
     * rethrown) it is already false and addTouchView will build a new view.
     */
    fun removeTouchView() {
        try {
            if (FloatingTouchView.enabled) {
                FloatingTouchView.enabled = false
                touchView?.getmLayoutParams()!!
                touchView?.getmLayoutParams()!!
                if (touchView!!.isAttachedToWindow)
                    windowManager?.removeView(touchView)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * screen 1, 2 and 3 close the panel, menu and hint view; any other value closes none of them.
     */
    fun openPermissionPage(type: String, screen: Int) {


        when (screen) {
            1 -> removePanelView()
            2 -> removeMenuView()
            3 -> removeHintView()
        }

        // A service has no activity task, so the activity must start with FLAG_ACTIVITY_NEW_TASK.
        val intent = Intent(this, AppInPermissionActivity::class.java)
            .putExtra("PERMISSION_PAGE_TYPE", type)
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)

        // Re-adds the touch button only if the enabled flag is false.
        addTouchView()
    }

    /**
     * A new view is built on every call and replaces the field; an earlier view is not removed
     * here.
     */
    fun addOverlayView() {
        val service = instance ?: return
        overlayView = FavouriteView(service, this)
        overlayView?.let { windowManager?.addView(it, it.getmLayoutParams()) }
    }

    fun addMenuView() {
        try {
            val service = instance ?: return
            menuView = SettingsPanelView2(service, this)
            menuView?.let { windowManager!!.addView(it, it.getmLayoutParams()) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun addPanelView() {
        val service = instance ?: return
        panelView = TaskPanelView(service, this)
        panelView?.let { windowManager?.addView(it, it.getmLayoutParams()) }
    }

    /**
     * Below Android M no overlay permission check is made. The flag is set before addView, so if
     * addView throws it stays true and later calls add nothing.
     */
    fun addTouchView() {
        val service = instance ?: return

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            return
        }
        if (!FloatingTouchView.enabled) {
            touchView = FloatingTouchView(service, this)
            touchView?.let {
                val params = it.getmLayoutParams()
                FloatingTouchView.enabled = true
                windowManager?.addView(it, params)
            }
        }
    }


    override fun onCreate() {
        super.onCreate()
        instance = this
        prefUtils = AppPrefs(this)

        // from Android O on the service has to run in the foreground
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForeground(1, TouchNotification.builder(this).build())
        }


        val cameraManager = instance?.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        val devicePolicyManager = getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager
        // instance was just set to this, so the safe call cannot yield null here.
        windowManager = instance?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        if (prefUtils.isTouchEnabled(this)) {
            addTouchView()
        }
        // Events are observed on the io scheduler and delivered on the main thread with a buffer
        // of RxRingBuffer.SIZE, and onBackpressureBuffer holds any overflow; errors go to
        // SubscriptionErrorAction. If any step throws, the exception is printed and the service
        // runs without event handling.
        try {
            val bus = TaskActions.getEventTracker()
            if (bus != null) {
                val events = bus.observeEvents(AppEventModel::class.java)
                val io = Schedulers.io()
                val observable = events.subscribeOn(io)
                val mainThread = AndroidSchedulers.mainThread()
                val bufferSize = RxRingBuffer.SIZE
                val observed = observable.observeOn(mainThread, bufferSize).onBackpressureBuffer()
                val handler = AppEventHandler(this, 2)
                subscription = observed.subscribe(ActionWrapper(1, handler), SubscriptionErrorAction(11))
            }
            TaskActions.getEventTracker()?.register(this, subscription)
        } catch (exxx: Exception) {
            exxx.printStackTrace()
        }


    }

    /**
     * The service cannot be bound; it works only as a started service.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onDestroy() {
        // The overlays go with the service, and the shared flag is cleared, so a new service adds
        // its touch view again; the handler stops taking events.
        removeTouchView()
        removePanelView()
        removeMenuView()
        removeHintView()
        removeOverlayView()
        TaskActions.getEventTracker()?.unregister(this, subscription)
        super.onDestroy()
    }

    companion object {
        const val INITIAL_MODE = 0
    }

}
