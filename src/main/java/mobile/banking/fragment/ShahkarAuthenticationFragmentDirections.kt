package mobile.banking.fragment

import android.os.Bundle

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import mob.banking.android.R

/**
 * The actions of authentication_nav that leave ShahkarAuthenticationFragment, in the form of the navigation plugin.
 */
class ShahkarAuthenticationFragmentDirections private constructor() {

    private data class ShahkarAuthenticationFragmentToWaitingAuthenticationFragment(
        val state: String,
        val status: Boolean,
        val resultMessage: String?
    ) : NavDirections {
        override val actionId: Int = R.id.shahkarAuthenticationFragment_to_waitingAuthenticationFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                putString("state", state)
                putBoolean("status", status)
                putString("resultMessage", resultMessage)
            }
    }

    companion object {
        fun actionShahkarToBirthdayAuthenticationFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_shahkar_to_birthdayAuthenticationFragment)

        fun shahkarAuthenticationFragmentToWaitingAuthenticationFragment(
            state: String,
            status: Boolean,
            resultMessage: String?
        ): NavDirections = ShahkarAuthenticationFragmentToWaitingAuthenticationFragment(state, status, resultMessage)
    }
}
