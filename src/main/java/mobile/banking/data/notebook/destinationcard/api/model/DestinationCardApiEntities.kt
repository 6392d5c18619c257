/*
 * Request and response bodies for the destination-card web service: the list and add responses
 * extend BaseResponseMessage, and each entry carries an id, number, name, order and a sourceCard
 * flag.
 */
package mobile.banking.data.notebook.destinationcard.api.model

import mobile.banking.rest.entity.BaseResponseMessage

class DestinationCardApiEntity(
    val id: Long? = null,
    val cardNumber: String? = null,
    val cardName: String? = null,
    val order: Int? = null,
    val sourceCard: Boolean? = null,
)

class DestinationCardListResponseApiEntity(val cards: List<DestinationCardApiEntity>? = null) : BaseResponseMessage()

class DestinationCardAddRequestApiEntity(val cardNumber: String?, val cardName: String?)

class DestinationCardAddResponseApiEntity(val id: Long? = null) : BaseResponseMessage()

/**
 * Unlike the list entries, id and order are required here.
 */
class DestinationCardUpdateRequestApiEntity(val id: Long, val cardNumber: String?, val cardName: String?, val order: Int)

class DestinationCardSingleDeleteRequestApiEntity(val id: Long)

class DestinationCardMultipleDeleteRequestApiEntity(val ids: List<Long>)
