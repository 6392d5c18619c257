package mobile.banking.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import mob.banking.android.R

/**
 * The action of promissory_nav that leaves PromissoryInquiryFragment, in the form of the navigation plugin.
 */
class PromissoryInquiryFragmentDirections private constructor() {
    companion object {
        fun toConfirmPromissoryDetailsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.toConfirmPromissoryDetailsFragment)
    }
}
