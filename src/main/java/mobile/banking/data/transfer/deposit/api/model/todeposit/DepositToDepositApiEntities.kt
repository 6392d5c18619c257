/*
 * These are the bodies of the deposit-to-deposit, satchel deposit-to-deposit and scheduled deposit
 * calls. An inquiry request returns a transferId inside DepositInquiryResultApiEntity. The
 * matching confirm request resends the inquiry's fields together with that transferId and
 * dynamicPass, and the OTP entities cover the password step between the two. Every field is
 * nullable. Request classes have no defaults, so every value must be passed, even if null.
 * Response classes default each field to null, so a missing value reads as null.
 */
package mobile.banking.data.transfer.deposit.api.model.todeposit

/**
 * transfer/deposit-to-deposit/inquiry and satchel/inquiry/deposit-to-deposit.
 */
class DepositToDepositInquiryRequestApiEntity(
    val sourceDepositNumber: String?,
    val destinationDepositNumber: String?,
    val amount: Long?,
    val currency: String?,
    val paymentId: String?,
    val sourceDepositDescription: String?,
    val destinationDepositDescription: String?,
)

/**
 * Both the plain and the satchel inquiry responses nest this class as inquiryResult. The confirm
 * request sends transferId back, and needSecondFactor tells whether the confirm must carry
 * dynamicPass.
 */
class DepositInquiryResultApiEntity(
    val transferId: String? = null,
    val depositName: String? = null,
    val needSecondFactor: Boolean? = null,
)

/**
 * The result sits one level deep, so a caller reads inquiryResult?.transferId. If inquiryResult is
 * absent, every inner value reads as null.
 */
class DepositToDepositInquiryResponseApiEntity(
    val inquiryResult: DepositInquiryResultApiEntity? = null,
)

/**
 * transfer/deposit-to-deposit: makes the transfer the inquiry named by transferId.
 */
class DepositToDepositConfirmRequestApiEntity(
    val transferId: String?,
    val sourceDepositNumber: String?,
    val destinationDepositNumber: String?,
    val amount: Long?,
    val currency: String?,
    val sourceDepositDescription: String?,
    val destinationDepositDescription: String?,
    val paymentId: String?,
    val dynamicPass: String?,
)

/**
 * This is the answer for a deposit transfer that has been made. referenceNumber identifies the
 * transfer, and destinationDepositNumber is the destination as the bank returns it.
 */
class DepositToDepositConfirmResponseApiEntity(
    val destinationDepositNumber: String? = null,
    val referenceNumber: String? = null,
)

/**
 * It differs from the plain inquiry by expirationDate, satchelTitle and satchelDescription, and it
 * has no paymentId.
 */
class SatchelDepositToDepositInquiryRequestApiEntity(
    val sourceDepositNumber: String?,
    val destinationDepositNumber: String?,
    val amount: Long?,
    val currency: String?,
    val expirationDate: String?,
    val sourceDepositDescription: String?,
    val destinationDepositDescription: String?,
    val satchelTitle: String?,
    val satchelDescription: String?,
)

class SatchelDepositToDepositInquiryResponseApiEntity(
    val inquiryResult: DepositInquiryResultApiEntity? = null,
)

/**
 * It repeats the satchel inquiry's fields and adds transferId, paymentId and dynamicPass. For
 * satchel transfers, paymentId is therefore sent only at confirm.
 */
class SatchelDepositToDepositConfirmRequestApiEntity(
    val transferId: String?,
    val sourceDepositNumber: String?,
    val destinationDepositNumber: String?,
    val amount: Long?,
    val currency: String?,
    val expirationDate: String?,
    val sourceDepositDescription: String?,
    val destinationDepositDescription: String?,
    val paymentId: String?,
    val satchelTitle: String?,
    val satchelDescription: String?,
    val dynamicPass: String?,
)

/**
 * Unlike the plain confirm answer, it holds only referenceNumber.
 */
class SatchelDepositToDepositConfirmResponseApiEntity(
    val referenceNumber: String? = null,
)

/**
 * transfer/scheduled/deposit: a deposit transfer repeated counts times.
 */
class ScheduledDepositRequestApiEntity(
    val transferId: String?,
    val sourceDepositNumber: String?,
    val destinationDepositNumber: String?,
    val amount: Long?,
    val sourceDepositDescription: String?,
    val destinationDepositDescription: String?,
    val paymentId: String?,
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
class ScheduledDepositResponseApiEntity(
    val referenceNumber: String? = null,
)

/**
 * otp/scheduled-transfer and otp/scheduled-paya-transfer.
 */
class ScheduledOTPTransferRequestApiEntity(
    val sourceNumber: String?,
    val destinationNumber: String?,
    val amount: Long?,
    val transferId: String?,
)

/**
 * expiresIn is the only field, and it is null when the bank leaves it out.
 */
class ScheduledOTPTransferResponseApiEntity(
    val expiresIn: Int? = null,
)
