package mobile.banking.data.cheque.inquiry.api.model

import mobile.banking.rest.entity.BaseResponseMessage

/**
 * The inquiry of a cheque owner's status: the Sayad id of one of their cheques, their
 * identification code and its type (the Sayad identification type, "1" to "4").
 */
class ChequeOwnerStatusRequestApiEntity(val sayadId: String?, val idCode: String?, val idType: String?)

/**
 * The owner's name and the colour of their cheque status (1 white to 5 red).
 */
class ChequeOwnerStatusResponseApiEntity(
    val fullName: String? = null,
    val statusColor: Int? = null,
) : BaseResponseMessage()

class DibaRequestApiEntity(val sayadId: String?)

class DibaResponseApiEntity(
    val status: String? = null,
    val description: String? = null,
) : BaseResponseMessage()
