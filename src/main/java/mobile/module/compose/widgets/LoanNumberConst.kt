package mobile.module.compose.widgets

/**
 * The lengths of a loan number's parts, by the bank's form: the general one as TextUtil's loan fields (4, 3, 8, 3),
 * Resalat's with the first two swapped (as its deposit numbers), Sepah's one field.
 */
object LoanNumberConst {
    val GENERAL_LOAN_NUMBER_ITEM_LENGTH = listOf(4, 3, 8, 3)
    val RESALAT_LOAN_NUMBER_ITEM_LENGTH = listOf(3, 4, 8, 3)
    val SEPAH_LOAN_NUMBER_ITEM_LENGTH = listOf(13)
}
