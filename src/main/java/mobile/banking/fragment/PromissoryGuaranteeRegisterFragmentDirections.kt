package mobile.banking.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import mob.banking.android.R

/**
 * The action of promissory_nav that leaves PromissoryGuaranteeRegisterFragment, in the form of the navigation plugin.
 */
class PromissoryGuaranteeRegisterFragmentDirections private constructor() {
    companion object {
        fun toPromissoryGuaranteePreviewFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.toPromissoryGuaranteePreviewFragment)
    }
}
