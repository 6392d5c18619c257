package mobile.banking.enums

/**
 * The answer given to a received cheque: its code as sent ("1" accepts, "0" rejects) and the text
 * shown for it.
 */
enum class ChequeConfirm(val code: Int, val value: String) {
    Accepted(1, "Accepted"),
    Rejected(0, "Rejected");

    companion object {
        @JvmStatic
        fun parse(code: Int): ChequeConfirm? = entries.firstOrNull { it.code == code }

        /**
         * The answer of a stored receipt, by its text.
         */
        @JvmStatic
        fun parse(value: String?): ChequeConfirm? = entries.firstOrNull { it.value == value }
    }
}
