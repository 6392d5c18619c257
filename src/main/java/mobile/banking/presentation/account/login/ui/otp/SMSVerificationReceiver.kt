/*
 * Listens for SMS Retriever broadcasts. When the reported status is success, it takes the consent
 * intent carried in the broadcast extras and passes it to the callback given at construction.
 */
package mobile.banking.presentation.account.login.ui.otp

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

class SMSVerificationReceiver(
    private val onRetrieveConsent: (Intent?) -> Unit
) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent?.action) {
            val extras = intent.extras
            val status = extras?.get(SmsRetriever.EXTRA_STATUS) as Status

            // Only SUCCESS is handled; any other status code, such as a timeout, is ignored and
            // the callback never runs.
            when (status.statusCode) {
                CommonStatusCodes.SUCCESS -> {
                    // If the extra is absent, the callback receives null and is still invoked.
                    val consentIntent = extras?.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)
                    onRetrieveConsent(consentIntent)
                }
            }
        }
    }
}
