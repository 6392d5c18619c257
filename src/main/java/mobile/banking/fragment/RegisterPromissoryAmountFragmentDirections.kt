/*
 * Gives the navigation request from the amount step to the information step, carrying the note's
 * request entity. The companion factory returns the private data class as a plain NavDirections.
 */
package mobile.banking.fragment

import android.os.Bundle
import androidx.navigation.NavDirections

import mob.banking.android.R
import mobile.banking.rest.entity.PromissoryRequestInputEntity

/**
 * The action of promissory_nav that leaves RegisterPromissoryAmountFragment, in the form of the navigation plugin.
 */
class RegisterPromissoryAmountFragmentDirections private constructor() {

    /**
     * The request is non-null here. It is written under promissoryRequest, the key
     * RegisterPromissoryDetailsInformationFragmentArgs reads and refuses when it is missing or
     * null.
     */
    private data class ToRegisterPromissoryInformationFragment(val promissoryRequest: PromissoryRequestInputEntity) : NavDirections {
        override val actionId: Int = R.id.toRegisterPromissoryInformationFragment
        override val arguments: Bundle
            get() = Bundle().apply { putParcelable("promissoryRequest", promissoryRequest) }
    }

    companion object {
        fun toRegisterPromissoryInformationFragment(promissoryRequest: PromissoryRequestInputEntity): NavDirections =
            ToRegisterPromissoryInformationFragment(promissoryRequest)
    }
}
