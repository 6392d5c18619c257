package mobile.banking.presentation.common.navigation

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavOptions

/**
 * Navigates to the destination of the route with the bundle as its arguments, which its view
 * model then reads from its SavedStateHandle.
 */
fun NavController.navigateWithBundle(route: String, bundle: Bundle, navOptions: NavOptions? = null) {
    val destination = graph.find(route) ?: throw IllegalArgumentException("No destination $route")
    navigate(destination.id, bundle, navOptions)
}

private fun NavGraph.find(route: String): NavDestination? =
    findNode(route) ?: asSequence().filterIsInstance<NavGraph>().firstNotNullOfOrNull { it.find(route) }

@JvmName("navigateWithBundleOf")
fun navigateWithBundle(navController: NavController, route: String, bundle: Bundle, navOptions: NavOptions? = null) =
    navController.navigateWithBundle(route, bundle, navOptions)
