/*
 * Dispatches one-argument callbacks by an integer kind fixed at construction, casting the stored
 * target to the type each kind expects. Kinds 0, 5, 7 and any unlisted kind are completion
 * handlers routed through onCompletion. Kind 0 records a FileStore failure and unregisters its
 * file path, kind 5 resumes a continuation, kind 7 releases a semaphore, and the rest cancel a
 * CancellationTokenSource. Kind 1 turns an AppTaskEvent into an accessibility global action, and
 * kind 2 routes an AppEventModel to overlay, settings or app-launch work on an AppMainService.
 * Kinds 3, 4 and 6 return a computed string or exception instead of Unit.
 */
package app.datastore

import android.accessibilityservice.AccessibilityService
import android.content.Intent
import android.os.Build
import android.provider.Settings
import app.assistive.tasks.TaskActions
import app.favourite.FloatingTouchView
import com.google.android.gms.tasks.CancellationTokenSource
import com.lorbedex.assistivetouch.ios.easytouch.MyApp
import com.lorbedex.assistivetouch.ios.easytouch.extensions.CustomAccessibilityService
import com.lorbedex.assistivetouch.ios.easytouch.model.AppEventModel
import com.lorbedex.assistivetouch.ios.easytouch.model.AppTaskEvent
import com.lorbedex.assistivetouch.ios.easytouch.service.AppMainService
import com.lorbedex.assistivetouch.ios.easytouch.ui.AskAccessibilityPermissionActivity
import com.lorbedex.assistivetouch.ios.easytouch.ui.TakeScreenShotActivity
import kotlin.jvm.internal.Lambda

/**
 * Both properties are read-only, so an instance keeps one role for its whole life, and invoke and
 * onCompletion switch on the same kind value.
 */
class AppEventHandler(
    val target: Any?,
    val kind: Int,
) : Lambda<Any?>(1), (Any?) -> Any?, app.lambdas.OneArgFunction {

    /**
     * e is the completion cause and is null on normal completion; only kind 0 looks at it, and the
     * other kinds act the same either way.
     */
    fun onCompletion(e: Throwable?) {
        when (kind) {
            0 -> {
                // The Failed state is set before the path is released, so a store that completed
                // with an error reports it through its state; a null cause leaves the state as it
                // was.
                if (e != null) (target as FileStore).state.value = Failed(e)
                // The path is removed from the library's activeFiles on every completion, while
                // holding its activeFilesLock.
                @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
                synchronized(androidx.datastore.core.SingleProcessDataStore.activeFilesLock) {
                    androidx.datastore.core.SingleProcessDataStore.activeFiles.remove((target as FileStore).file().absolutePath)
                }
            }
            // Resumes with success even when e is non-null, so a waiting coroutine continues
            // normally after a failed or cancelled completion.
            5 -> (target as kotlinx.coroutines.CancellableContinuation<Unit>)
                .resumeWith(Result.success(Unit))
            7 -> (target as kotlinx.coroutines.sync.Semaphore).release()
            else -> (target as CancellationTokenSource).cancel()
        }
    }

    /**
     * o1 is cast to the type the kind expects. In kinds 1 and 2 that cast sits outside the try
     * blocks, so an argument of the wrong type throws ClassCastException to the caller.
     */
    override fun invoke(o1: Any?): Any? {
        when (kind) {
            0 -> { onCompletion(o1 as Throwable?); return Unit }
            1 -> {
                o1 as AppTaskEvent
                // Exceptions from the target cast or from the global action are printed and
                // swallowed, so the method still returns Unit.
                try {
                    val type = o1.action
                    val service = target as CustomAccessibilityService
                    // Labels are compared exactly and case-sensitively; an action that matches
                    // none of them does nothing.
                    when {
                        "BACK" == type ->
                            service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_BACK)
                        "RECENT" == type ->
                            service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_RECENTS)
                        "Notification" == type ->
                            service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_NOTIFICATIONS)
                        "Screenshot" == type -> {
                            try {
                                // GLOBAL_ACTION_TAKE_SCREENSHOT exists only from API level 28, so
                                // on older releases the screenshot request is skipped.
                                if (Build.VERSION.SDK_INT >= 28) {
                                    service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_TAKE_SCREENSHOT)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        "SOS" == type ->
                            service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_POWER_DIALOG)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return Unit
            }
            // launchable decides between two paths: a non-blank action runs an overlay or settings
            // command, or a non-blank package is launched. An event with a set action and
            // launchable true therefore goes to the launch path, and its action is ignored.
            2 -> {
                o1 as AppEventModel
                try {
                    val action = o1.action
                    val pkg = o1.pkg
                    val isAppOpen = o1.launchable
                    try {
                        // Example: action "Location" with launchable false opens location
                        // settings. A null or blank action with launchable false fails both this
                        // test and the launch test below, so nothing happens.
                        if (action != null && !TaskActions.isBlank(action) && !isAppOpen) {
                            when {
                                action == "favouriteTaskOpen" -> {
                                    (target as AppMainService).apply { removeTouchView(); addOverlayView() }
                                    return Unit
                                }
                                action == "Screenshot" -> {
                                    val service = target as AppMainService
                                    // FLAG_ACTIVITY_NEW_TASK is needed on every startActivity here
                                    // because the calls come from a service context, which has no
                                    // activity task of its own.
                                    service.startActivity(
                                        Intent(service, TakeScreenShotActivity::class.java)
                                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                                    )
                                    return Unit
                                }
                                action == "Lock Screen" -> {
                                    return Unit
                                }
                                action == "touch_on_off" -> {
                                    val service = target as AppMainService
                                    // The current preference is read here: when enabled the touch
                                    // view is added (if not shown yet), otherwise the touch view,
                                    // the device panel and the favourites overlay are removed.
                                    if (service.prefUtils.isTouchEnabled(service)) {
                                        service.addTouchView()
                                    } else {
                                        service.apply { removeTouchView(); removeMenuView(); removeOverlayView() }
                                    }
                                    return Unit
                                }
                                action == "Airplane" -> {
                                    val service = target as AppMainService
                                    service.startActivity(
                                        Intent(Settings.ACTION_WIRELESS_SETTINGS)
                                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                                    )
                                    return Unit
                                }
                                action == "Location" -> {
                                    val service = target as AppMainService
                                    service.startActivity(
                                        Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                                    )
                                    return Unit
                                }
                                // The overlay, menu and panel views are each removed, with
                                // addTouchView called after every removal, before the permission
                                // screen is started.
                                action == "AccessibilitySetting" -> {
                                    val service = target as AppMainService
                                    service.apply { removeOverlayView(); addTouchView() }
                                    (target as AppMainService).apply { removeMenuView(); addTouchView() }
                                    (target as AppMainService).apply { removePanelView(); addTouchView() }
                                    val service2 = target as AppMainService
                                    service2.startActivity(
                                        Intent(service2, AskAccessibilityPermissionActivity::class.java)
                                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                                    )
                                    return Unit
                                }
                                action == "CHANGE_AT_COLOR" -> {
                                    val service = target as AppMainService
                                    // Recolours only when FloatingTouchView.enabled is set and
                                    // both touchView and its cardView are non-null; otherwise
                                    // nothing changes. Any exception while building or applying
                                    // the drawable is printed and ignored.
                                    if (FloatingTouchView.enabled) {
                                        service.touchView?.let { view ->
                                            view.cardView?.let { card ->
                                                try {
                                                    card.setBackgroundDrawable(
                                                        TaskActions.getBackgroundDrawable(
                                                            view.context,
                                                            1,
                                                        ),
                                                    )
                                                } catch (e: Exception) {
                                                    e.printStackTrace()
                                                }
                                            }
                                        }
                                    }
                                    return Unit
                                }
                                else -> return Unit
                            }
                        } else {
                            try {
                                // pkg is checked for blank before the pkg!! below. o1.flag then
                                // chooses between launching the package and opening its store page
                                // through TaskActions.openAppStore.
                                if (!TaskActions.isBlank(pkg) && isAppOpen) {
                                    if (!o1.flag) {
                                        val service = target as AppMainService
                                        val pm = service.packageManager
                                        var launchIntent: Intent? = null
                                        if (pm != null) {
                                            // getLaunchIntentForPackage returns null when the
                                            // package has no launcher activity or is not
                                            // installed.
                                            launchIntent = pm.getLaunchIntentForPackage(pkg!!)
                                        }
                                        launchIntent?.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                        // The launch goes through the application context of
                                        // MyApp.instance rather than the service. The safe calls
                                        // skip the launch when that instance or its context is
                                        // null.
                                        MyApp.instance?.applicationContext?.startActivity(launchIntent)
                                    } else {
                                        TaskActions.openAppStore((target as AppMainService), pkg)
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return Unit
            }
            // Concatenates the stored prefix with o1: target "ab" and line "cd" give "abcd".
            3 -> {
                val line = o1 as String
                return StringBuilder().append(target as String).append(line).toString()
            }
            4 -> {
                // IntRange is inclusive, so last + 1 turns it into the exclusive end that
                // subSequence expects: range 2..4 on "abcdef" yields "cde".
                val range = o1 as IntRange
                return (target as CharSequence).subSequence(range.first, range.last + 1).toString()
            }
            5 -> { onCompletion(o1 as Throwable?); return Unit }
            // Maps an exception through the stored function and keeps the result only when
            // res.message equals e.message or equals e.toString(). Otherwise, or if the mapper
            // throws, getOrNull gives null.
            6 -> {
                val e = o1 as Throwable
                val result = try {
                    val res = (target as (Throwable) -> Throwable).invoke(e)
                    // Example: IllegalStateException("x") has toString
                    // "java.lang.IllegalStateException: x", so a result whose message is "x" or
                    // that full string is kept, and one with message "y" becomes null.
                    Result.success<Throwable?>(
                        if (e.message == res.message || res.message == e.toString()) res else null,
                    )
                } catch (t: Throwable) {
                    Result.failure<Throwable?>(t)
                }
                return result.getOrNull()
            }
            7 -> { onCompletion(o1 as Throwable?); return Unit }
            else -> { onCompletion(o1 as Throwable?); return Unit }
        }
    }
}
