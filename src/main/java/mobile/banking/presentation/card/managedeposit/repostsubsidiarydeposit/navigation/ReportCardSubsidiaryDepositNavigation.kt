package mobile.banking.presentation.card.managedeposit.repostsubsidiarydeposit.navigation

import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navigation
import mobile.banking.presentation.card.managedeposit.repostsubsidiarydeposit.ui.filter.ReportCardSubsidiaryDepositFilterScreen
import mobile.banking.presentation.card.managedeposit.repostsubsidiarydeposit.ui.reportlist.ReportCardSubsidiaryDepositListScreen
import mobile.banking.presentation.common.navigation.navigateWithBundle

/**
 * The key under which the list hands the details screen the uniqueId of the request chosen.
 */
const val CARD_SUBSIDIARY_DEPOSIT_ITEM_KEY = "card_subsidiary_deposit_item_key"

/**
 * The report of the requests to join deposits to cards or take them off: the filter, the requests it finds, and one
 * request's details. The details screen's content is the shared lambda of its ComposableSingletons.
 */
fun NavGraphBuilder.reportCardSubsidiaryDepositNavigation(
    navController: NavController,
    route: String = "ReportCardSubsidiaryDeposit",
    startDestination: ReportCardSubsidiaryDepositScreens = ReportCardSubsidiaryDepositScreens.Filter,
) {
    navigation(route = route, startDestination = startDestination.name) {
        composable(route = ReportCardSubsidiaryDepositScreens.Filter.name) {
            ReportCardSubsidiaryDepositFilterScreen(
                navigateToReportList = { navController.navigate(ReportCardSubsidiaryDepositScreens.ReportList.name) }
            )
        }
        composable(route = ReportCardSubsidiaryDepositScreens.ReportList.name) {
            ReportCardSubsidiaryDepositListScreen(
                navigateToDetails = { uniqueId ->
                    navController.navigateWithBundle(ReportCardSubsidiaryDepositScreens.Details.name, bundleOf(CARD_SUBSIDIARY_DEPOSIT_ITEM_KEY to uniqueId))
                }
            )
        }
        composable(
            route = ReportCardSubsidiaryDepositScreens.Details.name,
            content = `ComposableSingletons$ReportCardSubsidiaryDepositNavigationKt`.lambda_1,
        )
    }
}
