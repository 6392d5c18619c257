/*
 * These are the domain forms of the Sheba transfers: Paya, Satna, Pol, satchel Paya and Satna, and
 * scheduled Paya. Each request is a plain data class whose fields default to null, so one instance
 * can carry either the inquiry's or the confirm's values. Each response extends
 * ParcelableDomainEntity and crosses a Parcel as its Java-serialized form. Owners are held as
 * ArrayList<DestinationNamesDomainEntity>, and both of those types are Serializable, as that form
 * requires. The inquiry responses keep destinationNames as a var so a changed owner list can
 * replace it.
 */
package mobile.banking.data.transfer.deposit.model.tosheba

import android.os.Parcelable
import java.io.Serializable
import mobile.banking.data.transfer.deposit.enums.PeriodType
import mobile.banking.data.transfer.deposit.model.common.ParcelableDomainEntity
import mobile.banking.data.transfer.deposit.model.common.serializedCreator

/**
 * An owner of a destination Sheba, as the bank's inquiry names them.
 */
data class DestinationNamesDomainEntity(
    val firstName: String? = null,
    val lastName: String? = null,
) : Serializable {
    /**
     * It drops the null parts, joins the rest with one space and trims both ends. For example,
     * ("X", null) gives "X", (null, null) gives "", and ("X ", "Y") gives "X  Y", because inner
     * spaces stay. As a getter without a backing field, it is not serialized and is not part of
     * equals.
     */
    val fullName: String
        get() = listOfNotNull(firstName, lastName).joinToString(" ").trim()
}

/**
 * A Paya transfer to a Sheba number: the inquiry fills the first group of fields, the confirm the
 * second (with the inquiry's transfer id as id, the owners and the one-time password).
 */
data class PayaRequestDomainEntity(
    val sourceDepositNumber: String? = null,
    val destinationShebaNumber: String? = null,
    val amount: Long? = null,
    val paymentId: String? = null,
    val description1: String? = null,
    val description2: String? = null,
    val currency: String? = null,
    val commissionDepositNumber: String? = null,
    val replCode: String? = null,
    val sourceNumber: String? = null,
    val destinationNumber: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val sourceDescription: String? = null,
    val description: String? = null,
    val dynamicPass: String? = null,
    val babat: String? = null,
    val srcDepositNumber: String? = null,
    val id: String? = null,
    val destinationNames: ArrayList<DestinationNamesDomainEntity>? = null,
    val accountStatusName: String? = null,
    val needSecondFactor: Boolean? = null,
)

/**
 * What the bank says about a Sheba transfer before it is made. destinationNames may be replaced
 * by the owner the user corrects.
 */
data class PayaInquiryResponseDomainEntity(
    val transferId: String? = null,
    var destinationNames: ArrayList<DestinationNamesDomainEntity>? = null,
    val accountStatusName: String? = null,
    val needSecondFactor: Boolean? = null,
) : ParcelableDomainEntity() {
    /**
     * Android reads this companion as the static CREATOR field. createFromParcel returns the
     * object that writeToParcel serialized, cast to this class, and throws ClassCastException when
     * the parcel holds another type.
     */
    companion object CREATOR : Parcelable.Creator<PayaInquiryResponseDomainEntity> by serializedCreator()
}

/**
 * It holds only referenceNumber, the bank's reference for the Paya transfer that was made.
 */
data class PayaConfirmResponseDomainEntity(
    val referenceNumber: String? = null,
) : ParcelableDomainEntity() {
    /**
     * It uses the same serialized round trip as the inquiry answer's CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<PayaConfirmResponseDomainEntity> by serializedCreator()
}

/**
 * It is like PayaRequestDomainEntity, but it has srcDeposit instead of srcDepositNumber and lacks
 * description2 and sourceDescription. Fields left unset stay null.
 */
data class SatnaRequestDomainEntity(
    val sourceDepositNumber: String? = null,
    val destinationShebaNumber: String? = null,
    val amount: Long? = null,
    val paymentId: String? = null,
    val description1: String? = null,
    val currency: String? = null,
    val replCode: String? = null,
    val commissionDepositNumber: String? = null,
    val sourceNumber: String? = null,
    val destinationNumber: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val description: String? = null,
    val dynamicPass: String? = null,
    val babat: String? = null,
    val srcDeposit: String? = null,
    val id: String? = null,
    val destinationNames: ArrayList<DestinationNamesDomainEntity>? = null,
    val accountStatusName: String? = null,
    val needSecondFactor: Boolean? = null,
)

/**
 * destinationNames is a var. Replacing it changes equals and hashCode, and copy() shares the same
 * list object with the original.
 */
data class SatnaInquiryResponseDomainEntity(
    val transferId: String? = null,
    var destinationNames: ArrayList<DestinationNamesDomainEntity>? = null,
    val accountStatusName: String? = null,
    val needSecondFactor: Boolean? = null,
) : ParcelableDomainEntity() {
    /**
     * The serialized round trip includes the owner list, because ArrayList and
     * DestinationNamesDomainEntity are both Serializable.
     */
    companion object CREATOR : Parcelable.Creator<SatnaInquiryResponseDomainEntity> by serializedCreator()
}

/**
 * It holds only the reference of the made Satna transfer.
 */
data class SatnaConfirmResponseDomainEntity(
    val referenceNumber: String? = null,
) : ParcelableDomainEntity() {
    /**
     * The same serialized round trip is typed to this class.
     */
    companion object CREATOR : Parcelable.Creator<SatnaConfirmResponseDomainEntity> by serializedCreator()
}

/**
 * It keeps a single destinationName beside destinationNames and has firstTwoIncomeEmp, which no
 * other Sheba request here has. It has no commissionDepositNumber.
 */
data class PolRequestDomainEntity(
    val sourceDepositNumber: String? = null,
    val destinationShebaNumber: String? = null,
    val amount: Long? = null,
    val paymentId: String? = null,
    val description2: String? = null,
    val replCode: String? = null,
    val currency: String? = null,
    val sourceNumber: String? = null,
    val destinationNumber: String? = null,
    val description: String? = null,
    val destinationName: String? = null,
    val babat: String? = null,
    val firstTwoIncomeEmp: Boolean? = null,
    val id: String? = null,
    val needSecondFactor: Boolean? = null,
    val dynamicPass: String? = null,
    val destinationNames: ArrayList<DestinationNamesDomainEntity>? = null,
    val accountStatusName: String? = null,
)

/**
 * It has the same shape as the Paya and Satna inquiry answers, including the replaceable
 * destinationNames.
 */
data class PolInquiryResponseDomainEntity(
    val transferId: String? = null,
    var destinationNames: ArrayList<DestinationNamesDomainEntity>? = null,
    val accountStatusName: String? = null,
    val needSecondFactor: Boolean? = null,
) : ParcelableDomainEntity() {
    /**
     * The cast in createFromParcel targets this class, so a parcel written by another entity fails
     * here.
     */
    companion object CREATOR : Parcelable.Creator<PolInquiryResponseDomainEntity> by serializedCreator()
}

/**
 * It holds only referenceNumber.
 */
data class PolConfirmResponseDomainEntity(
    val referenceNumber: String? = null,
) : ParcelableDomainEntity() {
    /**
     * The same serialized round trip is typed to this class.
     */
    companion object CREATOR : Parcelable.Creator<PolConfirmResponseDomainEntity> by serializedCreator()
}

/**
 * It mirrors PolOTPTransferRequestApiEntity field for field, with amount kept as a String. Unlike
 * its answer, it is not Parcelable.
 */
data class PolOTPTransferRequestDomainEntity(
    val amount: String? = null,
    val destinationShebaNo: String? = null,
    val sourceDepositNo: String? = null,
    val transferId: String? = null,
)

/**
 * expiresIn is the only value and is null when the bank sends none.
 */
data class PolOTPTransferResponseDomainEntity(
    val expiresIn: Int? = null,
) : ParcelableDomainEntity() {
    /**
     * The same serialized round trip is typed to this class.
     */
    companion object CREATOR : Parcelable.Creator<PolOTPTransferResponseDomainEntity> by serializedCreator()
}

/**
 * A Paya transfer from a satchel (cartable) deposit; the inquiry and the confirm fill their own fields.
 */
data class SatchelPayaRequestDomainEntity(
    val sourceDepositNumber: String? = null,
    val destinationShebaNumber: String? = null,
    val amount: Long? = null,
    val currency: String? = null,
    val paymentId: String? = null,
    val replCode: String? = null,
    val satchelExpirationDate: String? = null,
    val destinationDescription: String? = null,
    val satchelDescription: String? = null,
    val satchelTitle: String? = null,
    val sourceDescription: String? = null,
    val paymentID: String? = null,
    val transferId: String? = null,
    val sourceDeposit: String? = null,
    val destination: String? = null,
    val babat: String? = null,
    val expirationDate: String? = null,
    val commonDescriptions: String? = null,
    val commonDescription: String? = null,
    val dynamicPass: String? = null,
    val srcDepositNumber: String? = null,
    val destinationName: String? = null,
    val destinationLastname: String? = null,
    val destinationNames: ArrayList<DestinationNamesDomainEntity>? = null,
    val accountStatusName: String? = null,
    val needSecondFactor: Boolean? = null,
)

/**
 * It has the same shape as the plain Paya inquiry answer, because the satchel fields exist only on
 * the request side.
 */
data class SatchelPayaInquiryResponseDomainEntity(
    val transferId: String? = null,
    var destinationNames: ArrayList<DestinationNamesDomainEntity>? = null,
    val accountStatusName: String? = null,
    val needSecondFactor: Boolean? = null,
) : ParcelableDomainEntity() {
    /**
     * The same serialized round trip is typed to this class.
     */
    companion object CREATOR : Parcelable.Creator<SatchelPayaInquiryResponseDomainEntity> by serializedCreator()
}

/**
 * It holds only referenceNumber.
 */
data class SatchelPayaConfirmResponseDomainEntity(
    val referenceNumber: String? = null,
) : ParcelableDomainEntity() {
    /**
     * The same serialized round trip is typed to this class.
     */
    companion object CREATOR : Parcelable.Creator<SatchelPayaConfirmResponseDomainEntity> by serializedCreator()
}

/**
 * It is the Satna counterpart of SatchelPayaRequestDomainEntity. It lacks that class's
 * sourceDescription and commonDescription but keeps commonDescriptions, and it holds both
 * paymentId and paymentID.
 */
data class SatchelSatnaRequestDomainEntity(
    val sourceDepositNumber: String? = null,
    val destinationShebaNumber: String? = null,
    val amount: Long? = null,
    val currency: String? = null,
    val paymentId: String? = null,
    val replCode: String? = null,
    val satchelExpirationDate: String? = null,
    val destinationDescription: String? = null,
    val satchelDescription: String? = null,
    val satchelTitle: String? = null,
    val paymentID: String? = null,
    val transferId: String? = null,
    val sourceDeposit: String? = null,
    val destination: String? = null,
    val babat: String? = null,
    val expirationDate: String? = null,
    val commonDescriptions: String? = null,
    val dynamicPass: String? = null,
    val srcDepositNumber: String? = null,
    val destinationName: String? = null,
    val destinationLastname: String? = null,
    val destinationNames: ArrayList<DestinationNamesDomainEntity>? = null,
    val accountStatusName: String? = null,
    val needSecondFactor: Boolean? = null,
)

/**
 * It has the same shape as the other Sheba inquiry answers, so destinationNames can be replaced
 * here too.
 */
data class SatchelSatnaInquiryResponseDomainEntity(
    val transferId: String? = null,
    var destinationNames: ArrayList<DestinationNamesDomainEntity>? = null,
    val accountStatusName: String? = null,
    val needSecondFactor: Boolean? = null,
) : ParcelableDomainEntity() {
    /**
     * The same serialized round trip is typed to this class.
     */
    companion object CREATOR : Parcelable.Creator<SatchelSatnaInquiryResponseDomainEntity> by serializedCreator()
}

/**
 * It holds only referenceNumber.
 */
data class SatchelSatnaConfirmResponseDomainEntity(
    val referenceNumber: String? = null,
) : ParcelableDomainEntity() {
    /**
     * The same serialized round trip is typed to this class.
     */
    companion object CREATOR : Parcelable.Creator<SatchelSatnaConfirmResponseDomainEntity> by serializedCreator()
}

/**
 * A Paya transfer repeated counts times, every day units of dayType, from startDate at time.
 */
data class ScheduledPayaRequestDomainEntity(
    val transferId: String? = null,
    val sourceNumber: String? = null,
    val destinationNumber: String? = null,
    val amount: Long? = null,
    val sourceDescription: String? = null,
    val commonDescription: String? = null,
    val paymentID: String? = null,
    val dynamicPass: String? = null,
    val startDate: String? = null,
    val time: String? = null,
    val day: Int? = null,
    val dayType: PeriodType? = null,
    val counts: Int? = null,
    val srcDepositNumber: String? = null,
    val destinationName: String? = null,
    val destinationLastname: String? = null,
    val destinationNames: ArrayList<DestinationNamesDomainEntity>? = null,
    val babat: String? = null,
    val accountStatusName: String? = null,
    val needSecondFactor: Boolean? = null,
)

/**
 * A single referenceNumber answers for the whole schedule.
 */
data class ScheduledPayaResponseDomainEntity(
    val referenceNumber: String? = null,
) : ParcelableDomainEntity() {
    /**
     * The same serialized round trip is typed to this class.
     */
    companion object CREATOR : Parcelable.Creator<ScheduledPayaResponseDomainEntity> by serializedCreator()
}

/**
 * It is the answer to the scheduled Paya password request, and expiresIn is its only field.
 */
data class ScheduledPayaOTPTransferResponseDomainEntity(
    val expiresIn: Int? = null,
) : ParcelableDomainEntity() {
    /**
     * The same serialized round trip is typed to this class.
     */
    companion object CREATOR : Parcelable.Creator<ScheduledPayaOTPTransferResponseDomainEntity> by serializedCreator()
}
