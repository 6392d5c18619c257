package mobile.banking.data.transfer.deposit.model.todeposit

import android.os.Parcelable
import mobile.banking.data.transfer.deposit.enums.PeriodType
import mobile.banking.data.transfer.deposit.model.common.ParcelableDomainEntity
import mobile.banking.data.transfer.deposit.model.common.serializedCreator

/**
 * One request of a deposit-to-deposit transfer: the inquiry fills the first group of fields, the
 * confirm the second (with the inquiry's transferId and the one-time password).
 */
data class DepositToDepositRequestDomainEntity(
    val sourceDepositNumber: String? = null,
    val destinationDepositNumber: String? = null,
    val amount: Long? = null,
    val currency: String? = null,
    val paymentId: String? = null,
    val sourceDepositDescription: String? = null,
    val destinationDepositDescription: String? = null,
    val transferId: String? = null,
    val sourceNumber: String? = null,
    val destinationNumber: String? = null,
    val sourceDescription: String? = null,
    val destinationDescription: String? = null,
    val dynamicPass: String? = null,
    val accountStatusName: Boolean? = null,
    val descriptionNumber: String? = null,
)

/**
 * What the bank says about a deposit transfer before it is made: the destination's owner, the id
 * the confirm must carry and whether a one-time password is needed.
 */
data class DepositInquiryResultDomainEntity(
    val transferId: String? = null,
    val depositName: String? = null,
    val needSecondFactor: Boolean? = null,
) : java.io.Serializable

data class DepositToDepositInquiryResponseDomainEntity(
    val inquiryResult: DepositInquiryResultDomainEntity? = null,
) : ParcelableDomainEntity() {
    companion object CREATOR : Parcelable.Creator<DepositToDepositInquiryResponseDomainEntity> by serializedCreator()
}

data class DepositToDepositConfirmResponseDomainEntity(
    val destinationDepositNumber: String? = null,
    val referenceNumber: String? = null,
) : ParcelableDomainEntity() {
    companion object CREATOR : Parcelable.Creator<DepositToDepositConfirmResponseDomainEntity> by serializedCreator()
}

/**
 * A transfer from a satchel (cartable) deposit: it waits in the satchel until expirationDate for
 * the other owners' signatures.
 */
data class SatchelDepositToDepositRequestDomainEntity(
    val sourceDepositNumber: String? = null,
    val destinationDepositNumber: String? = null,
    val amount: Long? = null,
    val currency: String? = null,
    val expirationDate: String? = null,
    val destinationDepositDescription: String? = null,
    val sourceDepositDescription: String? = null,
    val satchelDescription: String? = null,
    val satchelTitle: String? = null,
    val satchelExpirationDate: String? = null,
    val sourceNumber: String? = null,
    val destinationNumber: String? = null,
    val dynamicPass: String? = null,
    val transferId: String? = null,
    val srcDescription: String? = null,
    val dstDescription: String? = null,
    val paymentID: String? = null,
    val destinationName: String? = null,
    val accountStatusName: Boolean? = null,
)

data class SatchelDepositToDepositInquiryResponseDomainEntity(
    val inquiryResult: DepositInquiryResultDomainEntity? = null,
) : ParcelableDomainEntity() {
    companion object CREATOR : Parcelable.Creator<SatchelDepositToDepositInquiryResponseDomainEntity> by serializedCreator()
}

data class SatchelDepositToDepositConfirmResponseDomainEntity(
    val referenceNumber: String? = null,
) : ParcelableDomainEntity() {
    companion object CREATOR : Parcelable.Creator<SatchelDepositToDepositConfirmResponseDomainEntity> by serializedCreator()
}

/**
 * A deposit transfer repeated counts times, every day units of dayType, from startDate at time.
 */
data class ScheduledDepositRequestDomainEntity(
    val transferId: String? = null,
    val sourceNumber: String? = null,
    val destinationNumber: String? = null,
    val amount: Long? = null,
    val srcDescription: String? = null,
    val destDescription: String? = null,
    val paymentId: String? = null,
    val dynamicPass: String? = null,
    val startDate: String? = null,
    val time: String? = null,
    val day: Int? = null,
    val dayType: PeriodType? = null,
    val counts: Int? = null,
    val destinationName: String? = null,
    val needSecondFactor: Boolean? = null,
)

data class ScheduledDepositResponseDomainEntity(
    val referenceNumber: String? = null,
) : ParcelableDomainEntity() {
    companion object CREATOR : Parcelable.Creator<ScheduledDepositResponseDomainEntity> by serializedCreator()
}

/**
 * Asks for the one-time password of a scheduled transfer; the destination is a deposit or a Sheba number.
 */
data class ScheduledOTPTransferRequestDomainEntity(
    val sourceNumber: String? = null,
    val destinationNumber: String? = null,
    val amount: Long? = null,
    val transferId: String? = null,
)

data class ScheduledOTPTransferResponseDomainEntity(
    val expiresIn: Int? = null,
) : ParcelableDomainEntity() {
    companion object CREATOR : Parcelable.Creator<ScheduledOTPTransferResponseDomainEntity> by serializedCreator()
}
