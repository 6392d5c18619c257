package mobile.banking.enums

/**
 * The page the digital cheque book screen opens on, as the cheque menu asks for it by code:
 * the register form (1) or the report of the requests (2); any other code keeps the graph's start.
 */
enum class DigitalChequeBookTarget(val code: Int) {
    Undefined(0),
    Register(1),
    Report(2);

    companion object {
        @JvmStatic
        fun parseWithCode(code: Int?): DigitalChequeBookTarget =
            values().firstOrNull { it.code == code } ?: Undefined
    }
}
