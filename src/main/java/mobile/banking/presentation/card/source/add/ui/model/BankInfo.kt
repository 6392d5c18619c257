package mobile.banking.presentation.card.source.add.ui.model

/**
 * The bank shown beside a card number field: its name and logo, both empty until the number tells the bank.
 */
data class BankInfo(
    val title: String? = null,
    val icon: Int? = null,
)
