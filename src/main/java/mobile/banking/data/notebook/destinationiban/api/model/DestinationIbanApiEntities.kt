/*
 * Request and response bodies for the destination-IBAN web service: the list and add responses
 * extend BaseResponseMessage, and each entry carries an id, number, name and order.
 */
package mobile.banking.data.notebook.destinationiban.api.model

import mobile.banking.rest.entity.BaseResponseMessage

class DestinationIbanApiEntity(
    val id: Long? = null,
    val ibanNumber: String? = null,
    val ibanName: String? = null,
    val order: Int? = null,
)

class DestinationIbanListResponseApiEntity(val ibans: List<DestinationIbanApiEntity>? = null) : BaseResponseMessage()

class DestinationIbanAddRequestApiEntity(val ibanNumber: String?, val ibanName: String?)

class DestinationIbanAddResponseApiEntity(val id: Long? = null) : BaseResponseMessage()

/**
 * id is required here, while order may be null.
 */
class DestinationIbanUpdateRequestApiEntity(val id: Long, val ibanNumber: String?, val ibanName: String?, val order: Int?)

class DestinationIbanSingleDeleteRequestApiEntity(val id: Long)

class DestinationIbanMultipleDeleteRequestApiEntity(val ids: List<Long>)
