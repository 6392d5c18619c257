package mobile.banking.util

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

/**
 * Constraint changes made from code on a laid-out ConstraintLayout.
 */
object ConstraintLayoutUtils {

    /**
     * Ties the start of the view (by id) to the start of the target (by id) inside the layout.
     */
    fun startToStart(layout: ConstraintLayout, viewId: Int, targetId: Int) {
        val constraintSet = ConstraintSet()
        constraintSet.clone(layout)
        constraintSet.connect(viewId, ConstraintSet.START, targetId, ConstraintSet.START)
        constraintSet.applyTo(layout)
    }
}
