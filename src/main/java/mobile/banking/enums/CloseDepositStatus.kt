package mobile.banking.enums

/**
 * The states of a request to close a deposit, as the bank reports them, with the badge each shows.
 */
enum class CloseDepositStatus(val code: Int, val style: StatusStyle) {
    Unknown(0, StatusStyle.Default),
    Registered(1, StatusStyle.Warning),
    Done(2, StatusStyle.Success),
    Rejected(3, StatusStyle.Fail),
    Checking(4, StatusStyle.Warning),
    Cancelled(5, StatusStyle.Default);

    companion object {
        @JvmStatic
        fun parse(code: Int?): StatusStyle = entries.firstOrNull { it.code == code }?.style ?: StatusStyle.Default
    }
}
