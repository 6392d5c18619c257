/*
 * Holds a composable lambda that draws the request screen with fixed sample values and empty
 * callbacks, including a commission warning built from 100000.
 */
package mobile.banking.presentation.card.issue.newcard.ui.request

import androidx.compose.runtime.Composable
import java.math.BigDecimal

object ComposableSingletonsIssueNewCardRequestRouteKt {
    /**
     * The rules start unaccepted and loading is off, so the sample shows the idle form.
     */
    internal var lambda1: @Composable () -> Unit = {
        IssueNewCardRequestScreen(
            isAllowedToChooseDeposit = true,
            selectedDeposit = "132564.6515.1",
            isRulesAccepted = false,
            isLoading = false,
            commissionWarningDescription = getCommissionWarningDescription(BigDecimal(100000)),
            onDepositSelected = {},
            onRulesAcceptStateChanged = {},
            onRulesClicked = {},
            onInfoClicked = {},
            onOkButtonClicked = {}
        )
    }
}
