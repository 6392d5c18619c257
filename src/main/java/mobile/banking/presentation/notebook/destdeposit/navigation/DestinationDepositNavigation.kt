/*
 * Builds the deposit book's nested graph, whose start screen callers can override. The book
 * navigates to the add-or-edit screen with a bundle and passes transfers out. The picker reads its
 * mode from the hosting activity's intent and finishes that activity with whichever deposit is
 * chosen. The add-or-edit screen returns with backToRefreshedList, which pairs with the
 * PassRefreshTo call on the book's entry.
 */
package mobile.banking.presentation.notebook.destdeposit.navigation

import android.app.Activity
import androidx.compose.ui.platform.LocalContext
import androidx.core.os.bundleOf
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navigation
import mobile.banking.data.notebook.destinationdeposit.model.DestinationDepositDomainEntity
import mobile.banking.presentation.common.navigation.navigateWithBundle
import mobile.banking.presentation.notebook.common.PassRefreshTo
import mobile.banking.presentation.notebook.common.backToRefreshedList
import mobile.banking.presentation.notebook.common.finishWithEntry
import mobile.banking.presentation.notebook.destdeposit.list.DestDepositListRoute
import mobile.banking.presentation.notebook.destdeposit.list.DestDepositListViewModel
import mobile.banking.presentation.notebook.destdeposit.select.DestDepositSelectRoute
import mobile.banking.presentation.notebook.destdeposit.upsert.UpsertDestDepositRoute

/**
 * The deposit book's graph: the book (from the notebook), the picker (a transfer's destination, handed back as
 * "destinationDeposit", or one of the user's own as "sourceDeposit") and the add-or-edit screen (the deposit's id
 * in editDestinationDepositNavigationKey, none to add).
 */
fun NavGraphBuilder.destinationDepositNavigation(
    navController: NavController,
    startDestination: String = DestinationDepositScreens.DestDepositListScreen.name,
    navigateToTransfer: (DestinationDepositDomainEntity) -> Unit,
    route: String = "DestinationDeposit",
) = navigation(startDestination = startDestination, route = route) {
    composable(DestinationDepositScreens.DestDepositListScreen.name) { entry ->
        val model: DestDepositListViewModel = hiltViewModel()
        // The model is scoped to this back-stack entry, so the route gets the same instance that
        // receives the entry's refresh.
        entry.PassRefreshTo(model.savedStateHandle)
        // The bundle carries null to add a deposit and its id to edit one.
        DestDepositListRoute(
            model,
            navigateToUpsert = {
                navController.navigateWithBundle(DestinationDepositScreens.UpsertDestDepositScreen.name, bundleOf("editDestinationDepositNavigationKey" to it))
            },
            navigateToTransfer = navigateToTransfer,
        )
    }
    composable(DestinationDepositScreens.DestDepositSelectScreen.name) {
        // The picker needs an Activity as its context; the cast throws for any other context.
        val activity = LocalContext.current as Activity
        // An intent without "show_source_deposit" reads as false, so own deposits stay hidden. Own
        // deposits come back as a Deposit under "sourceDeposit", and saved or typed ones under
        // "destinationDeposit", so the caller tells them apart by key.
        DestDepositSelectRoute(
            showSourceDeposit = activity.intent.getBooleanExtra("show_source_deposit", false),
            onSourceDepositSelected = { activity.finishWithEntry("sourceDeposit", it) },
            onDepositSelected = { activity.finishWithEntry("destinationDeposit", it) },
        )
    }
    composable(DestinationDepositScreens.UpsertDestDepositScreen.name) {
        UpsertDestDepositRoute(onUpsertSuccess = { navController.backToRefreshedList() })
    }
}
