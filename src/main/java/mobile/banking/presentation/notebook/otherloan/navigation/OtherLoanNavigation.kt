package mobile.banking.presentation.notebook.otherloan.navigation

import android.content.Context
import android.content.Intent
import androidx.compose.ui.platform.LocalContext
import androidx.core.os.bundleOf
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navigation
import mobile.banking.activity.PayInstallmentForOtherActivity
import mobile.banking.data.notebook.otherloan.model.OtherLoanDomainEntity
import mobile.banking.presentation.common.navigation.navigateWithBundle
import mobile.banking.presentation.notebook.common.PassRefreshTo
import mobile.banking.presentation.notebook.common.backToRefreshedList
import mobile.banking.presentation.notebook.otherloan.list.OtherLoanListRoute
import mobile.banking.presentation.notebook.otherloan.list.OtherLoanListViewModel
import mobile.banking.presentation.notebook.otherloan.select.OtherLoanSelectRoute
import mobile.banking.presentation.notebook.otherloan.upsert.UpsertDestLoanRoute

/**
 * The loan book's graph: the book (from the notebook), the picker (from the loan lists' "pay for others") and the
 * add-or-edit screen (the loan's id in editDestinationLoanNavigationModelKey, none to add). A loan chosen in the
 * book or the picker opens its installment payment with its number and owner's name.
 */
/**
 * Opens the installment payment of a saved loan with its number and owner's name.
 */
fun Context.openOtherLoanPayment(loan: OtherLoanDomainEntity) = startActivity(
    Intent(this, PayInstallmentForOtherActivity::class.java)
        .putExtra("loan_number", loan.loanNumber)
        .putExtra("loan_name", loan.loanName)
)

fun NavGraphBuilder.otherLoanNavigation(
    navController: NavController,
    startDestination: String = OtherLoanScreens.OtherLoanListScreen.name,
    route: String = "OtherLoanScreen",
) = navigation(startDestination = startDestination, route = route) {
    composable(OtherLoanScreens.OtherLoanListScreen.name) { entry ->
        val model: OtherLoanListViewModel = hiltViewModel()
        entry.PassRefreshTo(model.savedStateHandle)
        val context = LocalContext.current
        OtherLoanListRoute(
            model,
            navigateToUpsert = {
                navController.navigateWithBundle(OtherLoanScreens.UpsertOtherLoanScreen.name, bundleOf("editDestinationLoanNavigationModelKey" to it))
            },
            navigateToPayment = { context.openOtherLoanPayment(it) },
        )
    }
    composable(OtherLoanScreens.OtherLoanSelectScreen.name) {
        val context = LocalContext.current
        OtherLoanSelectRoute(navigateToPayment = { context.openOtherLoanPayment(it) })
    }
    composable(OtherLoanScreens.UpsertOtherLoanScreen.name) {
        UpsertDestLoanRoute(onUpsertSuccess = { navController.backToRefreshedList() })
    }
}
