/*
 * A RelativeLayout that, in each constructor, inflates view_relative_with_logo into itself;
 * attributes and style go only to the superclass.
 */
package mobile.banking.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import mob.banking.android.R

class RelativeLayoutWithLogo : RelativeLayout {
    constructor(context: Context) : super(context) {
        initiateView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initiateView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initiateView(context)
    }

    /**
     * The inflated content is added first, so children from XML or code come after it in order.
     */
    private fun initiateView(context: Context) {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.view_relative_with_logo, this, true)
    }
}
