package mobile.banking.enums

/**
 * Which PIN of a card ChangePinActivity changes (its "keyChangePinType" extra).
 */
enum class ChangePinType {
    FirstPin,
    SecondPin
}
