/*
 * Builds the nested navigation graph for issuing a new card, plus the call that opens it.
 * navigateToIssueNewCard passes an optional default deposit in a bundle to the graph route. The
 * graph starts on the request screen, which can open the guide or go to the result screen with the
 * issue response in a bundle. The result screen's onNext hands a string to the host's
 * navigateToCardDelivery callback, and its onBack pops back.
 */
package mobile.banking.presentation.card.issue.newcard.navigation

import androidx.compose.runtime.remember
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import androidx.navigation.navigation
import mobile.banking.data.card.issue.model.IssueNewCardResponseDomainEntity
import mobile.banking.presentation.card.issue.newcard.ui.guide.IssueNewCardGuideRoute
import mobile.banking.presentation.card.issue.newcard.ui.request.IssueNewCardRequestRoute
import mobile.banking.presentation.card.issue.newcard.ui.result.IssueNewCardResultRoute
import mobile.banking.presentation.common.navigation.navigateWithBundle

/**
 * Bundle key for the optional default deposit; the request view model takes it out of its
 * SavedStateHandle.
 */
const val ISSUE_NEW_CARD_DEFAULT_DEPOSIT: String = "issueNewCardDefaultDeposit"

/**
 * Bundle key that carries the possibly null issue response to the result screen.
 */
const val ISSUE_NEW_CARD_RESULT_ARG = "issueNewCardResultArg"

/**
 * Targets the literal route "IssueNewCard", which reaches this graph only while
 * issueNewCardNavigation keeps its default route.
 */
fun NavController.navigateToIssueNewCard(
    defaultDeposit: String?,
    navOptions: NavOptions? = null
) = navigateWithBundle(
    "IssueNewCard",
    bundleOf(ISSUE_NEW_CARD_DEFAULT_DEPOSIT to defaultDeposit),
    navOptions
)

fun NavGraphBuilder.issueNewCardNavigation(
    navController: NavController,
    route: String = "IssueNewCard",
    startDestination: String = IssueNewCardScreens.Request.route,
    navigateToCardDelivery: (sessionToken: String) -> Unit,
) =
    navigation(startDestination = startDestination, route = route) {

        //Issue new card request
        composable(IssueNewCardScreens.Request.route) {
            // Wrapping the callbacks in remember without keys keeps the same lambda instances
            // across recompositions of this destination.
            IssueNewCardRequestRoute(
                navigateToIssueNewCardResult = remember<(IssueNewCardResponseDomainEntity?) -> Unit> {
                    {
                        // The card issued goes to the result screen under ISSUE_NEW_CARD_RESULT_ARG.
                        navController.navigateWithBundle(
                            IssueNewCardScreens.Result.route,
                            bundleOf(ISSUE_NEW_CARD_RESULT_ARG to it),
                            null
                        )
                    }
                },
                navigateToRules = remember<() -> Unit> { { navController.navigate(IssueNewCardScreens.IssueNewCardGuide.route) } }
            )
        }

        //Issue new card result
        composable(IssueNewCardScreens.Result.route) {
            IssueNewCardResultRoute(
                onNext = remember<(String) -> Unit> { { navigateToCardDelivery(it) } },
                onBack = { navController.popBackStack() }
            )
        }

        //Issue new card guide
        composable(route = IssueNewCardScreens.IssueNewCardGuide.route) {
            IssueNewCardGuideRoute()
        }

    }
