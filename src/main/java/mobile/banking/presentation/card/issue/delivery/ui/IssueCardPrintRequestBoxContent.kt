/*
 * Shows the card print request form inside a box, pinned to the top center, in a lazy column with
 * standard padding on every side. Every value and callback is passed unchanged to
 * IssueCardPrintRequestListContent, which builds the column's content lambda. This function keeps
 * no state of its own, so the caller owns the form values, the loading flag and how each event is
 * handled.
 */
package mobile.banking.presentation.card.issue.delivery.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TextFieldValue
import mobile.banking.entity.Deposit
import mobile.banking.presentation.card.issue.delivery.model.IssueCardDeliveryRequestUiModel
import mobile.module.compose.theme.MobileBankPaddings

/**
 * The BoxScope receiver is needed because align is only available inside a box. The caller's
 * modifier is extended rather than replaced, so any size or padding the caller set still applies.
 */
@Composable
internal fun BoxScope.IssueCardPrintRequestBoxContent(
    modifier: Modifier,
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
) {
    // Arrangement.Top keeps the single form item at the top even when it is shorter than the
    // viewport. The lazy column makes the form scroll when it is taller than the screen.
    LazyColumn(
        modifier = modifier.align(Alignment.TopCenter),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        contentPadding = PaddingValues(all = MobileBankPaddings.standardPadding),
        content = IssueCardPrintRequestListContent(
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
    )
}
