/*
 * Passes the print and delivery form's inputs and callbacks through two thin wrappers without
 * changing them. The first wraps IssueCardPrintRequestBoxContent in a Box that fills the available
 * size. The second is an extension on LazyItemScope. It builds IssueCardPrintRequestItemContent
 * with positional arguments and invokes the result with the item scope as receiver. Because the
 * arguments are positional, that function's parameter order must match the order used here.
 */
package mobile.banking.presentation.card.issue.delivery.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TextFieldValue
import mobile.banking.entity.Deposit
import mobile.banking.presentation.card.issue.delivery.model.IssueCardDeliveryRequestUiModel

/**
 * The print and delivery form in its box (IssueCardPrintRequestBoxContent: a list of one item).
 */
@Composable
internal fun IssueCardPrintRequestContent(
    modifier: Modifier,
    uiModel: IssueCardDeliveryRequestUiModel,
    addressAndPostalCodeGuide: AnnotatedString,
    isAllowedToChooseCard: Boolean,
    onCardSelected: (String) -> Unit,
    onCommissionDepositChanged: (Deposit) -> Unit,
    commissionWarningDescription: AnnotatedString?,
    onAddressChanged: (TextFieldValue) -> Unit,
    onPostalCodeChanged: (TextFieldValue) -> Unit,
    onOkButtonClicked: () -> Unit,
    isLoading: Boolean,
) = Box(modifier = Modifier.fillMaxSize()) {
    // The caller's modifier goes to the inner content, while the Box itself always uses a fresh
    // fillMaxSize modifier. The arguments here are named, so their order need not follow either
    // parameter list.
    IssueCardPrintRequestBoxContent(
        modifier = modifier,
        uiModel = uiModel,
        isAllowedToChooseCard = isAllowedToChooseCard,
        onCardSelected = onCardSelected,
        onCommissionDepositChanged = onCommissionDepositChanged,
        commissionWarningDescription = commissionWarningDescription,
        addressAndPostalCodeGuide = addressAndPostalCodeGuide,
        onAddressChanged = onAddressChanged,
        onPostalCodeChanged = onPostalCodeChanged,
        onOkButtonClicked = onOkButtonClicked,
        isLoading = isLoading,
    )
}

/**
 * The form's one item: IssueCardPrintRequestItemContent in the list's item scope.
 */
@Composable
internal fun LazyItemScope.IssueCardPrintRequestItem(
    uiModel: IssueCardDeliveryRequestUiModel,
    isAllowedToChooseCard: Boolean,
    onCardSelected: (String) -> Unit,
    onCommissionDepositChanged: (Deposit) -> Unit,
    commissionWarningDescription: AnnotatedString?,
    addressAndPostalCodeGuide: AnnotatedString,
    onAddressChanged: (TextFieldValue) -> Unit,
    onPostalCodeChanged: (TextFieldValue) -> Unit,
    onOkButtonClicked: () -> Unit,
    isLoading: Boolean,
) = IssueCardPrintRequestItemContent(
    uiModel, isAllowedToChooseCard, onCardSelected, onCommissionDepositChanged, commissionWarningDescription,
    addressAndPostalCodeGuide, onAddressChanged, onPostalCodeChanged, onOkButtonClicked, isLoading,
).invoke(this)
