/*
 * Registers a nested navigation graph for card activation, with a request screen and a result
 * screen, and wires each screen's callbacks to the shared NavController. The request screen moves
 * on by passing a destination route and a Bundle, and the result screen's back action pops the
 * back stack.
 */
package mobile.banking.presentation.card.issue.activation.navigation

import android.os.Bundle
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navigation
import mobile.banking.presentation.card.issue.activation.ui.request.IssueCardActivationRequestRoute
import mobile.banking.presentation.card.issue.activation.ui.result.IssueCardActivationResultRoute
import mobile.banking.presentation.common.navigation.navigateWithBundle

const val ISSUE_CARD_ACTIVATION_RESULT_ARG = "issueCardActivationResultArg"

fun NavGraphBuilder.issueCardActivationNavigation(
    navController: NavController,
    route: String = "IssueCardActivation",
    startDestination: String = IssueCardActivationScreens.Request.route,
) {
    navigation(startDestination = startDestination, route = route) {
        composable(route = IssueCardActivationScreens.Request.route) {
            // remember keeps one lambda instance across recompositions, so the request route gets
            // a stable navigation callback.
            IssueCardActivationRequestRoute(
                navigation = remember {
                    { destination: String, arguments: Bundle -> navController.navigateWithBundle(destination, arguments) }
                },
            )
        }
        composable(route = IssueCardActivationScreens.Result.route) {
            IssueCardActivationResultRoute(onBack = { navController.popBackStack() })
        }
    }
}
