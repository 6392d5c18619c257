/*
 * Keeps at most one message dialog open at a time: each new error dialog first closes the previous
 * one, and any screen can check or dismiss it through the single shared reference.
 */
package mobile.banking.util

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog

/**
 * The one message dialog a screen shows at a time.
 */
object DialogUtils {

    private var dialog: Dialog? = null

    fun showErrorDialog(activity: Activity, message: String) {
        dismissDialog()
        // A finishing activity gets no new dialog, although the old one has still been closed.
        if (activity.isFinishing) return
        dialog = AlertDialog.Builder(activity)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    fun isShowingDialog(): Boolean = dialog?.isShowing == true

    fun dismissDialog() {
        try {
            dialog?.dismiss()
        } catch (e: Exception) {
            Log.e("dismissDialog", e.message)
        }
        dialog = null
    }
}
