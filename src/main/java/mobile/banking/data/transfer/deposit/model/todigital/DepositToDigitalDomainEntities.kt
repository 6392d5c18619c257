/*
 * These are the domain forms of the deposit-to-digital transfer. The request is a plain data class
 * whose fields default to null, so one instance carries either the inquiry's or the confirm's
 * values. Both responses extend ParcelableDomainEntity: they go into a Parcel as their
 * Java-serialized form and come back through their CREATOR.
 */
package mobile.banking.data.transfer.deposit.model.todigital

import android.os.Parcelable
import mobile.banking.data.transfer.deposit.model.common.ParcelableDomainEntity
import mobile.banking.data.transfer.deposit.model.common.serializedCreator

/**
 * A transfer to a digital (neo) account named by its mobile number: the inquiry sends the number,
 * the confirm the account the inquiry found.
 */
data class DepositToDigitalRequestDomainEntity(
    val sourceDepositNumber: String? = null,
    val destinationDepositNumber: String? = null,
    val amount: Long? = null,
    val currency: String? = null,
    val paymentId: String? = null,
    val destinationAdditionalData: String? = null,
    val sourceNumber: String? = null,
    val destinationNumber: String? = null,
    val transferId: String? = null,
    val cellNumber: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val description: String? = null,
    val dynamicPass: String? = null,
    val srcNumber: String? = null,
    val needSecondFactor: Boolean? = null,
)

/**
 * The digital account behind a mobile number.
 */
data class DigitalAccountInfoDomainEntity(
    val sheba: String? = null,
    val cellphoneNumber: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
) : java.io.Serializable

/**
 * accountInfo is serialized along with this class, which works only because
 * DigitalAccountInfoDomainEntity is Serializable. Otherwise writeToParcel would throw.
 */
data class DepositToDigitalInquiryResponseDomainEntity(
    val transferId: String? = null,
    val accountInfo: DigitalAccountInfoDomainEntity? = null,
    val needSecondFactor: Boolean? = null,
) : ParcelableDomainEntity() {
    /**
     * The object is named CREATOR so Android finds it as the class's static creator.
     * serializedCreator takes this class as T and casts what readSerializable returns to it.
     */
    companion object CREATOR : Parcelable.Creator<DepositToDigitalInquiryResponseDomainEntity> by serializedCreator()
}

/**
 * This is the confirm answer: the destination IBAN and the transfer's referenceNumber.
 */
data class DepositToDigitalConfirmResponseDomainEntity(
    val destinationIban: String? = null,
    val referenceNumber: String? = null,
) : ParcelableDomainEntity() {
    /**
     * The creator's type must name this class, because the reified cast throws ClassCastException
     * when a parcel holds another type.
     */
    companion object CREATOR : Parcelable.Creator<DepositToDigitalConfirmResponseDomainEntity> by serializedCreator()
}
