package mobile.banking.presentation.card.issue.delivery.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import mobile.banking.presentation.card.issue.delivery.ui.IssueCardDeliveryRequestRoute
import mobile.banking.presentation.common.navigation.MobileScreens

enum class IssueCardDeliveryScreens(val route: String) {
    Request("IssueCardDelivery/Request"),
}

/**
 * The print and delivery request of an issued card; the card chosen before (the new card's result
 * screen) comes as "issueCardDeliveryDefaultCardArg". The request done, the flow ends.
 */
fun NavGraphBuilder.issueCardDeliveryNavigation(
    startDestination: String = IssueCardDeliveryScreens.Request.route,
    onDeliveryRequestFinished: () -> Unit,
) {
    navigation(route = MobileScreens.IssueCardDelivery.name, startDestination = startDestination) {
        composable(IssueCardDeliveryScreens.Request.route) {
            IssueCardDeliveryRequestRoute(onDeliveryRequestFinished = { onDeliveryRequestFinished() })
        }
    }
}
