/*
 * Names the deposit invoice screens; each constant's name is used as its route string.
 */
package mobile.banking.presentation.invoice.deposit.inputform.navigation

enum class DepositInvoiceScreens {
    InputScreen,
    ListScreen,
}
