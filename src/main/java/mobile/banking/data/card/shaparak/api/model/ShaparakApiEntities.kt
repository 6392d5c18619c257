package mobile.banking.data.card.shaparak.api.model

import mobile.banking.rest.entity.BaseResponseMessage

/**
 * The Shaparak hub's steps as the bank and the hub take them: enrollment or reactivation gives a
 * transaction and the hub page the user opens; the hub sends the user back to appUrlPattern with a
 * keyId, and provisioning with that key gives the hub's public key.
 */
class ShaparakCardEnrollmentRequestApiEntity(val cardNumber: String?, val appUrlPattern: String?)

class ShaparakCardEnrollmentResponseApiEntity(
    val date: String? = null,
    val trackingNumber: String? = null,
    val transactionId: String? = null,
    val registrationDate: String? = null,
    val registrationAddress: String? = null,
) : BaseResponseMessage()

class ShaparakReactivationRequestApiEntity(val cardNumber: String?, val appUrlPattern: String?)

class ShaparakReactivationResponseApiEntity(
    val date: String? = null,
    val trackingNumber: String? = null,
    val transactionId: String? = null,
    val registrationDate: String? = null,
    val reactivationAddress: String? = null,
) : BaseResponseMessage()

class ShaparakProvisioningRequestApiEntity(val keyId: String?, val transactionId: String?)

class ShaparakProvisioningResponseApiEntity(
    val transactionId: String? = null,
    val keyData: String? = null,
    val keySpec: Int? = null,
    val status: Int? = null,
)

class ShaparakInquiryCardRequestApiEntity(
    val transactionId: String?,
    val cardNumber: String?,
    val cardName: String?,
    val notebookId: Long?,
)

class ShaparakInquiryCardResponseApiEntity(
    val date: String? = null,
    val noteBookId: Int? = null,
    val transactionId: String? = null,
    val maskedPan: String? = null,
    val cardNumber: String? = null,
    val cardIndex: String? = null,
    val mobileNumber: String? = null,
    val shaparakCardIndexExpireDate: String? = null,
) : BaseResponseMessage()

class ShaparakEditSourceCardRequestApiEntity(
    val cardNumber: String?,
    val id: Long?,
    val cardName: String?,
    val expireDate: String?,
)

class ShaparakEditSourceCardResponseApiEntity(val date: String? = null) : BaseResponseMessage()
