package mobile.banking.data.cheque.inquiry.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import mobile.banking.data.general.model.CustomerTypeResponseDomainEntity

data class ChequeOwnerStatusRequestDomainEntity(
    val nationalCode: String?,
    val customerType: CustomerTypeResponseDomainEntity?,
    val sayadId: String?,
)

/**
 * The owner's name and the colour of their cheque status (1 white, 2 yellow, 3 orange, 4 brown,
 * 5 red); handed to the result screen as its argument.
 */
@Parcelize
data class ChequeOwnerStatusResponseDomainEntity(
    val fullName: String? = null,
    val statusColor: Int? = null,
) : Parcelable

data class DibaRequestDomainEntity(val sayadId: String?)

data class DibaResponseDomainEntity(val status: String?, val description: String?)
