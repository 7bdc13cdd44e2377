/*
 * On each animation frame, moves a floating touch view toward the nearer side edge of the screen,
 * then pushes the new position to its window.
 */
package app.favourite

import android.animation.ValueAnimator

class EdgeSnapListener(private val touchView: FloatingTouchView) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val value: Float = valueAnimator.animatedValue as Float
        touchView.run {
            // A centre at or left of the screen middle goes left: x shrinks by the factor (1 -
            // value) each frame and reaches 0 at value 1. Otherwise x moves toward screenWidth;
            // for example, screenWidth 1080, x 900 and value 0.5 give x = 990.
            if (layoutParams!!.x + viewWidth / 2 <= screenWidth / 2) {
                layoutParams.x = ((1 - value) * layoutParams.x).toInt()
            } else {
                layoutParams.x += (value * (screenWidth - layoutParams.x)).toInt()
            }
            updateLayout()
        }
    }
}
