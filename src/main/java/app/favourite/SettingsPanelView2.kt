/*
 * Builds a full-screen overlay panel that lists the saved setting tasks in a five-column grid. On
 * creation it loads the list from AppPrefs and swaps the rotation and ringer entries to match the
 * device's current auto-rotate state and ringer mode, then hands the list to SettingAdapter. Taps
 * on grid items go to GridItemClick, taps on the background to MultiActionClickListener and taps
 * on the card to ViewClickListener. dismiss swaps this panel back to the touch button through
 * AppMainService.
 */
package app.favourite

import android.content.Context
import android.graphics.PixelFormat
import android.graphics.drawable.GradientDrawable
import android.media.AudioManager
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.assistive.tasks.TaskActions
import app.config.AppMainListener
import app.config.AppPrefs
import app.config.ControlCenterUtils
import app.dialog.MultiActionClickListener
import app.menu.SettingAdapter
import com.lorbedex.assistivetouch.ios.easytouch.R
import com.lorbedex.assistivetouch.ios.easytouch.model.AppTaskModel
import com.lorbedex.assistivetouch.ios.easytouch.service.AppMainService

/**
 * Main settings panel to show system functions
 */
class SettingsPanelView2(context: Context, listener: AppMainListener?) : RelativeLayout(
    context, null
) {
    var mContext: Context = context
    var listener: AppMainListener? = listener
    var controlCenterUtils: ControlCenterUtils?
    var settingList: ArrayList<AppTaskModel?> = ArrayList<AppTaskModel?>()
    @JvmField
    val layoutParams: WindowManager.LayoutParams
    var adapterView: SettingAdapter? = null
    private var settingsView: View? = null
    var rvViewSettingsList: RecyclerView? = null
    var loutCard: LinearLayout? = null
    var loutMain: RelativeLayout? = null

    init {
        val appPrefs = AppPrefs(getContext())
        controlCenterUtils = ControlCenterUtils(getContext())
        // overlay window type depends on the platform version
        val windowType = if (Build.VERSION.SDK_INT >= 26) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else WindowManager.LayoutParams.TYPE_PHONE
        // Match-parent and not focusable, so the panel covers the screen without taking key input
        // focus.
        layoutParams = WindowManager.LayoutParams(
            WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, 0, 0, windowType,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSPARENT
        )
        layoutParams.gravity = Gravity.CENTER
        // Inflated without a parent and then added with explicit match-parent params, so the
        // layout fills this view.
        settingsView = LayoutInflater.from(getContext()).inflate(R.layout.lout_setting, null)
        val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        addView(settingsView, params)
        rvViewSettingsList = findViewById(R.id.rvSettingsList)
        loutCard = findViewById(R.id.loutCard)
        loutMain = findViewById(R.id.lout_main)
        // The list from AppPrefs replaces the empty initial list before any rotation or ringer
        // swap edits it.
        settingList = appPrefs.getSettingList(getContext())
        val drawable: GradientDrawable = TaskActions.getBackgroundDrawable(mContext, 2)
        loutCard?.setBackgroundDrawable(drawable)

        // show the rotation task that matches the current rotation state
        if (controlCenterUtils!!.isAutoRotateEnabled()) {
            replaceConflictingTask(AppTaskModel("Auto Rotate", 4), setOf(3), 4)
        } else {
            replaceConflictingTask(AppTaskModel("Lock Rotation", 3), setOf(4), 3)
        }

        // show the sound task that matches the current ringer mode
        val audioManager = getContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // AudioManager ringer modes 0, 1 and 2 are silent, vibrate and normal; any other value
        // leaves the list unchanged.
        when (audioManager.ringerMode) {
            0 -> replaceConflictingTask(AppTaskModel("Silent", 10), setOf(8, 9), 10)
            1 -> replaceConflictingTask(AppTaskModel("Vibrate", 9), setOf(8, 10), 9)
            2 -> replaceConflictingTask(AppTaskModel("Normal", 8), setOf(9, 10), 8)
        }

        adapterView = SettingAdapter(getContext(), settingList)
        val manager = GridLayoutManager(getContext(), 5)
        rvViewSettingsList?.layoutManager = manager
        rvViewSettingsList?.adapter = adapterView
        adapterView?.listener = GridItemClick(this, 1)
        loutMain?.setOnClickListener(MultiActionClickListener(this, 7))
        loutCard?.setOnClickListener(ViewClickListener(2))
    }

    /**
     * Dismiss view
     */
    fun dismiss() {
        // Removes the menu view, then re-adds the touch button; with a null listener nothing
        // happens, and a listener that is not AppMainService makes the cast throw.
        if (listener != null) {
            val service = listener as AppMainService
            service.removeMenuView()
            service.addTouchView()
        }
    }

    fun getmLayoutParams(): WindowManager.LayoutParams {
        return layoutParams
    }

    /**
     * Does nothing if the list already holds newTaskModel, as judged by AppTaskModel equality.
     * Otherwise it replaces only the first entry whose type is in conflictingTypes with
     * createTaskModel(replacementType). Null entries never match, and if no entry matches the list
     * stays as is. Example: with auto-rotate on and type 3 at index 2, index 2 becomes a type-4
     * task.
     */
    private fun replaceConflictingTask(
        newTaskModel: AppTaskModel,
        conflictingTypes: Set<Int>,
        replacementType: Int
    ) {
        if (settingList.contains(newTaskModel)) return

        for (i in settingList.indices) {
            val currentTask = settingList[i]
            if (currentTask?.type in conflictingTypes) {
                settingList[i] = TaskActions.createTaskModel(replacementType)
                return
            }
        }
    }

    companion object {
        const val DEFAULT_MODE: Int = 0
    }
}
