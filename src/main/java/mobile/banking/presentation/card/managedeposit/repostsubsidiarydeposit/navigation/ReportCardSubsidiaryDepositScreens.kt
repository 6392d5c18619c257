package mobile.banking.presentation.card.managedeposit.repostsubsidiarydeposit.navigation

/**
 * The screens of the subsidiary deposits' report graph; each name is its route.
 */
enum class ReportCardSubsidiaryDepositScreens {
    Filter,
    ReportList,
    Details,
}
