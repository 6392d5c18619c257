/*
 * Checks a phone number locally for the activation screen and sends it for remote validation
 * through ShahkarValidateWithPhoneRequest.
 */
package mobile.banking.viewmodel

import android.app.Application

import mob.banking.android.R
import mobile.banking.request.ShahkarValidateWithPhoneRequest
import mobile.banking.util.Log
import mobile.banking.util.MobileUtil
import mobile.banking.util.ValidationUtil

class ActivatePhoneViewModel(application: Application) : BaseViewModel(application) {

    fun validatePhoneNumber(phoneNumber: String) {
        try {
            // Any exception from building or firing the request is logged and not rethrown, so
            // callers get no failure signal from this method.
            val request = ShahkarValidateWithPhoneRequest(phoneNumber)
            request.fire()
        } catch (e: Exception) {
            Log.e("${this.javaClass.simpleName}:ValidatePhoneNumberCallback", "${e.javaClass.name}: ${e.message}")
        }
    }

    /**
     * Returns the alert text when the number is blank or fails MobileUtil.validate, and null when
     * it passes both checks.
     */
    fun checkPolicy(phoneNumber: String): String? {
        return if (!ValidationUtil.hasValidValue(phoneNumber) || !MobileUtil.validate(phoneNumber)) {
            getString(R.string.activate_phone_alert0)
        } else {
            null
        }
    }
}
