/*
 * Holds an OTP reply that lacks the code itself; all fields are nullable, and @Parcelize generates
 * its Parcelable implementation.
 */
package mobile.banking.rest.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HarimV2OTPResponseEntity(
        var clientRequestId: String?,
        var timestamp: Long?,
        var otpTimeOut: String?,
        var mobileNumber: String?
) : Parcelable
