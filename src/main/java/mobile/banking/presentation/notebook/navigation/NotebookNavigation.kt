package mobile.banking.presentation.notebook.navigation

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navigation
import mobile.banking.presentation.notebook.home.NotebookTypeListRoute

/**
 * The notebook's graph (from the settings list): its home, which opens each book's graph by its MobileScreens
 * name.
 */
fun NavGraphBuilder.notebookNavigation(
    navController: NavController,
    startDestination: String = NotebookScreens.NotebookTypeListScreen.name,
    route: String = "Notebook",
) = navigation(startDestination = startDestination, route = route) {
    composable(NotebookScreens.NotebookTypeListScreen.name) {
        NotebookTypeListRoute(navigateToBook = { navController.navigate(it.name) })
    }
}
