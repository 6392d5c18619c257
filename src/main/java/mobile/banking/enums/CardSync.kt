package mobile.banking.enums

/**
 * When the source card list is synced from the server
 */
enum class CardSync {
    Once,
    EveryTime,
}
