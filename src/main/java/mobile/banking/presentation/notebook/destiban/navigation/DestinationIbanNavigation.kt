/*
 * Adds the IBAN book's three destinations to a nested graph; a caller may pass another screen name
 * as startDestination. The list screen's view model is created here so that the back-stack entry
 * can pass it a refresh signal through PassRefreshTo, while the upsert screen returns with
 * backToRefreshedList. The picker does not navigate inside the graph: it hands the chosen IBAN to
 * finishWithEntry on the hosting Activity.
 */
package mobile.banking.presentation.notebook.destiban.navigation

import android.app.Activity
import androidx.compose.ui.platform.LocalContext
import androidx.core.os.bundleOf
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navigation
import mobile.banking.data.notebook.destinationiban.model.DestinationIbanDomainEntity
import mobile.banking.presentation.common.navigation.navigateWithBundle
import mobile.banking.presentation.notebook.common.PassRefreshTo
import mobile.banking.presentation.notebook.common.backToRefreshedList
import mobile.banking.presentation.notebook.common.finishWithEntry
import mobile.banking.presentation.notebook.destiban.list.DestIbanListRoute
import mobile.banking.presentation.notebook.destiban.list.DestIbanListViewModel
import mobile.banking.presentation.notebook.destiban.select.DestIbanSelectRoute
import mobile.banking.presentation.notebook.destiban.upsert.UpsertDestIbanRoute

/**
 * The IBAN book's graph: the book (from the notebook), the picker (a transfer's destination, handed back as
 * "destinationIban") and the add-or-edit screen (the IBAN's id in editDestinationIbanNavigationKey, none to add).
 */
fun NavGraphBuilder.destinationIbanNavigation(
    navController: NavController,
    startDestination: String = DestinationIbanScreens.DestIbanListScreen.name,
    navigateToTransfer: (DestinationIbanDomainEntity) -> Unit,
    route: String = "DestinationIban",
) = navigation(startDestination = startDestination, route = route) {
    composable(DestinationIbanScreens.DestIbanListScreen.name) { entry ->
        val model: DestIbanListViewModel = hiltViewModel()
        // hiltViewModel is scoped to this back-stack entry, so DestIbanListRoute gets the same
        // instance whose savedStateHandle PassRefreshTo writes to.
        entry.PassRefreshTo(model.savedStateHandle)
        // navigateToUpsert passes null to add and an id to edit, and the bundle carries either
        // value as it is.
        DestIbanListRoute(
            model,
            navigateToUpsert = {
                navController.navigateWithBundle(DestinationIbanScreens.UpsertDestIbanScreen.name, bundleOf("editDestinationIbanNavigationKey" to it))
            },
            navigateToTransfer = navigateToTransfer,
        )
    }
    composable(DestinationIbanScreens.DestIbanSelectScreen.name) {
        // LocalContext must be the Activity itself here, or the cast throws ClassCastException.
        val activity = LocalContext.current as Activity
        DestIbanSelectRoute(onIbanSelected = { activity.finishWithEntry("destinationIban", it) })
    }
    composable(DestinationIbanScreens.UpsertDestIbanScreen.name) {
        // Only a success from the upsert screen's messages pops back; leaving it any other way
        // goes through normal back navigation.
        UpsertDestIbanRoute(onUpsertSuccess = { navController.backToRefreshedList() })
    }
}
