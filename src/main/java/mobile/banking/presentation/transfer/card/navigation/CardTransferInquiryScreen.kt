/*
 * Shows the first step of a card transfer and wires it to the view model: form fields read its
 * flows and write through its setters, while the destination number is kept as saveable local
 * text. A one-time LaunchedEffect does the seeding: it sets the source card and whether the source
 * may be picked, takes a destination card handed in by navigation or the intent, and opens the QR
 * scanner for an easy transfer. Two activity launchers return a picked source card and scanned QR
 * data to the view model. A success message from the inquiry moves to the confirm screen with the
 * current view state, and errors are shown and cleared.
 */
package mobile.banking.presentation.transfer.card.navigation

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import mob.banking.android.R
import mobile.banking.activity.EntitySourceShaparakCardSelectActivity
import mobile.banking.activity.ScanCardTransferQRCodeActivity
import mobile.banking.compose.widgets.AppLayoutWithHeader
import mobile.banking.compose.widgets.ScreenCard
import mobile.banking.compose.widgets.ShowErrorMessage
import mobile.banking.data.card.common.model.SourceCardResponseDomainModel
import mobile.banking.data.notebook.destinationcard.model.DestinationCardDomainEntity
import mobile.banking.domain.state.MessageType
import mobile.banking.domain.transfer.card.interactors.common.state.inquiry.CardTransferExtraViewState
import mobile.banking.domain.transfer.card.interactors.common.state.inquiry.CardTransferMainDestinationState
import mobile.banking.model.QRCodeCardTransferModel
import mobile.banking.presentation.notebook.common.NotebookUtils
import mobile.banking.presentation.transfer.card.ui.inquiry.CardTransferInquiryViewModel
import mobile.module.compose.util.clickableWithoutInteraction
import mobile.module.compose.widgets.OkButtonWithLoading

/**
 * The card transfer's first step: the source card (given by the caller, else picked), the
 * destination kind and number, the amount and (under "more") the descriptions; the bank's inquiry
 * names the destination's owner and the confirm screen follows. An easy transfer opens the QR scan
 * first, whose money request fills the form.
 */
@Composable
fun InquiryScreen(
    sourceCard: SourceCardResponseDomainModel?,
    easyTransfer: Boolean,
    navController: NavController,
    model: CardTransferInquiryViewModel = hiltViewModel(),
) {
    // The context starts the picker and scanner activities and builds the temporary destination
    // entities.
    val context = LocalContext.current
    val viewState by model.viewState.collectAsStateWithLifecycle()
    val amount by model.amountTextField.collectAsStateWithLifecycle()
    val sourceDescription by model.sourceDescription.collectAsStateWithLifecycle()
    val destinationDescription by model.destinationDescription.collectAsStateWithLifecycle()
    val moreState by model.moreState.collectAsStateWithLifecycle()
    // Until the flow emits, all three destination kinds are offered.
    val destinationStates by model.mainDestinationStates.collectAsStateWithLifecycle(CardTransferMainDestinationState.entries)
    val isLoading by model.shouldDisplayProgressBar.collectAsStateWithLifecycle()
    val responseStateMessage by model.responseStateMessage.collectAsStateWithLifecycle()
    // The number is held here as plain text; on every edit the view model gets a temporary entity
    // built from it.
    var destinationNumber by rememberSaveable { mutableStateOf("") }
    // A saveable flag that the setup below checks, together with the view state, so it does not
    // run again after recreation.
    var initialSetupDone by rememberSaveable { mutableStateOf(false) }

    // A picked card is taken only with RESULT_OK and a parcelable under "card"; a cancel leaves
    // the source unchanged.
    val sourceCardLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        result.data?.getParcelableExtra<SourceCardResponseDomainModel>("card")?.takeIf { result.resultCode == Activity.RESULT_OK }
            ?.let(model::setSourceCard)
    }
    // QR data is taken only with RESULT_OK and a QRCodeCardTransferModel under "SCAN_RESULT";
    // anything else is ignored.
    val qrLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        (result.data?.getSerializableExtra("SCAN_RESULT") as? QRCodeCardTransferModel)?.takeIf { result.resultCode == Activity.RESULT_OK }
            ?.let(model::setQRData)
    }
    LaunchedEffect(Unit) {
        // Runs once per form; a view model restored empty (the process was ended) is set up again.
        if (initialSetupDone && viewState != null) return@LaunchedEffect
        initialSetupDone = true
        // A card from the caller sets the source, and setIsSourceDepositSelectable gets true only
        // when none was passed.
        sourceCard?.let(model::setSourceCard)
        model.setIsSourceDepositSelectable(sourceCard == null)
        // A caller that starts the graph itself (ComposeActivity at "CardTransfer") hands the destination card as an extra.
        (navController.currentBackStackEntry?.savedStateHandle?.get<DestinationCardDomainEntity>("key_transfer_card")
            ?: (context as? Activity)?.intent?.getSerializableExtra("key_transfer_card") as? DestinationCardDomainEntity)?.let {
            // The field shows the card number, or is empty for a null number, and the view model
            // gets the whole card.
            destinationNumber = it.cardNumber.orEmpty()
            model.setDestinationCard(it)
        }
        // The scanner opens after the seeding, so the QR result is applied on top of it.
        if (easyTransfer)
            qrLauncher.launch(Intent(context, ScanCardTransferQRCodeActivity::class.java))
    }
    // With no view state yet, the card destination is assumed.
    val destinationState = viewState?.currentCardDestinationState ?: CardTransferMainDestinationState.ToCardState
    // A card the QR named shows in the destination's field.
    LaunchedEffect(viewState?.destinationCard) {
        // Only a non-null card number overwrites the field; a state without one leaves what was
        // typed.
        viewState?.destinationCard?.cardNumber?.let { destinationNumber = it }
    }

    // The inquiry answered, the confirm screen takes the whole view state.
    LaunchedEffect(responseStateMessage) {
        // The message is cleared before navigating, so a Success left in the view model cannot
        // navigate again when the screen comes back.
        if (responseStateMessage?.response?.messageType == MessageType.Success) {
            model.clearStateMessage()
            // The confirm screen gets the current view state, or a new one when there is none.
            navController.navigateToCardDepositTransfer(cardTransferViewState = model.getCurrentViewStateOrNew())
        }
    }
    // Errors are shown here and cleared after composition through a SideEffect.
    responseStateMessage?.response?.takeIf { it.messageType == MessageType.Error }?.apply {
        ShowErrorMessage(uiComponentType, message)
        SideEffect { model.clearStateMessage() }
    }

    // Each keystroke rebuilds a temporary entity of the selected kind. For example, with
    // ToDepositState, typing "1" then "12" calls setOtherDestinationDeposit twice, the second time
    // with "12".
    fun onDestinationChanged(number: String) {
        destinationNumber = number
        when (destinationState) {
            CardTransferMainDestinationState.ToCardState ->
                model.setDestinationCard(NotebookUtils.getTempDestinationCardDomainEntity(context, number))
            CardTransferMainDestinationState.ToDepositState ->
                model.setOtherDestinationDeposit(NotebookUtils.getTempDestinationDepositDomainEntity(context, number))
            CardTransferMainDestinationState.ToShebaState ->
                model.setDestinationSheba(NotebookUtils.getTempDestinationIbanDomainEntity(context, number))
        }
    }

    AppLayoutWithHeader(title = stringResource(R.string.transfer_Card_To_Card)) {
        ScreenCard {
            // With no source card, a prompt shows instead. A tap opens the card picker unless the
            // view state says the source is not selectable; a null view state counts as
            // selectable.
            Text(
                text = viewState?.sourceCard?.cardNumber ?: stringResource(R.string.card_transfer_alert01),
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("sourceCard")
                    .clickableWithoutInteraction {
                        if (viewState?.isSourceCardSelectable != false)
                            sourceCardLauncher.launch(
                                Intent(context, EntitySourceShaparakCardSelectActivity::class.java).putExtra("showShaparakHubStatus", true)
                            )
                    },
            )
            // Choosing a kind by its row or its radio button clears the typed number first, so the
            // field never shows a number typed for another kind.
            destinationStates.forEach { state ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickableWithoutInteraction {
                            destinationNumber = ""
                            model.setMainDestination(state.id)
                        },
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    RadioButton(selected = state == destinationState, onClick = {
                        destinationNumber = ""
                        model.setMainDestination(state.id)
                    })
                    Text(stringResource(destinationTitle(state)))
                }
            }
            // The label follows the selected kind, and every change goes through
            // onDestinationChanged.
            OutlinedTextField(
                value = destinationNumber,
                onValueChange = ::onDestinationChanged,
                label = { Text(stringResource(destinationTitle(destinationState))) },
                singleLine = true,
                modifier = Modifier.fillMaxWidth().testTag("destinationNumber"),
            )
            // Only the keyboard is numeric; the text goes unchanged to setTransferAmount.
            OutlinedTextField(
                value = amount,
                onValueChange = model::setTransferAmount,
                label = { Text(stringResource(R.string.card_transfer_amount)) },
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                modifier = Modifier.fillMaxWidth().testTag("amount"),
            )
            // "More" toggles the description fields, which show only in ShowViewState.
            TextButton(onClick = model::changeMoreState) { Text(stringResource(R.string.card_transfer_more)) }
            if (moreState == CardTransferExtraViewState.ShowViewState) {
                DescriptionField(sourceDescription, R.string.card_transfer_source_description, model::setSourceDescription)
                DescriptionField(destinationDescription, R.string.card_transfer_destination_description, model::setDestinationDescription)
            }
            // Continue needs a source card, a destination number and an amount, all non-empty. The
            // inquiry itself is started by fireStateEvent.
            OkButtonWithLoading(
                modifier = Modifier.fillMaxWidth(),
                buttonText = stringResource(R.string.card_transfer_continue),
                buttonColor = colorResource(R.color.OKButtonBackGroundColorNormal),
                isEnable = viewState?.sourceCard != null && destinationNumber.isNotEmpty() && amount.text.isNotEmpty(),
                isLoading = isLoading,
                onClick = model::fireStateEvent,
            )
        }
    }
}

/**
 * A plain single-line field used for both descriptions.
 */
@Composable
private fun DescriptionField(value: TextFieldValue, label: Int, onValueChange: (TextFieldValue) -> Unit) = OutlinedTextField(
    value = value,
    onValueChange = onValueChange,
    label = { Text(stringResource(label)) },
    singleLine = true,
    modifier = Modifier.fillMaxWidth(),
)

/**
 * The label resource for each destination kind, used by the radio rows and the number field.
 */
private fun destinationTitle(state: CardTransferMainDestinationState) = when (state) {
    CardTransferMainDestinationState.ToCardState -> R.string.card_transfer_to_card
    CardTransferMainDestinationState.ToDepositState -> R.string.card_transfer_to_deposit
    CardTransferMainDestinationState.ToShebaState -> R.string.card_transfer_to_sheba
}
