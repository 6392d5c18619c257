/*
 * Builds a nested navigation graph for managing a card's subsidiary deposits, with two
 * destinations whose routes are the names of ManageCardSubsidiaryDepositScreens entries. The Add
 * destination gets a callback that writes the result and message into the previous back stack
 * entry's saved state, then pops back. The caller reads them after returning, so it must use the
 * same two keys.
 */
package mobile.banking.presentation.card.managedeposit.managesubsidiarydeposit.navigation

import androidx.compose.runtime.remember
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navigation
import mobile.banking.presentation.card.managedeposit.managesubsidiarydeposit.ui.add.AddCardSubsidiaryDepositRoute

/**
 * The screen that opened this graph reads these keys from its own saved state handle, so they must
 * match the keys it reads.
 */
const val MANAGE_CARD_SUBSIDIARY_DEPOSIT_NAVIGATION_KEY = "subsidiaryDepositNavigationKey"
const val MANAGE_CARD_SUBSIDIARY_DEPOSIT_SUCCESS_MESSAGE_NAVIGATION_KEY =
    "subsidiaryDepositSuccessMessageNavigationKey"

fun NavGraphBuilder.manageCardSubsidiaryDepositNavigation(
    navController: NavController,
    route: String = "ManageCardSubsidiaryDeposit",
    startDestination: ManageCardSubsidiaryDepositScreens = ManageCardSubsidiaryDepositScreens.Add
) {
    navigation(
        route = route,
        startDestination = startDestination.name
    ) {

        composable(
            route = ManageCardSubsidiaryDepositScreens.Add.name,
        ) {
            AddCardSubsidiaryDepositRoute(
                callback = remember {
                    { result, message ->
                        // Hand the outcome back to the previous screen and leave
                        navController.previousBackStackEntry?.savedStateHandle?.apply {
                            set(MANAGE_CARD_SUBSIDIARY_DEPOSIT_NAVIGATION_KEY, result)
                            set(MANAGE_CARD_SUBSIDIARY_DEPOSIT_SUCCESS_MESSAGE_NAVIGATION_KEY, message)
                        }
                        navController.popBackStack()
                    }
                }
            )
        }

        composable(
            route = ManageCardSubsidiaryDepositScreens.ManageSubsidiaryDeposit.name,
        ) {
            manageSubsidiaryDepositScreen()
        }
    }
}
