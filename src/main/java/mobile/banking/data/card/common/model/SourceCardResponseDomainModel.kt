package mobile.banking.data.card.common.model

import java.io.Serializable

/**
 * One of the user's own (source) cards as the card services give it. Only its type is used yet (the session's
 * source cards, by card number).
 */
class SourceCardResponseDomainModel : Serializable
