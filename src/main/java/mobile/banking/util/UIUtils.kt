package mobile.banking.util

import android.view.View
import android.view.ViewGroup

object UIUtils {

    /**
     * Sets the view's margins in pixels; a null margin keeps the one it has.
     */
    fun setMargins(view: View, left: Int? = 0, top: Int? = 0, right: Int? = 0, bottom: Int? = 0) {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.setMargins(left ?: params.leftMargin, top ?: params.topMargin, right ?: params.rightMargin, bottom ?: params.bottomMargin)
        view.layoutParams = params
    }
}
