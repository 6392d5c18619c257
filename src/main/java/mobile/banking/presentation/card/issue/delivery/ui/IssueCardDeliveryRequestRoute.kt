/*
 * Builds the Compose screen for requesting delivery of an issued card. The route collects four
 * view model flows with lifecycle awareness, shows a dialog for any pending response message and
 * then asks the view model to clear it. It passes the collected state and the view model's
 * handlers into a stateless screen. That screen wraps the form in a header layout with an info
 * action and lets a content-state container pick what to show. A separate helper builds the
 * commission warning text from the configured commission amount.
 */
package mobile.banking.presentation.card.issue.delivery.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import java.math.BigDecimal
import mob.banking.android.R
import mobile.banking.compose.widgets.AppLayoutWithHeader
import mobile.banking.compose.widgets.ShowErrorMessage
import mobile.banking.compose.widgets.ShowInfoDialog
import mobile.banking.domain.card.issue.interactors.delivery.state.IssueCardDeliveryRequestViewState
import mobile.banking.domain.state.MessageType
import mobile.banking.entity.Deposit
import mobile.banking.presentation.card.issue.delivery.model.IssueCardDeliveryRequestUiModel
import mobile.banking.util.AndroidAppConfig
import mobile.banking.util.Utils
import mobile.module.compose.components.ContentState
import mobile.module.compose.components.JCContentState
import mobile.module.compose.theme.MobileBankColors
import mobile.module.compose.theme.MobileBankPaddings
import mobile.module.compose.theme.MobileBankRadius
import mobile.module.compose.theme.MobileBankTheme
import mobile.module.compose.theme.MobileBankWidgetSizes
import mobile.module.compose.util.clickableWithoutInteraction

/**
 * Collects state from the view model and wires it to the screen; onDeliveryRequestFinished
 * receives the view model's changeMainTab value, which may be null, when the user confirms the
 * success dialog.
 */
@Composable
fun IssueCardDeliveryRequestRoute(
    viewModel: IssueCardDeliveryRequestViewModel = hiltViewModel(),
    onDeliveryRequestFinished: (Boolean?) -> Unit,
) {
    val uiModel by viewModel.uiModel.collectAsStateWithLifecycle()
    val responseStateMessage by viewModel.responseStateMessage.collectAsStateWithLifecycle()
    // An initial value is passed here, so the screen starts in the Loading state until the content
    // state flow emits.
    val contentState by viewModel.contentState.collectAsStateWithLifecycle(ContentState.Loading)
    val viewState by viewModel.viewState.collectAsStateWithLifecycle()

    // When there is no pending response nothing is shown; inside apply, messageType, message and
    // uiComponentType are read from the response itself.
    responseStateMessage?.response?.apply {
        when (messageType) {
            MessageType.Error -> ShowErrorMessage(uiComponentType, message)
            // A success response without its own message falls back to the default success text,
            // and only the OK button of this dialog ends the flow through
            // onDeliveryRequestFinished.
            MessageType.Success -> ShowInfoDialog(
                title = stringResource(id = R.string.issue_card_delivery_success_title),
                message = message ?: stringResource(id = R.string.issue_card_delivery_success_message),
                messageColor = R.color.is_paid,
                image = R.drawable.ic_result_success_icon,
                onOkButtonClicked = {
                    onDeliveryRequestFinished(viewModel.changeMainTab)
                }
            )

            // An Info response opens a dialog only when it carries a message; with a null message
            // nothing is shown.
            MessageType.Info -> message?.let {
                ShowInfoDialog(
                    title = stringResource(id = R.string.issue_card_delivery_title),
                    message = it,
                    messageColor = R.color.main_alert_button_ok_bk_normal,
                    image = R.drawable.card_delivery,
                    imageColor = R.color.main_alert_button_ok_bk_normal
                )
            }

            else -> {}
        }

        // SideEffect runs after this composition is applied, so the clear request is sent once the
        // dialog for the current response has been composed.
        SideEffect {
            viewModel.clearStateMessage()
        }
    }

    // The loading flag is true only in the DeliveryRequestLoading view state, and the commission
    // warning is null when no commission amount is configured.
    IssueCardPrintRequestScreen(
        modifier = Modifier
            .padding(horizontal = MobileBankPaddings.shortPadding, vertical = MobileBankPaddings.mediumPadding)
            .background(Color.White, RoundedCornerShape(MobileBankRadius.defaultRadius)),
        contentState = contentState,
        uiModel = uiModel,
        isAllowedToChooseCard = viewModel.isAllowedToChooseDeposit,
        addressAndPostalCodeGuide = viewModel.addressAndPostalCodeGuide,
        isLoading = viewState == IssueCardDeliveryRequestViewState.DeliveryRequestLoading,
        commissionWarningDescription = getCommissionWarningDescription(AndroidAppConfig.cardPrintCommissionAmount),
        onCardSelected = viewModel::onCardSelected,
        onAddressChanged = viewModel::onAddressChanged,
        onPostalCodeChanged = viewModel::onPostalCodeChanged,
        onCommissionDepositChanged = viewModel::onCommissionDepositChanged,
        onInfoClicked = viewModel::onInfoClicked,
        onOkButtonClicked = { viewModel.fireStateEvent() }
    )
}

/**
 * Holds no state of its own and only forwards callbacks; the given modifier is applied to the
 * inner content, not to the header layout.
 */
@Composable
fun IssueCardPrintRequestScreen(
    modifier: Modifier = Modifier,
    contentState: ContentState,
    uiModel: IssueCardDeliveryRequestUiModel,
    isAllowedToChooseCard: Boolean,
    commissionWarningDescription: AnnotatedString?,
    addressAndPostalCodeGuide: AnnotatedString,
    isLoading: Boolean,
    onCardSelected: (selectedCardId: String) -> Unit,
    onAddressChanged: (updatedAddress: TextFieldValue) -> Unit,
    onPostalCodeChanged: (updatedPostalCode: TextFieldValue) -> Unit,
    onCommissionDepositChanged: (updatedCommissionDeposit: Deposit) -> Unit,
    onInfoClicked: () -> Unit,
    onOkButtonClicked: () -> Unit
) = AppLayoutWithHeader(
    title = stringResource(id = R.string.issue_card_delivery_title),
    action = {
        Image(
            painter = painterResource(id = R.drawable.info),
            contentDescription = "",
            colorFilter = ColorFilter.tint(colorResource(id = R.color.main_Banner_Color_Normal)),
            modifier = Modifier
                .size(MobileBankWidgetSizes.infoToolbarIconSize)
                .clickableWithoutInteraction { onInfoClicked() }
        )
    }
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // Shows the form only for content states that allow it and the empty image otherwise;
        // refresh is a no-op here, so this container offers no retry.
        JCContentState(
            contentState = contentState,
            image = painterResource(R.drawable.ic_empty),
            onRefreshState = {}
        ) {
            IssueCardPrintRequestContent(
                modifier = modifier,
                uiModel = uiModel,
                addressAndPostalCodeGuide = addressAndPostalCodeGuide,
                isAllowedToChooseCard = isAllowedToChooseCard,
                onCardSelected = onCardSelected,
                onCommissionDepositChanged = onCommissionDepositChanged,
                commissionWarningDescription = commissionWarningDescription,
                onAddressChanged = onAddressChanged,
                onPostalCodeChanged = onPostalCodeChanged,
                onOkButtonClicked = onOkButtonClicked,
                isLoading = isLoading
            )
        }
    }
}

/**
 * Returns null when no amount is given, otherwise the prefix, then the bold, value-coloured
 * formatted amount, then the postfix. Stringresources are read before the early return can matter,
 * so callers with a null amount get no text.
 */
@Composable
fun getCommissionWarningDescription(commissionAmount: BigDecimal?): AnnotatedString? {
    commissionAmount ?: return null

    val prefix = stringResource(R.string.commission_hint_prefix)
    val infix = stringResource(R.string.commission_hint_infix)
    val postfix = stringResource(R.string.issue_card_commission_hint_postfix)

    return AnnotatedString.Builder().apply {
        append(prefix)
        withStyle(
            style = SpanStyle(
                color = MobileBankColors.valueColor,
                fontWeight = FontWeight.Bold
            )
        ) {
            // Non-breaking spaces on both sides keep the bold amount apart from the prefix and
            // postfix without letting a line break split them.
            append("\u00A0")
            // The infix resource is used as a format string; the amount is passed through its
            // plain string form, and if the currency formatter returns null an empty string is
            // substituted instead.
            append(infix.format(Utils.getCurrencyValue(commissionAmount.toString()) ?: ""))
            append("\u00A0")
        }
        append(postfix)
    }.toAnnotatedString()
}

/**
 * Renders only the theme wrapper with an empty body, so this preview shows no screen content.
 */
@Preview
@Composable
private fun IssueCardPrintRequestScreenPreview() = MobileBankTheme {
}
