package mobile.banking.enums

/**
 * The medium of a cheque: on paper or digital (Chakad).
 */
enum class DigitalChequeMedia(val code: Int) {
    Paper(1),
    Digital(2);
}
