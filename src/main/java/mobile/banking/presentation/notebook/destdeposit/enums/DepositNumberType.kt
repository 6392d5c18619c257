package mobile.banking.presentation.notebook.destdeposit.enums

/**
 * How a bank's deposit numbers are typed: the lengths of the parts (joined by "."); Sepah's is one field.
 */
enum class DepositNumberType(val depositNumberItemLengthBasedDepositInputType: List<Int>) {
    REGULAR(listOf(4, 3, 8, 1)),
    RESALAT(listOf(3, 4, 8, 1)),
    SEPAH(listOf(13)),
}
