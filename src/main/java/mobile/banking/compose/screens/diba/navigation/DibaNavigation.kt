package mobile.banking.compose.screens.diba.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navigation
import mobile.banking.compose.screens.diba.ui.DibaRoute

/** The Diba inquiry's one screen, under the graph the cheque inquiry menu names. */
const val DIBA_INQUIRY_ROUTE = "Diba/Inquiry"

fun NavGraphBuilder.dibaNavigation(route: String = "Diba", startDestination: String = DIBA_INQUIRY_ROUTE) {
    navigation(startDestination = startDestination, route = route) {
        composable(route = DIBA_INQUIRY_ROUTE) { DibaRoute() }
    }
}
