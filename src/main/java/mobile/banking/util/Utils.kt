package mobile.banking.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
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

    /**
     * Opens the system page of this app, where the user can grant a permission refused for good.
     */
    fun gotoDetailApplication(context: Context) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
        context.startActivity(intent)
    }
}
