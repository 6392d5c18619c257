/*
 * Open-deposit screens, each routed as OpenDeposit/ plus its name, e.g. OpenDeposit/Result.
 */
package mobile.banking.presentation.deposit.open.navigation

enum class OpenDepositScreens {
    Request, Result, IssueNewCardGuide;

    val route: String
        get() = "OpenDeposit/${name}"
}
