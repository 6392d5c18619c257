package mobile.banking.data.transfer.card.api.model.common

/**
 * The source card a card transfer is confirmed with: its number, CVV2, second PIN and expiry
 * (yyyy/MM or yy/MM).
 */
class CardTransferSourceCardApiEntity(
    val cardNumber: String?,
    val cvv2: String?,
    val pin2: String?,
    val expireDate: String?,
)

/**
 * The answer of a confirmed card transfer (the request's id comes back as clientRequestId).
 */
open class CardTransferConfirmResponseApiEntity(
    val clientRequestId: String? = null,
    val transactionId: String? = null,
    val referenceNumber: String? = null,
    val transactionDate: String? = null,
)

/**
 * harim/v1: the second PIN of a transfer from the card (to a deposit or an IBAN).
 */
class HarimOtpV1RequestApiEntity(
    val cardNumber: String?,
    val amount: Long?,
)

/**
 * harim/card-transfer: the second PIN of a card to card transfer.
 */
class HarimOtpV2RequestApiEntity(
    val sourcePan: String?,
    val destinationPan: String?,
    val amount: Long?,
)

/**
 * shaparak/transfer-otp: the second PIN of the hub's transfer named by transactionId.
 */
class ShaparakOtpRequestApiEntity(
    val transactionId: String?,
    val sourcePan: String?,
    val amount: Long?,
)

/**
 * The answer of a second PIN's request: how long (milliseconds) the PIN sent holds.
 */
open class CardTransferOtpResponseApiEntity(
    val expireTime: Long? = null,
)

class HarimOtpV1ResponseApiEntity : CardTransferOtpResponseApiEntity()

class HarimOtpV2ResponseApiEntity : CardTransferOtpResponseApiEntity()

class ShaparakOtpResponseApiEntity : CardTransferOtpResponseApiEntity()
