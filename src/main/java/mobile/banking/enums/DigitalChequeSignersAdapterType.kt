package mobile.banking.enums

/**
 * Where a digital cheque's signers are listed: the issue's preview or the cashing's.
 */
enum class DigitalChequeSignersAdapterType {
    Issue,
    Cashing
}
