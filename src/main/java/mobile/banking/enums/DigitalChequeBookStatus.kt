package mobile.banking.enums

/**
 * The states of a digital cheque book request, as the bank reports them, with the badge each shows.
 */
enum class DigitalChequeBookStatus(val code: Int, val style: StatusStyle) {
    Registered(1, StatusStyle.Warning),
    Issued(2, StatusStyle.Success),
    Cancelled(3, StatusStyle.Fail);

    companion object {
        @JvmStatic
        fun parse(code: Int?): StatusStyle = entries.firstOrNull { it.code == code }?.style ?: StatusStyle.Default
    }
}
