package mobile.banking.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import mob.banking.android.R

/**
 * The action of promissory_nav that leaves RegisterPromissoryPreviewFragment, in the form of the navigation plugin.
 */
class RegisterPromissoryPreviewFragmentDirections private constructor() {
    companion object {
        fun actionRegisterPromissoryPreviewFragmentToRegisterPromissoryPaymentFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_registerPromissoryPreviewFragment_to_registerPromissoryPaymentFragment)
    }
}
