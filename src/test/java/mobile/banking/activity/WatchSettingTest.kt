/*
 * Checks the count field on the watch settings screen. The helper types a value, presses OK, and
 * returns the message of any dialog that opens. The test then checks the empty and zero cases and
 * confirms that a valid value is saved.
 */
package mobile.banking.activity

import android.content.Intent
import android.widget.EditText
import android.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import mob.banking.android.R
import mobile.banking.dialog.MessageBox
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The smartwatch setting as the settings list opens it (ID_WATCH): the number of invoices sent to the watch
 * must be a number above 0, and is kept for the watch's requests.
 */
@RunWith(RobolectricTestRunner::class)
class WatchSettingTest {

    @Test
    fun invoiceCountIsCheckedAndKept() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val screen = Robolectric.buildActivity(WatchActivity::class.java, Intent(context, WatchActivity::class.java)).setup().get()
        val count = screen.findViewById<EditText>(R.id.etInvoiceCount)
        // The helper clears lastOpenDialog first, so a dialog from an earlier press is not read
        // again. It returns null when no dialog opens.
        fun okGives(text: String): String? {
            MessageBox.lastOpenDialog = null
            count.setText(text)
            screen.findViewById<android.view.View>(R.id.okButton).performClick()
            return MessageBox.lastOpenDialog?.findViewById<android.widget.TextView>(android.R.id.message)?.text?.toString()
        }
        // An empty field gives watch_alert_0, and "0" gives watch_alert_1.
        assertEquals(screen.getString(R.string.watch_alert_0), okGives(""))
        assertEquals(screen.getString(R.string.watch_alert_1), okGives("0"))
        // "25" passes both checks, so the screen finishes and stores "25" as a string under
        // "watch" in the default preferences.
        okGives("25")
        assertTrue(screen.isFinishing)
        assertEquals("25", PreferenceManager.getDefaultSharedPreferences(context).getString("watch", null))
    }
}
