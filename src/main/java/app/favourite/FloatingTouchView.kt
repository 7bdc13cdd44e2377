/*
 * Shows a draggable overlay button in its own system window and turns touches into either a drag
 * or a tap. A down records where the finger grabbed the view. A move rewrites the shared window
 * params and pushes them through updateLayout. An up compares the last position with the down
 * position: a moved gesture snaps to the nearer side edge through EdgeSnapListener, and an unmoved
 * one opens the menu panel through the AppMainService listener or, without write-settings
 * permission, opens that settings screen.
 */
package app.favourite

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.WindowManager
import android.widget.LinearLayout
import app.assistive.tasks.TaskActions
import app.config.AppMainListener
import com.lorbedex.assistivetouch.ios.easytouch.R
import com.lorbedex.assistivetouch.ios.easytouch.service.AppMainService
import kotlin.math.roundToInt

/*
 * Floating touch view that can be dragged and clicked
 */
class FloatingTouchView(context: Context, appMainListener: AppMainListener?) : LinearLayout(context, null) {
    var mContext: Context = context
    var listener: AppMainListener? = appMainListener
    @JvmField
    val screenWidth: Int
    /**
     * Width recorded at the last measure; EdgeSnapListener uses it to find the view's centre.
     */
    @JvmField
    var viewWidth: Int = 0

    /**
     * Window params shared with EdgeSnapListener, which changes x directly; init assigns them
     * unconditionally despite the nullable type.
     */
    @JvmField
    val layoutParams: WindowManager.LayoutParams?
    @JvmField
    var rawX: Float = 0.0f
    @JvmField
    var rawY: Float = 0.0f
    /**
     * Finger position inside the view at the down event, subtracted on each move so the view does
     * not jump under the finger.
     */
    @JvmField
    var touchOffsetX: Float = 0.0f
    @JvmField
    var touchOffsetY: Float = 0.0f
    /**
     * Position at the down event, compared at the up event to tell a tap from a drag.
     */
    private var downRawX: Float = 0.0f
    private var downRawY: Float = 0.0f
    private var statusBarHeightPx: Int = 0
    val cardView: LinearLayout?

    init {
        screenWidth = getResources().getDisplayMetrics().widthPixels
        val screenHeight = getResources().getDisplayMetrics().heightPixels
        // The constructor receives 0 for type and flags; both are set on the next lines.
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, 0, 0, PixelFormat.TRANSPARENT
        )
        layoutParams = params
        // overlay window type depends on the platform version
        params.type = if (Build.VERSION.SDK_INT >= 26) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else WindowManager.LayoutParams.TYPE_PHONE
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        params.gravity = Gravity.TOP or Gravity.START
        // start at the right edge, vertically centred
        params.x = screenWidth
        params.y = screenHeight / 2
        cardView = LayoutInflater.from(getContext()).inflate(R.layout.lout_assistive_touch, this)
            .findViewById<LinearLayout>(R.id.cardAssistiveTouch)
        try {
            Handler(Looper.getMainLooper()).postDelayed(DelayedAction(this, 0), 3000)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (cardView != null) {
            try {
                cardView.setBackgroundDrawable(TaskActions.getBackgroundDrawable(mContext, 1))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Reads the top of the visible display frame on each call; if that fails, it returns the last
     * value read, which starts at 0.
     */
    private val statusBarHeight: Float
        /**read status bar height from app*/
        get() {
            try {
                val outRect = Rect()
                getWindowVisibleDisplayFrame(outRect)
                this.statusBarHeightPx = outRect.top
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return this.statusBarHeightPx.toFloat()
        }

    /**
     * Dim means alpha 0.4; otherwise alpha is restored to 1.0.
     */
    private fun dimTouchButton(dim: Boolean) {
        if (dim) {
            try {
                if (cardView != null) {
                    cardView.setAlpha(0.4f)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            try {
                if (cardView != null) {
                    cardView.setAlpha(1.0f)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Removes this button and adds the panel through AppMainService; a listener of another type
     * throws, and the exception is only logged.
     */
    fun openMenu() {
        try {
            if (listener != null) {
                (listener as AppMainService).removeTouchView()
                (listener as AppMainService).addPanelView()
            }
            dimTouchButton(false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Animates a 0-to-1 value through EdgeSnapListener to snap to the nearer edge, then posts
     * DelayedAction with code 1 to run 2 s later.
     */
    fun animateToEdge() {
        try {
            val valueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f)
            valueAnimator.addUpdateListener(EdgeSnapListener(this))
            valueAnimator.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            Handler(Looper.getMainLooper()).postDelayed(DelayedAction(this, 1), 2000)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The update is skipped when the view is not attached, because WindowManager.updateViewLayout
     * throws for a view it does not hold.
     */
    fun updateLayout() {
        try {
            if (getContext() != null) {
                val windowManager =
                    getContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
                if (isAttachedToWindow) {
                    windowManager.updateViewLayout(this, this.layoutParams)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getmLayoutParams(): WindowManager.LayoutParams? {
        return layoutParams
    }

    /**
     * viewWidth comes from getWidth(), so it reflects the last layout, not this measure pass.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        viewWidth = getWidth()
        getHeight()
    }

    //handler touch event
    override fun onTouchEvent(motionEvent: MotionEvent): Boolean {
        try {
            // Actions 0, 1 and 2 are MotionEvent.ACTION_DOWN, ACTION_UP and ACTION_MOVE.
            when (motionEvent.action) {
                // Down resets the current position to the down position, so an up with no move in
                // between counts as a tap.
                0 -> {
                    touchOffsetX = motionEvent.x
                    touchOffsetY = motionEvent.y
                    downRawX = motionEvent.rawX
                    // The status bar height is subtracted from y here and on move, so the down and
                    // move positions use the same origin.
                    downRawY = motionEvent.rawY - statusBarHeight
                    rawX = motionEvent.rawX
                    rawY = motionEvent.rawY - statusBarHeight
                }

                // Any move that changed rawX or rawY makes this a drag, even a one-pixel move.
                1 -> {
                    if (rawX != downRawX || rawY != downRawY) {
                        animateToEdge()
                    } else if (Build.VERSION.SDK_INT < 23 || Settings.System.canWrite(getContext())) {
                        openMenu()
                    } else {
                        val intent = Intent(
                            "android.settings.action.MANAGE_WRITE_SETTINGS",
                            Uri.parse("package:" + getContext().packageName)
                        )
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        getContext().startActivity(intent)
                    }
                }

                2 -> {
                    rawX = motionEvent.rawX
                    rawY = motionEvent.rawY - statusBarHeight
                    if (layoutParams != null) {
                        // Example: with the finger 30 px inside the view at rawX 500, x becomes
                        // 470.
                        layoutParams.x = (rawX - touchOffsetX).roundToInt()
                    }
                    if (layoutParams != null) {
                        layoutParams.y = (rawY - touchOffsetY).roundToInt()
                    }
                    updateLayout()
                    dimTouchButton(false)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The gesture is taken whatever the base view answers, so the move and up events of a
        // down on this unclickable view still arrive.
        super.onTouchEvent(motionEvent)
        return true
    }

    companion object {
        @JvmField
        var enabled: Boolean = false

        /**
         * Reduce alpha of touch view; run from a delayed callback
         */
        @JvmStatic
        fun dimTouchViewOnStart(floatingView: FloatingTouchView) {
            floatingView.dimTouchButton(true)
        }

        /**
         * Reduce alpha of touch view; run from a delayed callback
         */
        @JvmStatic
        fun dimTouchViewOnResume(floatingView: FloatingTouchView) {
            floatingView.dimTouchButton(true)
        }
    }
}
