package mobile.banking.enums

/**
 * The states of a received digital cheque in the satchel (DigitalChequeState's codes), with the
 * badge each shows.
 */
enum class DigitalChequeSatchelState(val code: Int, val style: StatusStyle) {
    Issued(2, StatusStyle.Warning),
    Cashed(3, StatusStyle.Success),
    Revoked(4, StatusStyle.Fail);

    companion object {
        @JvmStatic
        fun parse(code: Int?): StatusStyle = entries.firstOrNull { it.code == code }?.style ?: StatusStyle.Default
    }
}
