/*
 * Names the three issue-new-card screens, each routed as "IssueNewCard/" plus its enum name.
 */
package mobile.banking.presentation.card.issue.newcard.navigation

enum class IssueNewCardScreens {
    Request,
    Result,
    IssueNewCardGuide;

    val route: String
        get() = "IssueNewCard/${name}"
}
