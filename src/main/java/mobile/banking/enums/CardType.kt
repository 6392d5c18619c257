package mobile.banking.enums

/**
 * Kind of a bank card
 */
enum class CardType {
    Unknown,
    Debit,
    Credit,
    Gift,
}
