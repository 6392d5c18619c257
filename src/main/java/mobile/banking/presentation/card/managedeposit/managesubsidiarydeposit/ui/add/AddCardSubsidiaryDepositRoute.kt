/*
 * Lets the customer join a deposit to one of their primary cards: they pick the card, then a
 * deposit from the session's deposits, see any commission, and confirm. All state lives in the
 * view model's flows. The view state does triple duty, carrying the fetched commission, the add
 * request's loading and its success with a message. The commission config is requested once when
 * the screen enters composition. On success an info dialog shows the message, and its OK button
 * passes the card selected at that moment, plus the message, to callback.
 */
package mobile.banking.presentation.card.managedeposit.managesubsidiarydeposit.ui.add

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import mob.banking.android.R
import mobile.banking.compose.widgets.AppLayoutWithHeader
import mobile.banking.compose.widgets.ShowErrorMessage
import mobile.banking.compose.widgets.ShowInfoDialog
import mobile.banking.compose.widgets.selectcomponent.JCSourceCardSelect
import mobile.banking.compose.widgets.selectcomponent.JCSourceDepositSelect
import mobile.banking.domain.card.common.enums.SourceCardFilterType
import mobile.banking.data.card.common.model.SourceCardResponseDomainModel
import mobile.banking.domain.card.managedeposit.interactors.manage.state.ManageSubsidiaryDepositViewState
import mobile.banking.domain.state.MessageType
import mobile.banking.presentation.card.issue.delivery.ui.getCommissionWarningDescription
import mobile.banking.session.SessionData
import mobile.module.compose.theme.MobileBankColors
import mobile.module.compose.theme.MobileBankPaddings
import mobile.module.compose.theme.MobileBankRadius
import mobile.module.compose.widgets.OkButtonWithLoading

/**
 * Joins a deposit to a card: the card (one of the customer's own cards of this bank), the deposit,
 * the commission the bank names; on success its message is shown and callback gets the card with
 * its subsidiary deposits and the message.
 */
@Composable
fun AddCardSubsidiaryDepositRoute(
    viewModel: AddCardSubsidiaryDepositViewModel = hiltViewModel(),
    callback: (SourceCardResponseDomainModel?, String?) -> Unit,
) {
    val selectedCard by viewModel.selectedCard.collectAsStateWithLifecycle()
    val selectedDeposit by viewModel.selectedDeposit.collectAsStateWithLifecycle()
    val viewState by viewModel.viewState.collectAsStateWithLifecycle()
    val responseStateMessage by viewModel.responseStateMessage.collectAsStateWithLifecycle()

    // Keyed on Unit, so the request runs once when the screen enters composition and not on
    // recompositions.
    LaunchedEffect(Unit) { viewModel.getCardIssueCommissionConfig() }

    // Only errors are shown; any message is cleared after the composition that handled it is
    // applied.
    responseStateMessage?.response?.apply {
        if (messageType == MessageType.Error)
            ShowErrorMessage(uiComponentType, message)
        SideEffect { viewModel.clearStateMessage() }
    }
    (viewState as? ManageSubsidiaryDepositViewState.AddSubsidiaryDepositSuccess)?.let { success ->
        ShowInfoDialog(
            title = stringResource(R.string.add_subsidiary_deposit_title),
            message = success.message,
            messageColor = R.color.is_paid,
            image = R.drawable.ic_result_success_icon,
            onOkButtonClicked = { callback(viewModel.selectedCard.value, success.message) },
        )
    }
    // Copied into a local val because a delegated property cannot be smart cast; the null checks
    // below then apply to card directly.
    val card = selectedCard
    // A card not yet chosen counts as allowed, so no error shows before the first pick. A chosen
    // card must pass hasValidToChooseDeposit.
    val cardAllowed = card == null || viewModel.hasValidToChooseDeposit(card)
    // Present only while the view state is still FetchCardIssueCommissionSuccess. Once the state
    // moves on, for example to AddSubsidiaryDepositLoading, this becomes null and the commission
    // warning disappears.
    val commission = (viewState as? ManageSubsidiaryDepositViewState.FetchCardIssueCommissionSuccess)?.commissionAmount

    AppLayoutWithHeader(title = stringResource(R.string.add_subsidiary_deposit_title)) {
        Column(
            modifier = Modifier
                .padding(MobileBankPaddings.shortPadding)
                .background(Color.White, RoundedCornerShape(MobileBankRadius.defaultRadius))
                .padding(MobileBankPaddings.standardPadding),
            verticalArrangement = Arrangement.Top,
        ) {
            // Lists only primary cards. The picker shows the chosen card's number and takes its
            // error look when that card is not allowed.
            JCSourceCardSelect(
                modifier = Modifier.fillMaxWidth(),
                title = stringResource(R.string.card),
                toCardNumber = card?.cardNumber,
                cardFilterType = SourceCardFilterType.PrimaryCards,
                optionalSelectHintText = stringResource(R.string.choose),
                painter = painterResource(R.drawable.default_card),
                isLoading = false,
                isClickable = true,
                isError = !cardAllowed,
                onItemSelected = viewModel::setSelectedCard,
            )
            if (!cardAllowed)
                Text(text = stringResource(R.string.add_subsidiary_deposit_card_not_allowed), color = MobileBankColors.valueColor)
            // Existing deposits are listed with joinToString's default comma and space, e.g. 111
            // and 222 become "111, 222". A null or empty list shows nothing.
            card?.subsidiaryDeposits?.takeIf { it.isNotEmpty() }?.let {
                Text(text = stringResource(R.string.subsidiary_deposits_of_card, it.joinToString()), color = MobileBankColors.dimGray)
            }
            Spacer(modifier = Modifier.height(MobileBankPaddings.widgetSpace))
            // Stays disabled until an allowed card is chosen. A number missing from the session's
            // deposits leaves the current selection unchanged.
            JCSourceDepositSelect(
                title = stringResource(R.string.deposit),
                value = selectedDeposit?.number ?: stringResource(R.string.choose),
                isEnable = card != null && cardAllowed,
                intent = { number -> SessionData.getAllDeposits()[number]?.let(viewModel::setSelectedDeposit) },
            )
            // Only a positive commission is passed on; zero, a negative amount or a missing one
            // becomes null. Text appears only when getCommissionWarningDescription returns
            // non-null.
            getCommissionWarningDescription(commission?.takeIf { it.signum() > 0 })?.let {
                Text(text = it, color = MobileBankColors.hintTextColor, modifier = Modifier.padding(top = MobileBankPaddings.standardPadding))
            }
            Spacer(modifier = Modifier.height(MobileBankPaddings.widgetSpace))
            // Requires an allowed card and a deposit. The loading state follows
            // AddSubsidiaryDepositLoading, which also hides the commission warning.
            OkButtonWithLoading(
                modifier = Modifier.fillMaxWidth(),
                buttonText = stringResource(R.string.add_subsidiary_deposit_title),
                buttonColor = colorResource(R.color.OKButtonBackGroundColorNormal),
                isEnable = card != null && cardAllowed && selectedDeposit != null,
                isLoading = viewState == ManageSubsidiaryDepositViewState.AddSubsidiaryDepositLoading,
                onClick = viewModel::fireAddDeposit,
            )
        }
    }
}
