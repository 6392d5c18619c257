/*
 * Reads the Shahkar answer for the verify screen out of a navigation argument Bundle into an
 * immutable data class.
 */
package mobile.banking.fragment

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.navigation.NavArgs
import mobile.banking.rest.entity.ShahkarWithOTPMobileNumberResponseEntity

/**
 * The new number's Shahkar answer shown by the verify screen (in the form of navigation's generated arguments).
 */
data class VerifyChangeMobileNumberFragmentArgs(val shahkarWithOTPMobileNumberResponse: ShahkarWithOTPMobileNumberResponseEntity) : NavArgs {
    companion object {
        /**
         * JvmStatic lets Java callers use fromBundle as a static method. The typed BundleCompat
         * read returns null for a missing key or a null value, and both end in the exception.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): VerifyChangeMobileNumberFragmentArgs {
            bundle.classLoader = VerifyChangeMobileNumberFragmentArgs::class.java.classLoader
            return VerifyChangeMobileNumberFragmentArgs(
                BundleCompat.getParcelable(bundle, "shahkarWithOTPMobileNumberResponse", ShahkarWithOTPMobileNumberResponseEntity::class.java)
                    ?: throw IllegalArgumentException("Argument \"shahkarWithOTPMobileNumberResponse\" is missing.")
            )
        }
    }
}
