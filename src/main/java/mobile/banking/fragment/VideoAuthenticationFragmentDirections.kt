package mobile.banking.fragment

import android.os.Bundle
import androidx.navigation.NavDirections

import mob.banking.android.R

/**
 * The action of authentication_nav that leaves VideoAuthenticationFragment, in the form of the navigation plugin.
 */
class VideoAuthenticationFragmentDirections private constructor() {

    private data class VideoToWaitingAuthenticationFragment(val state: String, val status: Boolean, val resultMessage: String?) : NavDirections {
        override val actionId: Int = R.id.video_to_waitingAuthenticationFragment
        override val arguments: Bundle
            get() = Bundle().apply {
                putString("state", state)
                putBoolean("status", status)
                putString("resultMessage", resultMessage)
            }
    }

    companion object {
        fun videoToWaitingAuthenticationFragment(state: String, status: Boolean, resultMessage: String?): NavDirections =
            VideoToWaitingAuthenticationFragment(state, status, resultMessage)
    }
}
