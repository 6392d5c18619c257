package mobile.banking.enums

/**
 * What the digital cheque revoke screen opens on, by name: the revoke request, or the inquiry of a
 * revoking's state.
 */
enum class RevokeType {
    RevokeCheque,
    StatusRevokingCheque
}
