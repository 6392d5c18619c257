/*
 * Registers the cheque-owner-status flow as a nested navigation graph with two screens. The
 * inquiry sends its answer forward in a Bundle through navigateWithBundle. The result screen ends
 * the activity instead of navigating back.
 */
package mobile.banking.presentation.cheque.inquiry.ownerstatus.navigation

import android.os.Bundle
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navigation
import mobile.banking.presentation.cheque.inquiry.ownerstatus.ui.inquiry.ChequeOwnerStatusInquiryRoute
import mobile.banking.presentation.cheque.inquiry.ownerstatus.ui.result.ChequeOwnerStatusResultRoute
import mobile.banking.presentation.common.navigation.navigateWithBundle

/**
 * The argument the inquiry hands its answer to the result screen under; the result's view model
 * reads it from its SavedStateHandle.
 */
const val CHEQUE_OWNER_STATUS_RESULT_ARG = "InquiryChequeOwnerStatus"

/**
 * Each screen's route is the graph route plus the screen name; for example, Result gives
 * "InquiryChequeOwnerStatus/Result".
 */
enum class ChequeOwnerStatusScreens {
    Inquiry,
    Result,
    ;

    val route: String
        get() = "InquiryChequeOwnerStatus/$name"
}

fun NavGraphBuilder.chequeOwnerStatusNavigation(
    navController: NavController,
    route: String = "InquiryChequeOwnerStatus",
    startDestination: String = ChequeOwnerStatusScreens.Inquiry.route,
    finishActivity: () -> Unit,
) {
    // The graph opens at Inquiry unless the caller passes another startDestination.
    navigation(startDestination = startDestination, route = route) {
        composable(route = ChequeOwnerStatusScreens.Inquiry.route) {
            // The lambda is remembered, so the inquiry receives the same instance on every
            // recomposition.
            ChequeOwnerStatusInquiryRoute(
                navigation = remember {
                    { destination: String, arguments: Bundle -> navController.navigateWithBundle(destination, arguments) }
                },
            )
        }
        // The result's button calls finishActivity, which closes the whole activity rather than
        // popping back to the inquiry.
        composable(route = ChequeOwnerStatusScreens.Result.route) {
            ChequeOwnerStatusResultRoute(onFinish = finishActivity)
        }
    }
}
