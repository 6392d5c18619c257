/*
 * Supplies OTP sender numbers and message templates from runtime app config, falling back to the
 * built-in bank numbers. Senders are standardized without the mobile flag. A found code is sent as
 * a broadcast inside this app, and the same intent is passed to an optional callback.
 */
package mobile.banking.sms

import android.content.Intent

import mob.banking.lib.Config

import mobile.banking.util.AndroidAppConfig
import mobile.banking.util.RegexUtil

/**
 * do not use for parsing otp.
 */
@Deprecated("use SMS Retriever api")
class OTPSMSReceiver(
    /*
     * called with the broadcast intent that carries the extracted verification code
     * */
    private val onRetrieveConsent: ((Intent) -> Unit)? = null
) : BaseSMSReceiver() {
    override fun getSMSNumbers(): Array<String> {
        // Runtime config wins when present; otherwise the built-in list is used. A null from
        // either source gives an empty array, and then no sender can match.
        val bankSMSNumbers: Array<String> =
            if (AndroidAppConfig.getBankSMSNumbers() != null) {
                AndroidAppConfig.getBankSMSNumbers()?.toMutableList()
            } else {
                Config.BANK_SMS_NUMBERS.toMutableList()
            }?.toTypedArray() ?: arrayOf()
        return bankSMSNumbers
    }

    override fun isMobileType(): Boolean = false

    override fun getActivationCode(body: String?): String {
        val patterns: MutableList<String> = ArrayList()
        // The list always holds two entries, the core template first and the Shahkar template
        // second, whether or not each is configured.
        if (AndroidAppConfig.getActivationCoreSMSTemplate() != null) {
            AndroidAppConfig.getActivationCoreSMSTemplate()?.let { patterns.add(it) }
        } else {
            patterns.add("")
        }
        if (AndroidAppConfig.getActivationShahkarSMSTemplate() != null) {
            AndroidAppConfig.getActivationShahkarSMSTemplate()?.let { patterns.add(it) }
        } else {
            patterns.add("")
        }
        return RegexUtil.extractStringWithConvertingForbiddenCharacters(patterns, body)
    }

    override fun setActivationCode(activationCode: String?) {
        if (context == null) return

        // The action is prefixed with the package name, and setPackage limits delivery to this
        // app; the callback gets the same intent after it is sent.
        Intent("${context!!.packageName}.CodeSmsReceived").setPackage(context!!.packageName).also {
            context!!.sendBroadcast(it.putExtra("verificationCode", activationCode))
            onRetrieveConsent?.invoke(it)
        }
    }
}
