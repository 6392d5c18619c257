package mobile.banking.data.card.common.enums

/**
 * Where a source card stands in the Shaparak hub: active there, to be registered, to be
 * reactivated, or not known (the hub's features are off).
 */
enum class ShaparakActivationState {
    Active,
    Register,
    Reactivation,
    Undefined
}
