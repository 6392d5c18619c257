package mobile.banking.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import mob.banking.android.R

/**
 * The action of promissory_nav that leaves ConfirmPromissoryDetailsFragment, in the form of the navigation plugin.
 */
class ConfirmPromissoryDetailsFragmentDirections private constructor() {
    companion object {
        fun toPromissoryGuaranteeRegisterFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.toPromissoryGuaranteeRegisterFragment)
    }
}
