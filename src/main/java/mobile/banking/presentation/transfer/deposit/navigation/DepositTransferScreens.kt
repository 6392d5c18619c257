/*
 * Lists the two screens of the deposit transfer flow, inquiry and confirm.
 */
package mobile.banking.presentation.transfer.deposit.navigation

enum class DepositTransferScreens {
    InquiryScreen,
    ConfirmScreen,
}
