/*
 * These are the bodies of the Sheba transfer calls. Paya, Satna and Pol share the same fields in
 * their inquiry requests, inquiry responses, confirm requests and confirm responses. The satchel
 * Paya and Satna requests add satchelTitle, satchelDescription and expirationDate at both steps.
 * Each confirm resends the inquiry's fields and adds the inquiry's transferId, the
 * destinationNames it returned and dynamicPass. The Pol OTP and scheduled Paya entities cover the
 * password step and repeated transfers.
 */
package mobile.banking.data.transfer.deposit.api.model.tosheba

/**
 * The Sheba (IBAN) transfers: Paya, Satna and Pol, from a deposit or a satchel (cartable) deposit,
 * and scheduled Paya. An inquiry answers the destination's owners and the transfer id the confirm carries.
 */
class DestinationNamesApiEntity(
    val firstName: String? = null,
    val lastName: String? = null,
)

/**
 * It has the same fields as the Satna and Pol inquiry requests. reasonCode and
 * commissionDepositNumber go with the inquiry and again with the confirm.
 */
class PayaInquiryRequestApiEntity(
    val sourceDepositNumber: String?,
    val destinationShebaNumber: String?,
    val amount: Long?,
    val currency: String?,
    val paymentId: String?,
    val description: String?,
    val sourceDescription: String?,
    val reasonCode: String?,
    val commissionDepositNumber: String?,
)

/**
 * destinationNames is a list of owners and defaults to null, not to an empty list, when absent.
 * transferId must be sent back in the confirm.
 */
class PayaInquiryResponseApiEntity(
    val transferId: String? = null,
    val destinationNames: List<DestinationNamesApiEntity>? = null,
    val accountStatusName: String? = null,
    val needSecondFactor: Boolean? = null,
)

/**
 * It adds transferId, destinationNames and dynamicPass to the inquiry's fields. destinationNames
 * is the owner list sent back to the bank: either the one the inquiry returned or one the user has
 * corrected.
 */
class PayaConfirmRequestApiEntity(
    val transferId: String?,
    val sourceDepositNumber: String?,
    val destinationShebaNumber: String?,
    val amount: Long?,
    val currency: String?,
    val paymentId: String?,
    val description: String?,
    val sourceDescription: String?,
    val reasonCode: String?,
    val commissionDepositNumber: String?,
    val destinationNames: List<DestinationNamesApiEntity>?,
    val dynamicPass: String?,
)

/**
 * Only referenceNumber comes back once the transfer is made.
 */
class PayaConfirmResponseApiEntity(
    val referenceNumber: String? = null,
)

/**
 * Field for field it matches PayaInquiryRequestApiEntity, so only the type tells the two apart.
 */
class SatnaInquiryRequestApiEntity(
    val sourceDepositNumber: String?,
    val destinationShebaNumber: String?,
    val amount: Long?,
    val currency: String?,
    val paymentId: String?,
    val description: String?,
    val sourceDescription: String?,
    val reasonCode: String?,
    val commissionDepositNumber: String?,
)

/**
 * It has the same shape as the Paya inquiry answer, and transferId must go back in the Satna
 * confirm.
 */
class SatnaInquiryResponseApiEntity(
    val transferId: String? = null,
    val destinationNames: List<DestinationNamesApiEntity>? = null,
    val accountStatusName: String? = null,
    val needSecondFactor: Boolean? = null,
)

/**
 * It has the same shape as the Paya confirm request, including destinationNames and dynamicPass.
 */
class SatnaConfirmRequestApiEntity(
    val transferId: String?,
    val sourceDepositNumber: String?,
    val destinationShebaNumber: String?,
    val amount: Long?,
    val currency: String?,
    val paymentId: String?,
    val description: String?,
    val sourceDescription: String?,
    val reasonCode: String?,
    val commissionDepositNumber: String?,
    val destinationNames: List<DestinationNamesApiEntity>?,
    val dynamicPass: String?,
)

/**
 * It holds only the reference of the made Satna transfer.
 */
class SatnaConfirmResponseApiEntity(
    val referenceNumber: String? = null,
)

/**
 * The Pol inquiry carries the same fields as the Paya and Satna inquiries.
 */
class PolInquiryRequestApiEntity(
    val sourceDepositNumber: String?,
    val destinationShebaNumber: String?,
    val amount: Long?,
    val currency: String?,
    val paymentId: String?,
    val description: String?,
    val sourceDescription: String?,
    val reasonCode: String?,
    val commissionDepositNumber: String?,
)

/**
 * It has the same shape as the other Sheba inquiry answers.
 */
class PolInquiryResponseApiEntity(
    val transferId: String? = null,
    val destinationNames: List<DestinationNamesApiEntity>? = null,
    val accountStatusName: String? = null,
    val needSecondFactor: Boolean? = null,
)

/**
 * As with Paya, the confirm resends every inquiry field alongside transferId, destinationNames and
 * dynamicPass.
 */
class PolConfirmRequestApiEntity(
    val transferId: String?,
    val sourceDepositNumber: String?,
    val destinationShebaNumber: String?,
    val amount: Long?,
    val currency: String?,
    val paymentId: String?,
    val description: String?,
    val sourceDescription: String?,
    val reasonCode: String?,
    val commissionDepositNumber: String?,
    val destinationNames: List<DestinationNamesApiEntity>?,
    val dynamicPass: String?,
)

/**
 * It holds only referenceNumber.
 */
class PolConfirmResponseApiEntity(
    val referenceNumber: String? = null,
)

/**
 * It has the Paya inquiry fields plus satchelTitle, satchelDescription and expirationDate, the
 * date until which the transfer waits in the satchel.
 */
class SatchelPayaInquiryRequestApiEntity(
    val sourceDepositNumber: String?,
    val destinationShebaNumber: String?,
    val amount: Long?,
    val currency: String?,
    val paymentId: String?,
    val description: String?,
    val sourceDescription: String?,
    val reasonCode: String?,
    val commissionDepositNumber: String?,
    val satchelTitle: String?,
    val satchelDescription: String?,
    val expirationDate: String?,
)

/**
 * It has the same shape as the plain Paya inquiry answer, because the satchel fields exist only on
 * the request side.
 */
class SatchelPayaInquiryResponseApiEntity(
    val transferId: String? = null,
    val destinationNames: List<DestinationNamesApiEntity>? = null,
    val accountStatusName: String? = null,
    val needSecondFactor: Boolean? = null,
)

/**
 * The satchel fields are sent again at confirm, after dynamicPass, so they must match what the
 * inquiry sent.
 */
class SatchelPayaConfirmRequestApiEntity(
    val transferId: String?,
    val sourceDepositNumber: String?,
    val destinationShebaNumber: String?,
    val amount: Long?,
    val currency: String?,
    val paymentId: String?,
    val description: String?,
    val sourceDescription: String?,
    val reasonCode: String?,
    val commissionDepositNumber: String?,
    val destinationNames: List<DestinationNamesApiEntity>?,
    val dynamicPass: String?,
    val satchelTitle: String?,
    val satchelDescription: String?,
    val expirationDate: String?,
)

/**
 * It holds only referenceNumber.
 */
class SatchelPayaConfirmResponseApiEntity(
    val referenceNumber: String? = null,
)

/**
 * It is the Satna counterpart of SatchelPayaInquiryRequestApiEntity and has the same fields.
 */
class SatchelSatnaInquiryRequestApiEntity(
    val sourceDepositNumber: String?,
    val destinationShebaNumber: String?,
    val amount: Long?,
    val currency: String?,
    val paymentId: String?,
    val description: String?,
    val sourceDescription: String?,
    val reasonCode: String?,
    val commissionDepositNumber: String?,
    val satchelTitle: String?,
    val satchelDescription: String?,
    val expirationDate: String?,
)

/**
 * It has the same shape as the other Sheba inquiry answers.
 */
class SatchelSatnaInquiryResponseApiEntity(
    val transferId: String? = null,
    val destinationNames: List<DestinationNamesApiEntity>? = null,
    val accountStatusName: String? = null,
    val needSecondFactor: Boolean? = null,
)

/**
 * It repeats the satchel Satna inquiry's fields with transferId, destinationNames and dynamicPass.
 */
class SatchelSatnaConfirmRequestApiEntity(
    val transferId: String?,
    val sourceDepositNumber: String?,
    val destinationShebaNumber: String?,
    val amount: Long?,
    val currency: String?,
    val paymentId: String?,
    val description: String?,
    val sourceDescription: String?,
    val reasonCode: String?,
    val commissionDepositNumber: String?,
    val destinationNames: List<DestinationNamesApiEntity>?,
    val dynamicPass: String?,
    val satchelTitle: String?,
    val satchelDescription: String?,
    val expirationDate: String?,
)

/**
 * It holds only referenceNumber.
 */
class SatchelSatnaConfirmResponseApiEntity(
    val referenceNumber: String? = null,
)

/**
 * Unlike most requests here, amount is a String and the numbers use the ...No names. It also has
 * no type field, unlike OTPTransferRequestApiEntity.
 */
class PolOTPTransferRequestApiEntity(
    val amount: String?,
    val destinationShebaNo: String?,
    val sourceDepositNo: String?,
    val transferId: String?,
)

/**
 * expiresIn is the only field and is null when absent.
 */
class PolOTPTransferResponseApiEntity(
    val expiresIn: Int? = null,
)

/**
 * transfer/scheduled/paya/set: a Paya transfer repeated counts times.
 */
class ScheduledPayaRequestApiEntity(
    val transferId: String?,
    val sourceDepositNumber: String?,
    val destinationShebaNumber: String?,
    val amount: Long?,
    val paymentId: String?,
    val description: String?,
    val sourceDescription: String?,
    val reasonCode: String?,
    val commissionDepositNumber: String?,
    val destinationNames: List<DestinationNamesApiEntity>?,
    val dynamicPass: String?,
    val startDate: String?,
    val time: String?,
    val day: Int?,
    val dayType: String?,
    val counts: Int?,
)

/**
 * A single referenceNumber answers for the whole schedule.
 */
class ScheduledPayaResponseApiEntity(
    val referenceNumber: String? = null,
)

/**
 * It has the same single field, expiresIn, as ScheduledOTPTransferResponseApiEntity.
 */
class ScheduledPayaOTPTransferResponseApiEntity(
    val expiresIn: Int? = null,
)

/**
 * transfer/paya/advanced-search and transfer/pol/report: the Paya and Pol transfer reports.
 */
class PayaAdvancedSearchRequestApiEntity

class PayaAdvancedSearchResponseApiEntity

class PolReportRequestApiEntity

class PolReportResponseApiEntity
