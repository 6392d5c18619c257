/*
 * Gives the navigation request from the guarantee preview to the result status screen, carrying
 * the finalize answer. The public factory hides the private data class that implements it.
 */
package mobile.banking.fragment

import android.os.Bundle
import androidx.navigation.NavDirections

import mob.banking.android.R
import mobile.banking.rest.entity.PromissoryFinalizeResponseModel

/**
 * The action of promissory_nav that leaves PromissoryGuaranteePreviewFragment, in the form of the navigation plugin.
 */
class PromissoryGuaranteePreviewFragmentDirections private constructor() {

    /**
     * Because this is a data class, two requests with equal responses compare equal. arguments
     * builds a new Bundle on each read and keeps a null response under its key.
     */
    private data class ToRegisterPromissoryResultStatusFragment(val response: PromissoryFinalizeResponseModel?) : NavDirections {
        override val actionId: Int = R.id.toRegisterPromissoryResultStatusFragment
        override val arguments: Bundle
            get() = Bundle().apply { putParcelable("response", response) }
    }

    companion object {
        fun toRegisterPromissoryResultStatusFragment(response: PromissoryFinalizeResponseModel?): NavDirections =
            ToRegisterPromissoryResultStatusFragment(response)
    }
}
