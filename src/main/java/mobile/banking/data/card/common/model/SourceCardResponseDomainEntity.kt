package mobile.banking.data.card.common.model

/**
 * The user's source cards by card number, in the order the bank lists them.
 */
class SourceCardResponseDomainEntity(val cardList: LinkedHashMap<String, SourceCardResponseDomainModel>?)
