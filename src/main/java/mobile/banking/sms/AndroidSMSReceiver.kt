/*
 * Supplies the sender list, code extraction and delivery step that BaseSMSReceiver asks for,
 * passing any code found to the card activation confirm screen when that is the last activity.
 */
package mobile.banking.sms

import mobile.banking.activity.CardActivationCodeConfirmActivity
import mobile.banking.activity.GeneralActivity
import mobile.banking.util.ActivationUtil

class AndroidSMSReceiver : BaseSMSReceiver() {

    override fun getSMSNumbers(): Array<String> {
        // Splits into 98, 98, 2000, duplicate included.
        return "98,98,2000".split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
    }

    override fun getActivationCode(body: String?): String {
        return ActivationUtil.extractCode(body)
    }

    override fun setActivationCode(activationCode: String?) {
        // Null or empty codes, or any other last activity, are dropped silently.
        if (!activationCode.isNullOrEmpty() && GeneralActivity.lastActivity != null && GeneralActivity.lastActivity is CardActivationCodeConfirmActivity) {
            (GeneralActivity.lastActivity as CardActivationCodeConfirmActivity).setActivationCode(
                activationCode
            )
        }
    }

    override fun isMobileType(): Boolean {
        return true
    }
}
