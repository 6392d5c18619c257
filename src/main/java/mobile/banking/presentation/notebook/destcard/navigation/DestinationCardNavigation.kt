/*
 * Builds a nested graph whose start screen callers can override, for example to open the picker
 * directly. Each screen gets its callbacks here. The book navigates to the add-or-edit screen with
 * a bundle and passes transfers out. The picker finishes the hosting activity with the chosen
 * card. The add-or-edit screen returns with backToRefreshedList, which pairs with the
 * PassRefreshTo call on the book's entry.
 */
package mobile.banking.presentation.notebook.destcard.navigation

import android.app.Activity
import androidx.compose.ui.platform.LocalContext
import androidx.core.os.bundleOf
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navigation
import mobile.banking.data.notebook.destinationcard.model.DestinationCardDomainEntity
import mobile.banking.presentation.common.navigation.navigateWithBundle
import mobile.banking.presentation.notebook.common.backToRefreshedList
import mobile.banking.presentation.notebook.common.finishWithEntry
import mobile.banking.presentation.notebook.common.PassRefreshTo
import mobile.banking.presentation.notebook.destcard.list.DestCardListRoute
import mobile.banking.presentation.notebook.destcard.list.DestCardListViewModel
import mobile.banking.presentation.notebook.destcard.select.DestCardSelectRoute
import mobile.banking.presentation.notebook.destcard.upsert.UpsertDestCardRoute

/**
 * The card book's graph: the book (from the notebook), the picker (a card transfer's destination, handed back as
 * "destinationCard") and the add-or-edit screen (the card's id in editDestinationCardNavigationKey, none to add).
 */
fun NavGraphBuilder.destinationCardNavigation(
    navController: NavController,
    startDestination: String = DestinationCardScreens.DestCardListScreen.name,
    navigateToTransfer: (DestinationCardDomainEntity) -> Unit,
    route: String = "DestinationCard",
) = navigation(startDestination = startDestination, route = route) {
    composable(DestinationCardScreens.DestCardListScreen.name) { entry ->
        val model: DestCardListViewModel = hiltViewModel()
        // hiltViewModel here is scoped to this back-stack entry, so the route receives the same
        // model whose savedStateHandle gets the entry's refresh.
        entry.PassRefreshTo(model.savedStateHandle)
        // The bundle holds null to add a card and the card's id to edit one.
        DestCardListRoute(
            model,
            navigateToUpsert = {
                navController.navigateWithBundle(DestinationCardScreens.UpsertDestCardScreen.name, bundleOf("editDestinationCardNavigationKey" to it))
            },
            navigateToTransfer = navigateToTransfer,
        )
    }
    composable(DestinationCardScreens.DestCardSelectScreen.name) {
        // The picker needs an Activity as its context; the cast throws for any other context.
        val activity = LocalContext.current as Activity
        DestCardSelectRoute(onCardSelected = { activity.finishWithEntry("destinationCard", it) })
    }
    composable(DestinationCardScreens.UpsertDestCardScreen.name) {
        UpsertDestCardRoute(onUpsertSuccess = { navController.backToRefreshedList() })
    }
}
