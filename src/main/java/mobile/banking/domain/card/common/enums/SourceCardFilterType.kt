package mobile.banking.domain.card.common.enums

/**
 * Which source cards a picker offers: all of them, or only the customer's own cards of this bank.
 */
enum class SourceCardFilterType {
    None,
    PrimaryCards
}
