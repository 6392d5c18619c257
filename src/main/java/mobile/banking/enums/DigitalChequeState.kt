package mobile.banking.enums

/**
 * The states of a digital cheque sheet in the bank's search; Ready is a sheet that can still be issued.
 */
enum class DigitalChequeState(val code: Int) {
    Ready(1),
    Issued(2),
    Cashed(3),
    Revoked(4);
}
