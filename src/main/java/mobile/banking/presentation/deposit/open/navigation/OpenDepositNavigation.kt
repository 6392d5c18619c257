/*
 * Builds a nested navigation graph for opening a deposit. The request screen leads to the result
 * screen. From there the user can go to card issuing, a card guide, a new request or exit. Routes
 * come from OpenDepositScreens. The request screen's output goes to the result screen in a bundle
 * under OPEN_DEPOSIT_RESULT_ARG.
 */
package mobile.banking.presentation.deposit.open.navigation

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navigation
import androidx.navigation.navOptions
import androidx.core.os.bundleOf
import mobile.banking.presentation.common.navigation.navigateWithBundle

import mobile.banking.presentation.card.issue.newcard.ui.guide.IssueNewCardGuideRoute
import mobile.banking.presentation.deposit.open.ui.request.OpenDepositRequestRoute
import mobile.banking.presentation.deposit.open.ui.result.OpenDepositResultRoute

/**
 * Bundle key under which the request screen's output is put when navigating to the result screen.
 */
const val OPEN_DEPOSIT_RESULT_ARG = "OpenDepositResultArg"

/**
 * Adds the open deposit graph to [NavGraphBuilder].
 *
 * @param navController [NavController] to manage app navigation
 * for Open Deposit
 */
fun NavGraphBuilder.openDepositNavigation(
    navController: NavController,
    route: String = "OpenDeposit",
    startDestination: String = OpenDepositScreens.Request.route,
    navigateToIssueNewCard: (String) -> Unit
) = navigation(startDestination = startDestination, route = route) {
    composable(
        route = OpenDepositScreens.Request.route,
    ) {
        OpenDepositRequestRoute(
            navigateToOpenDepositResult = {
                navController.navigateWithBundle(OpenDepositScreens.Result.route, bundleOf(OPEN_DEPOSIT_RESULT_ARG to it), navOptions {
                    // Popping up to and including the request screen means back from the result
                    // does not return to the request that was already sent.
                    popUpTo(OpenDepositScreens.Request.route) {
                        inclusive = true
                    }
                })
            }
        )
    }
    composable(
        route = OpenDepositScreens.Result.route
    ) {
        // Card issuing is handed to the caller-supplied callback, so this graph never refers to
        // the card flow's routes.
        OpenDepositResultRoute(navigateToIssueNewCard = {
            navigateToIssueNewCard(it)
        }, navigateToOpenAnotherDeposit = {
            navController.navigate(OpenDepositScreens.Request.route) {
                // Starts a fresh request. Popping the result screen inclusively keeps it from
                // staying beneath the new one.
                popUpTo(OpenDepositScreens.Result.route) {
                    inclusive = true
                }
            }
        },
            navigateToIssueNewCardGuide = {
                navController.navigate(OpenDepositScreens.IssueNewCardGuide.route)
            },
            navigateToExit = {
                navController.popBackStack()
            })

    }

    // The guide is pushed without popUpTo, so it sits above the result screen and back returns
    // there.
    composable(
        route = OpenDepositScreens.IssueNewCardGuide.route
    ) { IssueNewCardGuideRoute() }
}
