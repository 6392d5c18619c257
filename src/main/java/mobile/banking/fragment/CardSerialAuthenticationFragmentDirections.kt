/*
 * Builds the NavDirections a caller passes to a NavController to leave the card serial step. The
 * video action carries no arguments; the waiting action wraps its id with a state string, a status
 * flag and an optional message.
 */
package mobile.banking.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import mob.banking.android.R

/**
 * The actions of authentication_nav that leave CardSerialAuthenticationFragment, in the form of the navigation plugin.
 */
class CardSerialAuthenticationFragmentDirections private constructor() {

    companion object {
        fun cardSerialToVideoAuthenticationFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.cardSerial_to_videoAuthenticationFragment)

        /**
         * resultMessage may be null. The three values go unchanged into
         * ToWaitingAuthenticationFragment together with this action's id.
         */
        fun cardSerialAuthenticationFragmentToWaitingAuthenticationFragment(
            state: String,
            status: Boolean,
            resultMessage: String?
        ): NavDirections = ToWaitingAuthenticationFragment(
            R.id.cardSerialAuthenticationFragment_to_waitingAuthenticationFragment, state, status, resultMessage
        )
    }
}
