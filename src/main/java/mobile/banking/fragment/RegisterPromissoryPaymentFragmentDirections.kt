/*
 * Gives the navigation request from the payment step to the result status screen, carrying the
 * finalize answer, which may be null. A private data class implements it behind the companion
 * factory.
 */
package mobile.banking.fragment

import android.os.Bundle
import androidx.navigation.NavDirections

import mob.banking.android.R
import mobile.banking.rest.entity.PromissoryFinalizeResponseModel

/**
 * The action of promissory_nav that leaves RegisterPromissoryPaymentFragment, in the form of the navigation plugin.
 */
class RegisterPromissoryPaymentFragmentDirections private constructor() {

    private data class ActionRegisterPromissoryPaymentFragmentToRegisterPromissoryResultStatusFragment(val response: PromissoryFinalizeResponseModel?) : NavDirections {
        override val actionId: Int = R.id.action_registerPromissoryPaymentFragment_to_registerPromissoryResultStatusFragment
        /**
         * The key response matches what RegisterPromissoryResultStatusFragmentArgs reads. That
         * reader accepts a null value, so a null answer still navigates.
         */
        override val arguments: Bundle
            get() = Bundle().apply { putParcelable("response", response) }
    }

    companion object {
        fun actionRegisterPromissoryPaymentFragmentToRegisterPromissoryResultStatusFragment(response: PromissoryFinalizeResponseModel?): NavDirections =
            ActionRegisterPromissoryPaymentFragmentToRegisterPromissoryResultStatusFragment(response)
    }
}
