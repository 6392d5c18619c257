package mobile.banking.enums

/**
 * Why a promissory screen is opened; the code travels in the intent ("promissoryDestination").
 */
enum class PromissoryInquiryPurpose(val code: Int) {
    Undefined(0),
    Issue(1),
    Guarantee(2),
    List(3);

    companion object {
        @JvmStatic
        fun parseWithCode(code: Int): PromissoryInquiryPurpose =
            values().firstOrNull { it.code == code } ?: Undefined
    }
}
