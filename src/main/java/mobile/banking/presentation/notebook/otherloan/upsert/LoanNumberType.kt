package mobile.banking.presentation.notebook.otherloan.upsert

/**
 * How a bank's loan numbers are typed (the parts' lengths are in LoanNumberConst); Sepah's is one field.
 */
enum class LoanNumberType {
    REGULAR,
    RESALAT,
    SEPAH,
}
