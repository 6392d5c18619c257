package mobile.banking.fragment

import androidx.navigation.NavDirections

import mob.banking.android.R

/**
 * The action of authentication_nav that leaves VideoAuthenticationFragment, in the form of the navigation plugin.
 */
class VideoAuthenticationFragmentDirections private constructor() {

    companion object {
        fun videoToWaitingAuthenticationFragment(
            state: String,
            status: Boolean,
            resultMessage: String?
        ): NavDirections = ToWaitingAuthenticationFragment(
            R.id.video_to_waitingAuthenticationFragment, state, status, resultMessage
        )
    }
}
