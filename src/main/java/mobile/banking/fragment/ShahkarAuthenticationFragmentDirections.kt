/*
 * Gives the navigation requests that leave the Shahkar step. One has no arguments and goes to the
 * birthday step. The other goes to the waiting screen with the step's state, success flag and
 * optional message. ToWaitingAuthenticationFragment takes its action id as a parameter, so
 * VideoAuthenticationFragmentDirections reuses it.
 */
package mobile.banking.fragment

import android.os.Bundle

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import mob.banking.android.R

/**
 * The actions of authentication_nav that leave ShahkarAuthenticationFragment, in the form of the navigation plugin.
 */
class ShahkarAuthenticationFragmentDirections private constructor() {

    companion object {
        fun actionShahkarToBirthdayAuthenticationFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_shahkar_to_birthdayAuthenticationFragment)

        fun shahkarAuthenticationFragmentToWaitingAuthenticationFragment(
            state: String,
            status: Boolean,
            resultMessage: String?
        ): NavDirections = ToWaitingAuthenticationFragment(
            R.id.shahkarAuthenticationFragment_to_waitingAuthenticationFragment, state, status, resultMessage
        )
    }
}

/**
 * An action of authentication_nav to WaitingAuthenticationFragment with the step's state.
 */
internal data class ToWaitingAuthenticationFragment(
    override val actionId: Int,
    val state: String,
    val status: Boolean,
    val resultMessage: String?
) : NavDirections {
    /**
     * Each read builds a new Bundle. WaitingAuthenticationFragmentArgs reads the keys state,
     * status and resultMessage, and a null resultMessage is stored under its key.
     */
    override val arguments: Bundle
        get() = Bundle().apply {
            putString("state", state)
            putBoolean("status", status)
            putString("resultMessage", resultMessage)
        }
}
