/*
 * Registers a nested navigation graph under the route "DepositInvoice" whose start and only
 * destination is the input screen, plus a NavController extension that navigates to that same
 * route string.
 */
package mobile.banking.presentation.invoice.deposit.inputform.navigation

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import androidx.navigation.navigation

fun NavController.navigateToDepositInvoice(navOptions: NavOptions? = null) =
    navigate("DepositInvoice", navOptions)

/**
 * The default route must match the string in navigateToDepositInvoice, or that call finds no
 * destination.
 */
fun NavGraphBuilder.depositInvoiceNavigation(
    navController: NavController,
    route: String = "DepositInvoice",
    startDestination: String = DepositInvoiceScreens.InputScreen.name
) = navigation(
    startDestination = startDestination,
    route = route
) {
    // region Input
    composable(DepositInvoiceScreens.InputScreen.name) {
        DepositInvoiceNavigation()
    }
    // endregion
}
