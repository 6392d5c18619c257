package mobile.banking.enums

/**
 * How a digital cheque book is requested
 */
enum class DigitalChequeBookType {
    Online,
}
