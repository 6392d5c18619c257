package mobile.banking.enums

/**
 * The page the digital cheque cashing screen opens on, as the cheque menu asks for it by code:
 * the cheque's inquiry (1) or the cashing form itself (2).
 */
enum class DigitalChequeCashingTarget(val code: Int) {
    Undefined(0),
    Inquiry(1),
    JustCash(2);

    companion object {
        @JvmStatic
        fun parseWithCode(code: Int?): DigitalChequeCashingTarget =
            values().firstOrNull { it.code == code } ?: Undefined
    }
}
