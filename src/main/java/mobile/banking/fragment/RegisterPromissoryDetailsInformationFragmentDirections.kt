package mobile.banking.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import mob.banking.android.R

/**
 * The action of promissory_nav that leaves RegisterPromissoryDetailsInformationFragment, in the form of the navigation plugin.
 */
class RegisterPromissoryDetailsInformationFragmentDirections private constructor() {
    companion object {
        fun actionRegisterPromissoryInformationFragmentToRegisterPromissoryPreviewFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_registerPromissoryInformationFragment_to_registerPromissoryPreviewFragment)
    }
}
