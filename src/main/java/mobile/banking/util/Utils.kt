package mobile.banking.util

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

object Utils {

    /**
     * A text view as wide as its parent, in the app's font, to be added to a layout in code.
     */
    fun createDynamicTextView(context: Context): TextView {
        val textView = TextView(context)
        textView.layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        Util.setTypeface(textView)
        return textView
    }
}
