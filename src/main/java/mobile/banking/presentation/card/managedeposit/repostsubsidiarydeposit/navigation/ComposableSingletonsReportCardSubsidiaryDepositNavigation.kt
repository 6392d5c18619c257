/*
 * Supplies the content of the subsidiary deposit report navigation destination as one composable
 * lambda, typed as an AnimatedContentScope extension that takes a NavBackStackEntry. The lambda
 * ignores the entry and renders ReportCardSubsidiaryDepositDetailsScreen with no arguments.
 */
package mobile.banking.presentation.card.managedeposit.repostsubsidiarydeposit.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import mobile.banking.presentation.card.managedeposit.repostsubsidiarydeposit.ui.details.ReportCardSubsidiaryDepositDetailsScreen

internal object `ComposableSingletons$ReportCardSubsidiaryDepositNavigationKt` {
    // Navigation destination content for the subsidiary deposit report
    internal val lambda_1: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        ReportCardSubsidiaryDepositDetailsScreen()
    }
}
