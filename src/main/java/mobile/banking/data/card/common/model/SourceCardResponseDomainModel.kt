package mobile.banking.data.card.common.model

import java.io.Serializable

/**
 * One of the user's own (source) cards as the card services give it. Its number, holder and expiry
 * date, as the card pickers hand it on.
 */
class SourceCardResponseDomainModel : Serializable {
    var cardNumber: String? = null
    var holderName: String? = null
    var expireDate: String? = null
}
