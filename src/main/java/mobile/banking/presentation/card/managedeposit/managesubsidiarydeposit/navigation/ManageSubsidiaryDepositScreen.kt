/*
 * Manages the subsidiary deposits of the card held in the view model's selectedCardState: each
 * listed deposit gets a remove button, and a deposit picker with an add button joins another one.
 * Removal takes two steps. A row's button passes its deposit number to
 * setSubsidiaryDepositForRemove, and a confirmation dialog is drawn while removeDialogVisibility
 * is true. Confirming calls fireRemoveDeposit, while cancelling or dismissing calls
 * resetSubsidiaryDepositForRemove. Adding uses the deposit picked into selectedDeposit and calls
 * fireAddDeposit; all state comes from view model flows collected with the lifecycle.
 */
package mobile.banking.presentation.card.managedeposit.managesubsidiarydeposit.navigation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import mob.banking.android.R
import mobile.banking.compose.widgets.AppLayoutWithHeader
import mobile.banking.compose.widgets.ShowErrorMessage
import mobile.banking.compose.widgets.selectcomponent.JCSourceDepositSelect
import mobile.banking.domain.card.managedeposit.interactors.manage.state.ManageSubsidiaryDepositViewState
import mobile.banking.domain.state.MessageType
import mobile.banking.session.SessionData
import mobile.module.compose.theme.MobileBankColors
import mobile.module.compose.theme.MobileBankPaddings
import mobile.module.compose.theme.MobileBankRadius
import mobile.module.compose.widgets.OkButtonWithLoading
import mobile.banking.presentation.card.managedeposit.managesubsidiarydeposit.ui.manage.ManageCardSubsidiaryDepositViewModel

/**
 * The card handed to the screen with its subsidiary deposits: each may be taken off (once the
 * dialog is confirmed), and a deposit of the customer joined to it.
 */
@Composable
fun manageSubsidiaryDepositScreen(viewModel: ManageCardSubsidiaryDepositViewModel = hiltViewModel()) {
    val card by viewModel.selectedCardState.collectAsStateWithLifecycle()
    val selectedDeposit by viewModel.selectedDeposit.collectAsStateWithLifecycle()
    val successMessage by viewModel.successMessage.collectAsStateWithLifecycle()
    val removeDialogVisible by viewModel.removeDialogVisibility.collectAsStateWithLifecycle()
    val removeDialogMessage by viewModel.removeDialogMessage.collectAsStateWithLifecycle()
    // removeStateIsLoading is collected with an initial false, so the confirm button starts
    // enabled until the flow emits.
    val removing by viewModel.removeStateIsLoading.collectAsStateWithLifecycle(false)
    val viewState by viewModel.viewState.collectAsStateWithLifecycle()
    val responseStateMessage by viewModel.responseStateMessage.collectAsStateWithLifecycle()

    // Only Error messages are displayed, but every message is cleared. SideEffect runs after this
    // composition is applied, so the clear follows the composition that drew the error.
    responseStateMessage?.response?.apply {
        if (messageType == MessageType.Error)
            ShowErrorMessage(uiComponentType, message)
        SideEffect { viewModel.clearStateMessage() }
    }
    if (removeDialogVisible) {
        AlertDialog(
            onDismissRequest = viewModel::resetSubsidiaryDepositForRemove,
            text = { Text(text = removeDialogMessage ?: return@AlertDialog) },
            confirmButton = {
                TextButton(onClick = viewModel::fireRemoveDeposit, enabled = !removing) {
                    Text(stringResource(R.string.cmd_Ok))
                }
            },
            dismissButton = {
                TextButton(onClick = viewModel::resetSubsidiaryDepositForRemove) { Text(stringResource(R.string.cmd_Cancel)) }
            },
        )
    }

    AppLayoutWithHeader(title = stringResource(R.string.manage_subsidiary_deposit_title)) {
        Column(
            modifier = Modifier
                .padding(MobileBankPaddings.shortPadding)
                .background(Color.White, RoundedCornerShape(MobileBankRadius.defaultRadius))
                .padding(MobileBankPaddings.standardPadding),
        ) {
            Text(text = card.cardNumber.orEmpty(), color = MobileBankColors.valueColor)
            successMessage?.let { Text(text = it, color = colorResource(R.color.is_paid)) }
            // A null list draws no rows. Each row's test tag is the deposit number prefixed with
            // remove, e.g. remove1234 for deposit 1234.
            card.subsidiaryDeposits.orEmpty().forEach { depositNumber ->
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Text(text = depositNumber, modifier = Modifier.weight(1f), color = MobileBankColors.dimGray)
                    TextButton(
                        onClick = { viewModel.setSubsidiaryDepositForRemove(depositNumber) },
                        modifier = Modifier.testTag("remove$depositNumber"),
                    ) { Text(stringResource(R.string.remove_subsidiary_deposit)) }
                }
            }
            Spacer(modifier = Modifier.height(MobileBankPaddings.widgetSpace))
            // The picker reports a deposit number, which is looked up in the session's deposits
            // map; if the number is absent, nothing is selected. Choosing is enabled only when
            // hasValidToChooseDeposit accepts the card.
            JCSourceDepositSelect(
                title = stringResource(R.string.deposit),
                value = selectedDeposit?.number ?: stringResource(R.string.choose),
                isEnable = viewModel.hasValidToChooseDeposit(card),
                intent = { number -> SessionData.getAllDeposits()[number]?.let(viewModel::setSelectedDeposit) },
            )
            Spacer(modifier = Modifier.height(MobileBankPaddings.widgetSpace))
            // Needs both a picked deposit and an accepted card. It shows loading only while the
            // view state equals AddSubsidiaryDepositLoading.
            OkButtonWithLoading(
                modifier = Modifier.fillMaxWidth(),
                buttonText = stringResource(R.string.add_subsidiary_deposit_title),
                buttonColor = colorResource(R.color.OKButtonBackGroundColorNormal),
                isEnable = selectedDeposit != null && viewModel.hasValidToChooseDeposit(card),
                isLoading = viewState == ManageSubsidiaryDepositViewState.AddSubsidiaryDepositLoading,
                onClick = viewModel::fireAddDeposit,
            )
        }
    }
}
