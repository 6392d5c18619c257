package mobile.banking.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import mob.banking.android.R

/**
 * The actions of authentication_nav that leave WaitingAuthenticationFragment, in the form of the navigation plugin.
 */
class WaitingAuthenticationFragmentDirections private constructor() {
    companion object {
        fun actionCardSerialToVideoAuthenticationFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_cardSerial_to_videoAuthenticationFragment)
    }
}
