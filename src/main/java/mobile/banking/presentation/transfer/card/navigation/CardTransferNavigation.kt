/*
 * Builds the card-transfer navigation as a nested graph with an inquiry screen and a confirm
 * screen, plus two helpers that move between them. The inquiry helper navigates first and then
 * writes its arguments into the new back-stack entry's saved state. The confirm helper sends the
 * view state in a bundle instead. When the graph is built, it reads the source card and the
 * easy-transfer flag once from the hosting activity's intent.
 */
package mobile.banking.presentation.transfer.card.navigation

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import mobile.banking.activity.ComposeActivity
import mobile.banking.data.card.common.model.SourceCardResponseDomainModel
import mobile.banking.data.notebook.destinationcard.model.DestinationCardDomainEntity
import mobile.banking.domain.transfer.card.interactors.common.state.inquiry.CardTransferViewState
import mobile.banking.presentation.common.navigation.navigateWithBundle

fun NavController.navigateToCardDepositTransfer(
    navOptions: NavOptions? = null,
    cardTransferViewState: CardTransferViewState
) {
    // The key "transferViewState" must match the key that reads the bundle on the confirm route.
    navigateWithBundle(
        route = CardTransferScreens.ConfirmScreen.cardTransferRoute,
        bundle =
        bundleOf("transferViewState" to cardTransferViewState),
        navOptions = navOptions
    )
}

fun NavController.navigateToCardTransferInquiry(
    cardIsSelectable: Boolean,
    destCard: DestinationCardDomainEntity?
) {
    this.navigate(route = CardTransferScreens.InquiryScreen.cardTransferRoute)

    // This runs after navigate, so currentBackStackEntry is already the inquiry entry; called
    // earlier, it would write into the previous screen's saved state.
    this.currentBackStackEntry?.savedStateHandle?.set("selectableCard", cardIsSelectable)
    // A null card writes nothing, so the entry has no "key_transfer_card" value.
    if (destCard != null)
        this.currentBackStackEntry?.savedStateHandle?.set(
            "key_transfer_card",
            destCard
        )
}

fun NavGraphBuilder.cardTransferNavigation(
    navController: NavController,
    route: String = "CardTransfer",
    startDestination: String = CardTransferScreens.InquiryScreen.cardTransferRoute,
    onCloseButtonClicked: () -> Unit
) {
    // An unchecked cast: if the NavController's context is not a ComposeActivity, building the
    // graph throws ClassCastException.
    val activity = navController.context as ComposeActivity

    val sourceCard =
        activity.intent?.getParcelableExtra<SourceCardResponseDomainModel>("sourceCard")
    // Both extras are read only when the graph is built. A missing extra gives null for the card
    // and false for the flag.
    val easyTransfer =
        activity.intent?.getBooleanExtra("showEasyTransfer", false) ?: false

    navigation(route = route, startDestination = startDestination) {

        composable(
            route = CardTransferScreens.InquiryScreen.cardTransferRoute,
            enterTransition = { fadeIn() },
            exitTransition = { fadeOut() },
            popEnterTransition = null
        ) {
            InquiryScreen(sourceCard, easyTransfer, navController = navController)
        }

        composable(route = CardTransferScreens.ConfirmScreen.cardTransferRoute) {
            ConfirmScreen(navController = navController, onClosedButtonClicked = onCloseButtonClicked)
        }
    }
}
