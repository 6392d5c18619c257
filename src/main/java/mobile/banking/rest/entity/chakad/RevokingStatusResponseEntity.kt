package mobile.banking.rest.entity.chakad

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The state of a cheque's revoking: its code and the bank's words for it.
 */
@Parcelize
data class RevokingStatusResponseEntity(
    var timestamp: Long? = null,
    var clientRequestId: String? = null,
    val status: Int? = null,
    val statusDescription: String? = null
) : Parcelable
