/*
 * Feeds hand-built SMS-DELIVER PDUs through an SMS_RECEIVED broadcast to this package and reads
 * CardActivationCodeConfirmActivity's activationCode field to see whether the code was filled.
 * CardActivationCodeRequestActivity.phone is a static that setUp sets and tearDown resets, so it
 * holds the same value in every test. receiveSms idles the main looper after each broadcast, so
 * the receiver has run before any assertion.
 */
package mobile.banking.sms

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.provider.Telephony
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import java.io.ByteArrayOutputStream
import mob.banking.android.R
import mobile.banking.activity.AboutActivity
import mobile.banking.activity.CardActivationCodeConfirmActivity
import mobile.banking.activity.CardActivationCodeRequestActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The bank's activation code SMS, as the system broadcasts it to the manifest's receiver,
 * fills the card services' activation form; an SMS from another number, or with the form not in
 * front, fills nothing.
 */
@RunWith(RobolectricTestRunner::class)
class ActivationSmsTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        CardActivationCodeRequestActivity.phone = "09120000001"
    }

    @After
    fun tearDown() {
        CardActivationCodeRequestActivity.phone = ""
    }

    /**
     * setup() brings the form to the resumed state, so it is the screen in front when the SMS
     * arrives.
     */
    private fun form(): CardActivationCodeConfirmActivity =
        Robolectric.buildActivity(CardActivationCodeConfirmActivity::class.java).setup().get()

    private fun receiveSms(sender: String, text: String) {
        context.sendBroadcast(
            Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION).setPackage(context.packageName)
                .putExtra("pdus", arrayOf<Any>(deliverPdu(sender, text))).putExtra("format", "3gpp")
        )
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun bankSmsFillsTheActivationCode() {
        val form = form()
        // The code in the text is in Persian digits; the form is expected to hold it as Latin
        // digits.
        receiveSms("2000", "Bank: your activation code is ۴۸۲۹۱۳")
        assertEquals("482913", form.findViewById<EditText>(R.id.activationCode).text.toString())
    }

    @Test
    fun otherSendersOrScreensGetNoCode() {
        val form = form()
        // A sender other than 2000 fills nothing, even with the form in front.
        receiveSms("+989121112233", "code 482913")
        assertEquals("", form.findViewById<EditText>(R.id.activationCode).text.toString())

        // With another activity built after the form, even the bank's SMS leaves the field empty.
        Robolectric.buildActivity(AboutActivity::class.java).setup()
        receiveSms("2000", "code 482913")
        assertEquals("", form.findViewById<EditText>(R.id.activationCode).text.toString())
    }

    companion object {
        /** A GSM SMS-DELIVER PDU from sender (an unknown-type number), its text in UCS2. */
        fun deliverPdu(sender: String, text: String): ByteArray {
            val pdu = ByteArrayOutputStream()
            pdu.write(0x00) // no service centre
            pdu.write(0x04) // SMS-DELIVER, no more messages
            // Only digits are encoded, so a leading "+" is dropped; "+989121112233" gives 12
            // digits.
            val digits = sender.filter { it.isDigit() }
            // The address length counts digits, not bytes: 4 for "2000".
            pdu.write(digits.length)
            pdu.write(if (sender.startsWith("+")) 0x91 else 0x81)
            // An odd digit count gets an F filler to complete the last byte, as in "12345F".
            val padded = if (digits.length % 2 == 0) digits else digits + "F"
            for (i in padded.indices step 2)
                // Each pair is written with its two digits swapped: "2000" gives bytes 0x02 and
                // 0x00, and "12345F" gives 0x21, 0x43 and 0xF5.
                pdu.write(Integer.parseInt("${padded[i + 1]}${padded[i]}", 16))
            pdu.write(0x00) // protocol
            pdu.write(0x08) // UCS2
            pdu.write(byteArrayOf(0x62, 0x10, 0x51, 0x21, 0x43, 0x65, 0x00)) // time stamp
            // Two bytes per character, so "code 482913" becomes 22 bytes.
            val body = text.toByteArray(Charsets.UTF_16BE)
            // write(int) keeps only the low eight bits, so the length byte matches only bodies
            // under 256 bytes, that is, texts under 128 characters.
            pdu.write(body.size)
            pdu.write(body)
            return pdu.toByteArray()
        }
    }
}
