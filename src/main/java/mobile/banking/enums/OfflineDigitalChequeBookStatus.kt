package mobile.banking.enums

/**
 * The states of a cheque book requested at a branch (offline), with the badge each shows.
 */
enum class OfflineDigitalChequeBookStatus(val code: Int, val style: StatusStyle) {
    Registered(1, StatusStyle.Warning),
    Issued(2, StatusStyle.Success),
    Cancelled(3, StatusStyle.Fail);

    companion object {
        @JvmStatic
        fun parse(code: Int?): StatusStyle = entries.firstOrNull { it.code == code }?.style ?: StatusStyle.Default
    }
}
