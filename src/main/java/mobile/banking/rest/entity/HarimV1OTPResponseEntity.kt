/*
 * Holds an OTP reply whose fields are all nullable; @Parcelize generates its Parcelable
 * implementation so it can travel in Intents or Bundles.
 */
package mobile.banking.rest.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HarimV1OTPResponseEntity(
        var clientRequestId: String?,
        var timestamp: Long?,
        var otp: String?,
        var otpTimeOut: String?,
        var mobileNumber: String?
) : Parcelable
