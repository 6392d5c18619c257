package mobile.banking.extension

import android.content.Context
import android.widget.TextView
import androidx.core.content.ContextCompat

object TextViewExtension {

    /**
     * Sets the text colour from a colour resource.
     */
    fun TextView.setTextColor(context: Context, colorResourceId: Int) {
        setTextColor(ContextCompat.getColor(context, colorResourceId))
    }
}
