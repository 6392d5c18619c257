/*
 * Builds the NavDirections a caller passes to a NavController to leave the birthday step. One
 * action carries no arguments; the other wraps its action id with a state string, a status flag
 * and an optional result message.
 */
package mobile.banking.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import mob.banking.android.R

/**
 * The actions of authentication_nav that leave BirthdayAuthenticationFragment, in the form of the navigation plugin.
 */
class BirthdayAuthenticationFragmentDirections private constructor() {

    companion object {
        fun actionToCardSerialAuthenticationFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_to_cardSerialAuthenticationFragment)

        /**
         * resultMessage may be null. All three values go unchanged into
         * ToWaitingAuthenticationFragment together with this action's id.
         */
        fun birthdayAuthenticationFragmentToWaitingAuthenticationFragment(
            state: String,
            status: Boolean,
            resultMessage: String?
        ): NavDirections = ToWaitingAuthenticationFragment(
            R.id.birthdayAuthenticationFragment_to_waitingAuthenticationFragment, state, status, resultMessage
        )
    }
}
