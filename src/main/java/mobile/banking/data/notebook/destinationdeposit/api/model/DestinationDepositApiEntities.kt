/*
 * Request and response bodies for the destination-deposit web service: the list and add responses
 * extend BaseResponseMessage, and each entry carries an id, number, name and order.
 */
package mobile.banking.data.notebook.destinationdeposit.api.model

import mobile.banking.rest.entity.BaseResponseMessage

class DestinationDepositApiEntity(
    val id: Long? = null,
    val depositNumber: String? = null,
    val depositName: String? = null,
    val order: Int? = null,
)

class DestinationDepositListResponseApiEntity(val deposits: List<DestinationDepositApiEntity>? = null) : BaseResponseMessage()

class DestinationDepositAddRequestApiEntity(val depositNumber: String?, val depositName: String?)

class DestinationDepositAddResponseApiEntity(val id: Long? = null) : BaseResponseMessage()

/**
 * Every field is nullable here, so a deposit without an id can still be sent.
 */
class DestinationDepositUpdateRequestApiEntity(val id: Long?, val depositNumber: String?, val depositName: String?, val order: Int?)

class DestinationDepositSingleDeleteRequestApiEntity(val id: Long?)

class DestinationDepositMultipleDeleteRequestApiEntity(val ids: List<Long?>)
