package mobile.banking.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import mob.banking.android.R

/**
 * The actions of promissory_nav that leave RegisterPromissoryListFragment, in the form of the navigation plugin.
 */
class RegisterPromissoryListFragmentDirections private constructor() {
    companion object {
        fun actionRegisterPromissoryListFragmentToRegisterPromissoryDetailsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_registerPromissoryListFragment_to_registerPromissoryDetailsFragment)
    }
}
