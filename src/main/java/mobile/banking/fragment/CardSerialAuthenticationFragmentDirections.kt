package mobile.banking.fragment

import android.os.Bundle

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import mob.banking.android.R

/**
 * The actions of authentication_nav that leave CardSerialAuthenticationFragment, in the form of the navigation plugin.
 */
class CardSerialAuthenticationFragmentDirections private constructor() {

    private data class CardSerialAuthenticationFragmentToWaitingAuthenticationFragment(
        val state: String,
        val status: Boolean,
        val resultMessage: String?
    ) : NavDirections {
        override val actionId: Int = R.id.cardSerialAuthenticationFragment_to_waitingAuthenticationFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                putString("state", state)
                putBoolean("status", status)
                putString("resultMessage", resultMessage)
            }
    }

    companion object {
        fun cardSerialToVideoAuthenticationFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.cardSerial_to_videoAuthenticationFragment)

        fun cardSerialAuthenticationFragmentToWaitingAuthenticationFragment(
            state: String,
            status: Boolean,
            resultMessage: String?
        ): NavDirections = CardSerialAuthenticationFragmentToWaitingAuthenticationFragment(state, status, resultMessage)
    }
}
