package mobile.banking.data.transfer.deposit.model.common

import android.os.Parcelable
import mobile.banking.data.transfer.deposit.enums.OTPTrxType

/**
 * Asks the bank to send the one-time password of a transfer; for Paya and Satna the Sheba number
 * goes in destinationDepositNo.
 */
data class OTPTransferRequestDomainEntity(
    val type: OTPTrxType? = null,
    val transferId: String? = null,
    val sourceDepositNo: String? = null,
    val destinationDepositNo: String? = null,
    val amount: String? = null,
)

/**
 * The password was sent; it stays valid for expiresIn seconds.
 */
data class OTPTransferResponseDomainEntity(
    val expiresIn: Int? = null,
) : ParcelableDomainEntity() {
    companion object CREATOR : Parcelable.Creator<OTPTransferResponseDomainEntity> by serializedCreator()
}
