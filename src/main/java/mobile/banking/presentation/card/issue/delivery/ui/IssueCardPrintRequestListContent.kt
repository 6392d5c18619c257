/*
 * Turns the form's values and callbacks into a LazyListScope extension lambda, which the box
 * content passes to LazyColumn as its content. The lambda captures the values it is given, so each
 * call returns a new lambda holding the current values. The whole form is rendered as one lazy
 * item rather than as separate rows.
 */
package mobile.banking.presentation.card.issue.delivery.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TextFieldValue
import mobile.banking.entity.Deposit
import mobile.banking.presentation.card.issue.delivery.model.IssueCardDeliveryRequestUiModel

// Builds the content of the request list as a single item.
internal fun IssueCardPrintRequestListContent(
    uiModel: IssueCardDeliveryRequestUiModel,
    isAllowedToChooseCard: Boolean,
    onCardSelected: (String) -> Unit,
    onCommissionDepositChanged: (Deposit) -> Unit,
    commissionWarningDescription: AnnotatedString?,
    addressAndPostalCodeGuide: AnnotatedString,
    onAddressChanged: (TextFieldValue) -> Unit,
    onPostalCodeChanged: (TextFieldValue) -> Unit,
    onOkButtonClicked: () -> Unit,
    isLoading: Boolean
): LazyListScope.() -> Unit = {
    item {
        // Every argument, including isLoading, is forwarded unchanged, so the item shows exactly
        // the state and callbacks the caller supplied.
        IssueCardPrintRequestItem(
            uiModel = uiModel,
            isAllowedToChooseCard = isAllowedToChooseCard,
            onCardSelected = onCardSelected,
            onCommissionDepositChanged = onCommissionDepositChanged,
            commissionWarningDescription = commissionWarningDescription,
            addressAndPostalCodeGuide = addressAndPostalCodeGuide,
            onAddressChanged = onAddressChanged,
            onPostalCodeChanged = onPostalCodeChanged,
            onOkButtonClicked = onOkButtonClicked,
            isLoading = isLoading
        )
    }
}
