/*
 * Shows the last step of a card transfer. The view model's flows supply the view state, the second
 * PIN and its request state, the CVV2, the expiry, the spinner and messages, and each field edit
 * goes back to the view model. While transferDone finds no success answer in the view state, the
 * form and its confirm button show. Once it finds one, the same card shows the result and an OK
 * button that calls onClosedButtonClicked. Error messages are shown and then cleared through the
 * view model after composition.
 */
package mobile.banking.presentation.transfer.card.navigation

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import mob.banking.android.R
import mobile.banking.compose.widgets.AppLayoutWithHeader
import mobile.banking.compose.widgets.ScreenCard
import mobile.banking.compose.widgets.ShowErrorMessage
import mobile.banking.data.transfer.card.model.common.CardTransferConfirmResponseDomainEntity
import mobile.banking.domain.state.MessageType
import mobile.banking.domain.transfer.card.interactors.common.state.confirm.CardTransferConfirmViewState
import mobile.banking.presentation.transfer.card.ui.confirm.CardTransferConfirmViewModel
import mobile.module.compose.components.SecondPinState
import mobile.module.compose.widgets.OkButtonWithLoading

/**
 * The card transfer's confirmation: what the inquiry gave, the second PIN (fixed, or one-time on
 * request), the CVV2 and the expiry when the card lacks one; the bank's answer shows its reference
 * number and the screen closes on the user's word.
 */
@Composable
fun ConfirmScreen(
    navController: NavController,
    onClosedButtonClicked: () -> Unit,
    model: CardTransferConfirmViewModel = hiltViewModel(),
) {
    val viewState by model.viewState.collectAsStateWithLifecycle()
    val secondPinState by model.secondPinState.collectAsStateWithLifecycle()
    val secondPin by model.secondPin.collectAsStateWithLifecycle()
    val cvv2 by model.cvv2.collectAsStateWithLifecycle()
    val expireYear by model.expireDateYear.collectAsStateWithLifecycle()
    val expireMonth by model.expireDateMonth.collectAsStateWithLifecycle()
    val isLoading by model.shouldDisplayProgressBar.collectAsStateWithLifecycle()
    val responseStateMessage by model.responseStateMessage.collectAsStateWithLifecycle()

    // Only errors are shown. clearStateMessage runs in a SideEffect, after this composition is
    // applied, so state is not changed while composing.
    responseStateMessage?.response?.takeIf { it.messageType == MessageType.Error }?.apply {
        ShowErrorMessage(uiComponentType, message)
        SideEffect { model.clearStateMessage() }
    }
    // Non-null for any of the four success kinds; it switches the card from the form to the
    // result.
    val done = transferDone(viewState)

    AppLayoutWithHeader(title = stringResource(R.string.transfer_Card_To_Card)) {
        ScreenCard {
            // Rows from the inquiry show in both the form and the result; a null value prints as
            // empty.
            model.informationList.forEach { row ->
                Row(modifier = Modifier.fillMaxWidth()) {
                    Text(row.title, modifier = Modifier.weight(1f))
                    Text(row.value.orEmpty())
                }
            }
            if (done != null) {
                Text(stringResource(R.string.card_transfer_done), color = colorResource(R.color.colorAccept))
                // For example, the reference "123456" reads as the label, a space, then 123456. A
                // null reference leaves only the label and the space.
                Text(
                    stringResource(R.string.card_transfer_reference_number) + " " + done.referenceNumber.orEmpty(),
                    modifier = Modifier.testTag("referenceNumber"),
                )
                // Closing is always enabled and never spins, since nothing is pending once the
                // answer is in.
                OkButtonWithLoading(
                    modifier = Modifier.fillMaxWidth(),
                    buttonText = stringResource(R.string.cmd_Ok),
                    buttonColor = colorResource(R.color.OKButtonBackGroundColorNormal),
                    isEnable = true,
                    isLoading = false,
                    onClick = onClosedButtonClicked,
                )
            } else {
            // The second PIN is masked and typed on a number-password keyboard.
            SecretField(secondPin, R.string.card_transfer_second_pin, "secondPin", model::setSecondPin)
            // A request sets the state to Loading. The button is enabled only in None, so it is
            // off while loading, after success and in any other state.
            TextButton(
                onClick = { model.changeSecondPinState(SecondPinState.Loading) },
                enabled = secondPinState == SecondPinState.None,
                modifier = Modifier.testTag("requestSecondPin"),
            ) {
                // After a successful request, the label says the PIN was sent.
                Text(
                    stringResource(
                        if (secondPinState is SecondPinState.Success) R.string.card_transfer_second_pin_sent
                        else R.string.card_transfer_request_second_pin
                    )
                )
            }
            SecretField(cvv2, R.string.card_transfer_cvv2, "cvv2", model::setCVV2)
            // Expiry is asked only when the view model allows it and the previous step's source
            // card has none, either null or empty.
            if (model.showExpireDate && model.previousViewState.sourceCard?.expireDate.isNullOrEmpty()) {
                // Expiry is shown in clear text (hidden = false) but still uses the
                // number-password keyboard.
                SecretField(expireYear, R.string.card_transfer_expire_year, "expireYear", model::setExpireYear, hidden = false)
                SecretField(expireMonth, R.string.card_transfer_expire_month, "expireMonth", model::setExpireMonth, hidden = false)
            }
            // Confirm needs a second PIN and a CVV2, both non-empty; the expiry is not checked
            // here even when shown.
            OkButtonWithLoading(
                modifier = Modifier.fillMaxWidth(),
                buttonText = stringResource(R.string.card_transfer_confirm),
                buttonColor = colorResource(R.color.OKButtonBackGroundColorNormal),
                isEnable = secondPin.text.isNotEmpty() && cvv2.text.isNotEmpty(),
                isLoading = isLoading,
                onClick = model::fireTransactionFinalizeStateEvent,
            )
            }
        }
    }
}

/**
 * One field for the PIN, CVV2 and expiry parts: single line, number-password keyboard and a test
 * tag. hidden masks the text.
 */
@Composable
private fun SecretField(value: TextFieldValue, label: Int, tag: String, onValueChange: (TextFieldValue) -> Unit, hidden: Boolean = true) =
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        label = { Text(stringResource(label)) },
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
        visualTransformation = if (hidden) PasswordVisualTransformation() else androidx.compose.ui.text.input.VisualTransformation.None,
        modifier = Modifier.fillMaxWidth().testTag(tag),
    )

/**
 * The bank's answer of a transfer done, else null.
 */
private fun transferDone(state: CardTransferConfirmViewState?): CardTransferConfirmResponseDomainEntity? = when (state) {
    is CardTransferConfirmViewState.CardToDepositTransferSuccess -> state.cardToDepositTransferResponse
    is CardTransferConfirmViewState.CardToIbanTransferSuccess -> state.cardToIbanTransferResponse
    is CardTransferConfirmViewState.HubCardToCardTransferSuccess -> state.hubCardToCardConfirmResponseDomainEntity
    is CardTransferConfirmViewState.OperationCardToCardTransferSuccess -> state.cardToCardConfirmResponseDomainEntity
    else -> null
}
