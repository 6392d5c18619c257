package mobile.banking.enums

/**
 * The states of a digital cheque's cashing, as the bank reports them, with the badge each shows.
 */
enum class DigitalChequeCashingState(val code: Int, val style: StatusStyle) {
    InProgress(1, StatusStyle.Warning),
    Cashed(2, StatusStyle.Success),
    Rejected(3, StatusStyle.Fail);

    companion object {
        @JvmStatic
        fun parse(code: Int?): StatusStyle = entries.firstOrNull { it.code == code }?.style ?: StatusStyle.Default
    }
}
