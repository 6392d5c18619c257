package mobile.banking.domain.common.enums

/**
 * Kinds of identity code and the number of digits each has.
 */
enum class IdCodeType(val codeLength: Int) {
    Real(10),
    ForeignReal(12),
}
