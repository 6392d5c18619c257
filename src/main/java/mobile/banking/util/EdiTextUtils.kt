package mobile.banking.util

import android.widget.EditText
import android.widget.TextView

/**
 * Puts a text that comes from the server or the model on a field.
 */
object EdiTextUtils {

    /**
     * Sets the text only when it differs from the field's, so a field's own watcher does not go
     * round again; an edit field keeps its cursor at the end.
     */
    @JvmStatic
    fun setText(podEditText: TextView?, serverText: String?) {
        if (podEditText == null || podEditText.text.toString() == (serverText ?: ""))
            return
        podEditText.text = serverText
        if (podEditText is EditText)
            podEditText.setSelection(podEditText.text.length)
    }
}
