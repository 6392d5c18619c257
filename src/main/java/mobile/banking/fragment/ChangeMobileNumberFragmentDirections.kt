/*
 * Wraps a mobile-number OTP response into NavDirections so that the verify step receives it as a
 * Parcelable argument. The public factory in the companion object is the only way outside this
 * class to build the private direction type.
 */
package mobile.banking.fragment

import android.os.Bundle
import androidx.navigation.NavDirections
import mob.banking.android.R
import mobile.banking.rest.entity.ShahkarWithOTPMobileNumberResponseEntity

/**
 * The action of change_mobile_number_nav that leaves ChangeMobileNumberFragment, in the form of the navigation plugin.
 */
class ChangeMobileNumberFragmentDirections private constructor() {

    private data class ToVerifyMobileNumberFragment(val response: ShahkarWithOTPMobileNumberResponseEntity) : NavDirections {
        override val actionId: Int = R.id.changeMobileNumber_to_verifyMobileNumberFragment
        /**
         * A new Bundle is built on every read and keyed "shahkarWithOTPMobileNumberResponse", so
         * the receiving screen must read that exact key.
         */
        override val arguments: Bundle
            get() = Bundle().apply { putParcelable("shahkarWithOTPMobileNumberResponse", response) }
    }

    companion object {
        fun changeMobileNumberToVerifyMobileNumberFragment(response: ShahkarWithOTPMobileNumberResponseEntity): NavDirections =
            ToVerifyMobileNumberFragment(response)
    }
}
