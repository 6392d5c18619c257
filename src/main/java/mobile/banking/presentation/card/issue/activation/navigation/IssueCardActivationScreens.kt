/*
 * Each entry's route prefixes its name, so Request gives "IssueCardActivation/Request".
 */
package mobile.banking.presentation.card.issue.activation.navigation

enum class IssueCardActivationScreens {
    Request,
    Result,
    ;

    val route: String
        get() = "IssueCardActivation/$name"
}
