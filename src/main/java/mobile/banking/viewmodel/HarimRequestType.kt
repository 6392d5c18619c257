package mobile.banking.viewmodel

/**
 * The way a card's one-time second PIN is asked for: HarimV1 for a card whose second PIN is enabled, HarimV2 (the
 * request of the payment itself) for any other card.
 */
enum class HarimRequestType {
    HarimV1,
    HarimV2,
}
