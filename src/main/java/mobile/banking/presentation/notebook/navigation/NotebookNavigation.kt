/*
 * Registers the notebook home and the cross-book search in a nested graph. The home's book buttons
 * navigate by the MobileScreens value's name, so each book's graph must be registered under a
 * route equal to that name. The search hands entries to the caller's navigateToTransfer, opens a
 * loan's payment through the current context, and sends an entry to its book's upsert screen
 * according to its runtime type, putting its id under that book's edit key.
 */
package mobile.banking.presentation.notebook.navigation

import androidx.compose.ui.platform.LocalContext
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navigation
import mobile.banking.data.notebook.common.NotebookDomainEntity
import mobile.banking.data.notebook.destinationcard.model.DestinationCardDomainEntity
import mobile.banking.data.notebook.destinationdeposit.model.DestinationDepositDomainEntity
import mobile.banking.data.notebook.destinationiban.model.DestinationIbanDomainEntity
import mobile.banking.presentation.common.navigation.navigateWithBundle
import mobile.banking.presentation.notebook.destcard.navigation.DestinationCardScreens
import mobile.banking.presentation.notebook.destdeposit.navigation.DestinationDepositScreens
import mobile.banking.presentation.notebook.destiban.navigation.DestinationIbanScreens
import mobile.banking.presentation.notebook.home.NotebookTypeListRoute
import mobile.banking.presentation.notebook.otherloan.navigation.OtherLoanScreens
import mobile.banking.presentation.notebook.otherloan.navigation.openOtherLoanPayment
import mobile.banking.presentation.notebook.search.NotebookSearchRoute

/**
 * The notebook's graph (from the settings list): its home, which opens each book's graph by its MobileScreens
 * name, and the search over the four books, whose entries start a transfer (a loan its installment payment) or open
 * their book's add-or-edit screen.
 */
fun NavGraphBuilder.notebookNavigation(
    navController: NavController,
    startDestination: String = NotebookScreens.NotebookTypeListScreen.name,
    navigateToTransfer: (NotebookDomainEntity) -> Unit,
    route: String = "Notebook",
) = navigation(startDestination = startDestination, route = route) {
    composable(NotebookScreens.NotebookTypeListScreen.name) {
        // For example, MobileScreens.DestinationIban navigates to "DestinationIban", the default
        // route of destinationIbanNavigation, and MobileScreens.OtherLoanScreen goes to
        // "OtherLoanScreen", the default route of otherLoanNavigation.
        NotebookTypeListRoute(
            navigateToBook = { navController.navigate(it.name) },
            navigateToSearch = { navController.navigate(NotebookScreens.SearchScreen.name) },
        )
    }
    composable(NotebookScreens.SearchScreen.name) {
        // Read during composition, because a CompositionLocal cannot be read inside the
        // non-composable callback that opens the payment.
        val context = LocalContext.current
        // The when needs an else branch, so any NotebookDomainEntity that is not a card, deposit
        // or IBAN is treated as a loan and opens the loan upsert screen under
        // editDestinationLoanNavigationModelKey.
        NotebookSearchRoute(
            navigateToTransfer = navigateToTransfer,
            navigateToUpsert = {
                when (it) {
                    is DestinationCardDomainEntity -> navController.navigateWithBundle(DestinationCardScreens.UpsertDestCardScreen.name, bundleOf("editDestinationCardNavigationKey" to it.id))
                    is DestinationDepositDomainEntity -> navController.navigateWithBundle(DestinationDepositScreens.UpsertDestDepositScreen.name, bundleOf("editDestinationDepositNavigationKey" to it.id))
                    is DestinationIbanDomainEntity -> navController.navigateWithBundle(DestinationIbanScreens.UpsertDestIbanScreen.name, bundleOf("editDestinationIbanNavigationKey" to it.id))
                    else -> navController.navigateWithBundle(OtherLoanScreens.UpsertOtherLoanScreen.name, bundleOf("editDestinationLoanNavigationModelKey" to it.id))
                }
            },
            navigateToLoanPayment = { context.openOtherLoanPayment(it) },
        )
    }
}
