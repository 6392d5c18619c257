/*
 * These are the bodies of the deposit-to-digital calls. The inquiry sends a cellNumber and gets
 * back a transferId, the account's sheba, the owner's names and needSecondFactor. The confirm
 * sends transferId, the found sheba as destinationIban and dynamicPass, and its answer returns
 * destinationIban and referenceNumber.
 */
package mobile.banking.data.transfer.deposit.api.model.todigital

/**
 * transfer/deposit-to-digital/inquiry: the digital account behind a mobile number.
 */
class DepositToDigitalInquiryRequestApiEntity(
    val sourceDepositNumber: String?,
    val cellNumber: String?,
    val amount: Long?,
    val currency: String?,
    val paymentId: String?,
    val description: String?,
)

class DigitalAccountInfoApiEntity(
    val sheba: String? = null,
    val cellphoneNumber: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
)

/**
 * transferId and needSecondFactor sit at the top level here, not nested under inquiryResult as in
 * the deposit-to-deposit inquiry.
 */
class DepositToDigitalInquiryResponseApiEntity(
    val transferId: String? = null,
    val accountInfo: DigitalAccountInfoApiEntity? = null,
    val needSecondFactor: Boolean? = null,
)

class DepositToDigitalConfirmRequestApiEntity(
    val transferId: String?,
    val sourceDepositNumber: String?,
    val destinationIban: String?,
    val cellNumber: String?,
    val amount: Long?,
    val currency: String?,
    val description: String?,
    val dynamicPass: String?,
)

class DepositToDigitalConfirmResponseApiEntity(
    val destinationIban: String? = null,
    val referenceNumber: String? = null,
)
