/*
 * Adds a nested navigation graph with two screens: the inquiry form and the confirm step. The
 * inquiry's callback puts the view state, as a Parcelable, and the inquiry event's toString text
 * into a bundle. The confirm screen reads both back from its entry's arguments. The two key
 * constants are used on both the writing and the reading side.
 */
package mobile.banking.presentation.transfer.deposit.navigation

import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navigation
import mobile.banking.domain.transfer.deposit.interactors.common.state.DepositTransferViewState
import mobile.banking.presentation.common.navigation.navigateWithBundle
import mobile.banking.presentation.transfer.deposit.ui.confirm.DepositTransferConfirmRoute
import mobile.banking.presentation.transfer.deposit.ui.inquiry.DepositTransferInquiryRoute

/**
 * Keys shared by navigateWithBundle below and by the reads in the confirm destination; renaming
 * one side alone would lose the value.
 */
const val DEPOSIT_TRANSFER_VIEW_STATE_ARG = "depositTransferViewState"
const val DEPOSIT_TRANSFER_INQUIRY_EVENT_ARG = "depositTransferInquiryEvent"

/**
 * The deposit transfer's graph (TopServicesActivity's transfer tile, the settings' charity): the
 * form with its inquiry, then the confirm with the form's state and the inquiry's name.
 */
fun NavGraphBuilder.depositTransferNavigation(
    navController: NavController,
    startDestination: String = DepositTransferScreens.InquiryScreen.name,
    route: String = "DepositTransfer",
    finishActivity: () -> Unit,
) = navigation(startDestination = startDestination, route = route) {
    composable(DepositTransferScreens.InquiryScreen.name) {
        // The event goes across only as its toString text, so the confirm screen receives a name,
        // not the event object.
        DepositTransferInquiryRoute(navigateToConfirm = { viewState, event ->
            navController.navigateWithBundle(
                DepositTransferScreens.ConfirmScreen.name,
                bundleOf(DEPOSIT_TRANSFER_VIEW_STATE_ARG to viewState, DEPOSIT_TRANSFER_INQUIRY_EVENT_ARG to event.toString()),
            )
        })
    }
    // A missing parcel falls back to an empty DepositTransferViewState, and a missing event name
    // passes null.
    composable(DepositTransferScreens.ConfirmScreen.name) { entry ->
        val arguments = entry.arguments
        // The typeless getParcelable(String) is deprecated from Android API 33, which this
        // suppression silences.
        @Suppress("DEPRECATION")
        DepositTransferConfirmRoute(
            inquiryViewState = arguments?.getParcelable<DepositTransferViewState>(DEPOSIT_TRANSFER_VIEW_STATE_ARG) ?: DepositTransferViewState(),
            inquiryStateEventName = arguments?.getString(DEPOSIT_TRANSFER_INQUIRY_EVENT_ARG),
            onDone = finishActivity,
        )
    }
}
