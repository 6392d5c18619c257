/*
 * Shows or hides a view by running a ValueAnimator over its layout height. expand and collapse
 * share animateHeight, which sets the height on each frame and, at the end, runs the caller's step
 * and puts the height back to WRAP_CONTENT so that the view can later resize with its content.
 */
package mobile.banking.util.animation

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import androidx.core.animation.doOnEnd

/**
 * Shows or hides a view by animating its height (300 ms unless given).
 */
object ExpandCollapseUtil {

    @JvmStatic
    @JvmOverloads
    fun expand(view: View, duration: Long = 300) {
        // Measured at the parent's exact width with unbounded height, so measuredHeight is the
        // full height to grow to.
        view.measure(
            View.MeasureSpec.makeMeasureSpec((view.parent as? View)?.width ?: 0, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        animateHeight(view, 0, view.measuredHeight, duration) { it.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT }
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    @JvmOverloads
    fun collapse(view: View, duration: Long = 300) {
        animateHeight(view, view.height, 0, duration) {
            // Hidden only when the animation ends, so the shrinking is seen first.
            it.visibility = View.GONE
            it.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    private fun animateHeight(view: View, from: Int, to: Int, duration: Long, end: (View) -> Unit) {
        ValueAnimator.ofInt(from, to).apply {
            this.duration = duration
            addUpdateListener {
                view.layoutParams.height = it.animatedValue as Int
                view.requestLayout()
            }
            doOnEnd { end(view); view.requestLayout() }
        }.start()
    }
}
