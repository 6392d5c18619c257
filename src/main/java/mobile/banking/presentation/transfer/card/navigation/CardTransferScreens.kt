/*
 * Names both card-transfer screens; routes look like CardTransfer/InquiryScreen.
 */
package mobile.banking.presentation.transfer.card.navigation

enum class CardTransferScreens {
    InquiryScreen,
    ConfirmScreen,
    ;

    val cardTransferRoute: String get() = "CardTransfer".plus("/").plus(this.name)
}
