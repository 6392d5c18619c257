package mobile.banking.presentation.card.managedeposit.managesubsidiarydeposit.navigation

/**
 * The screens of the card's subsidiary deposits graph; each name is its route.
 */
enum class ManageCardSubsidiaryDepositScreens {
    Add,
    ManageSubsidiaryDeposit,
}
