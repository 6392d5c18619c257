/*
 * Receives SMS broadcasts and extracts an activation code from messages sent by configured
 * numbers. Subclasses supply the number list, the code extraction and the delivery. onReceive
 * stores the context, then hands intents with a data URI to MessageConnectionImpl and parses PDUs
 * from all other intents. Matching message bodies are joined in PDU order, and a non-empty code is
 * passed to setActivationCode.
 */
package mobile.banking.sms

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.telephony.SmsMessage

import com.android.javax.wireless.messaging.MessageConnectionImpl

import mobile.banking.util.Log
import mobile.banking.util.StandardizeNumberUtil

abstract class BaseSMSReceiver : BroadcastReceiver() {
    protected abstract fun getSMSNumbers(): Array<String>

    protected abstract fun getActivationCode(body: String?): String

    protected abstract fun setActivationCode(activationCode: String?)

    abstract fun isMobileType(): Boolean

    /**
     * Set at the start of every onReceive, so subclass callbacks see the current broadcast's
     * context; it is null before the first broadcast.
     */
    protected var context: Context? = null

    override fun onReceive(_context: Context, intent: Intent) {
        context = _context
        if (intent.data != null) getIntentData(_context, intent)
        else getFromBundle(intent)
    }

    private fun getIntentData(
        context: Context,
        intent: Intent,
    ) {
        val data = intent.data
        // Only this exact URI is handled: further delivery of the broadcast is stopped and the
        // intent goes to MessageConnectionImpl. Any other data URI is ignored.
        if (data.toString() == "sms://localhost:") {
            abortBroadcast()
            MessageConnectionImpl().handleReceive(context, intent, "mobile.banking.activity.StartActivity")
        }
    }

    private fun getFromBundle(intent: Intent) {
        try {
            // Built once per broadcast, before the loop, so every PDU is checked against the same
            // standardized set.
            val destinationNumbers = getSMSSenderMap()
            val intentExtras = intent.extras

            if (intentExtras != null) {
                val pdus = intentExtras.get("pdus") as Array<Any>?

                if (pdus != null) {
                    val messages = arrayOfNulls<SmsMessage>(pdus.size)
                    val body = StringBuilder()

                    for (i in pdus.indices) {
                        // Each PDU is decoded with the format extra from the same intent.
                        messages[i] = SmsMessage.createFromPdu(pdus[i] as ByteArray, intentExtras.getString("format"))
                        val toNumber =
                            StandardizeNumberUtil.standardize(
                                messages[i]?.originatingAddress,
                                true,
                                isMobileType(),
                            )
                        // Sender and configured numbers pass through the same standardize call
                        // with the same flags, so standardized forms are compared; a null result
                        // skips that part.
                        if (toNumber != null && destinationNumbers.contains(toNumber)) {
                            body.append(messages[i]?.messageBody)
                        }
                    }
                    // Extraction runs only if at least one part came from a listed sender, and an
                    // empty code is dropped, so setActivationCode never receives an empty string.
                    if (body.isNotEmpty()) {
                        val activationCode = getActivationCode(body.toString())
                        if (activationCode.isNotEmpty()) {
                            setActivationCode(activationCode)
                        }
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            // Any failure, such as a PDU that is not a byte array, is logged and no code is
            // delivered for this broadcast.
            Log.e(TAG, e.message, e)
        }
    }

    private fun getSMSSenderMap(): Set<String> {
        val sms = getSMSNumbers()
        val destinationNumbers: MutableSet<String> = LinkedHashSet()

        for (item in sms) {
            // Numbers that standardize to null are skipped and duplicates collapse; LinkedHashSet
            // keeps the configured order.
            val number = StandardizeNumberUtil.standardize(item, true, isMobileType())
            if (number != null && !destinationNumbers.contains(number)) {
                destinationNumbers.add(number)
            }
        }
        return destinationNumbers
    }

    companion object {
        private val TAG: String = OTPSMSReceiver::class.java.name
    }
}
