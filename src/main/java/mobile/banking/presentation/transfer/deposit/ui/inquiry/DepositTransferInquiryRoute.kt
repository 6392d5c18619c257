/*
 * Builds the deposit transfer form in Compose from the view model's flows, and sends each edit
 * back through the model's setters. On its first composition it moves the caller's intent extras
 * into the model and then keeps watching the destination kind. The continue button stores a state
 * event and fires it. When loading ends with the view state's confirm flag set, the flag is
 * cleared and the confirm step opens once. Two small maps at the end turn destination and Sheba
 * kinds into their title strings.
 */
package mobile.banking.presentation.transfer.deposit.ui.inquiry

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material.TextButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import mob.banking.android.R
import mobile.banking.activity.EntityCharityDepositSelectActivity
import mobile.banking.compose.widgets.AppLayoutWithHeader
import mobile.banking.compose.widgets.ScreenCard
import mobile.banking.compose.widgets.selectcomponent.JCSourceDepositSelect
import mobile.banking.domain.transfer.deposit.interactors.common.state.DepositTransferInquiryStateEvent
import mobile.banking.domain.transfer.deposit.interactors.common.state.DepositTransferViewState
import mobile.banking.domain.transfer.deposit.interactors.common.state.TransferMainDestinationState
import mobile.banking.domain.transfer.deposit.interactors.common.state.getDestinationDepositNumber
import mobile.banking.domain.transfer.deposit.interactors.common.state.getDestinationShebaNumber
import mobile.banking.model.Charity
import mobile.banking.presentation.notebook.common.NotebookUtils
import mobile.banking.presentation.transfer.common.transferceiling.TransferCeilingDialog
import mobile.banking.presentation.transfer.common.transferceiling.TransferCeilingViewModel
import mobile.banking.presentation.transfer.deposit.ui.common.TransferChoice
import mobile.banking.presentation.transfer.deposit.ui.common.TransferErrorMessages
import mobile.banking.presentation.transfer.deposit.ui.common.TransferField
import mobile.banking.presentation.transfer.deposit.ui.common.TransferPicker
import mobile.banking.presentation.transfer.deposit.ui.common.endOf
import mobile.banking.presentation.transfer.deposit.ui.interaction.TransferShebaDestinationState
import mobile.banking.session.SessionData
import mobile.module.compose.theme.MobileBankColors
import mobile.module.compose.widgets.OkButtonWithLoading

/**
 * The deposit transfer form: source deposit, destination (deposit, IBAN with its kind, or digital
 * account), amount and the transfer ceilings; its inquiry's answer opens the confirm step with the
 * form's state and the inquiry's name. The caller's extras (keyCharity, showSourceButton, a
 * destination given as key_transfer_deposit or key_transfer_sheba) come from the activity's intent.
 */
@Composable
fun DepositTransferInquiryRoute(
    model: DepositTransferInquiryViewModel = hiltViewModel(),
    ceilingModel: TransferCeilingViewModel = hiltViewModel(),
    navigateToConfirm: (DepositTransferViewState, DepositTransferInquiryStateEvent) -> Unit,
) {
    // The context is cast to an Activity to read the intent extras, launches the charity selector,
    // and is handed to NotebookUtils to build destination entities.
    val context = LocalContext.current
    // This scope is tied to the composition, so the ceiling setup and the inquiry launches are
    // cancelled when the screen leaves.
    val scope = rememberCoroutineScope()
    // The view state is null until the model supplies one, so every read below goes through a safe
    // call.
    val viewState by model.viewState.collectAsStateWithLifecycle()
    // Loading drives the button's spinner and also gates navigation: the confirm step opens only
    // once loading is false again.
    val loading by model.shouldDisplayProgressBar.collectAsStateWithLifecycle()
    val destinationState by model.currentMainDestinationState.collectAsStateWithLifecycle()
    val destinationStates by model.currentMainDestinationStateList.collectAsStateWithLifecycle()
    val shebaState by model.transferShebaDestinationState.collectAsStateWithLifecycle()
    val isDepositSelectable by model.isDepositSelectable.collectAsStateWithLifecycle()
    // The initial value is false, so the ceiling button stays hidden until the flow emits true.
    val hasTransferCeiling by model.hasTransferCeiling.collectAsStateWithLifecycle(false)
    // This holds the last event sent by the continue button. It stays null until the first tap, so
    // navigation cannot fire before an inquiry has been made.
    var inquiryEvent by remember { mutableStateOf<DepositTransferInquiryStateEvent?>(null) }
    var showCeiling by remember { mutableStateOf(false) }
    // A charity transfer goes to a charity's deposit, picked from the charities the settings fetched.
    val charityPicker = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        (result.data?.getSerializableExtra("keyCharity") as? Charity)?.let {
            // A result without data, or whose extra is not a Charity, changes nothing. Otherwise
            // the charity's deposit number becomes the destination, and the charity's name
            // replaces the deposit name.
            model.setDestinationDeposit(NotebookUtils.getTempDestinationDepositDomainEntity(context, it.depositNumber).copy(depositName = it.name))
        }
    }

    // This runs once for the composition. A missing keyCharity extra reads as false from the
    // Bundle. The extras are copied before showSourceButton, destIban and destDeposit are read, so
    // any of those that come from the handle see the caller's values. The effect ends in a collect
    // that suspends for as long as the composition lasts. Because the destination flow replays its
    // current value, drop(1) skips it, so the kind changes made here do not clear the destination
    // that was just given.
    LaunchedEffect(Unit) {
        (context as? Activity)?.intent?.extras?.let { extras ->
            model.setIsCharity(extras.getBoolean("keyCharity"))
            for (key in listOf("key_transfer_deposit", "key_transfer_sheba", "showSourceButton"))
                // Only keys that are present are copied, so an absent extra never writes null over
                // a value already held in the handle.
                if (extras.containsKey(key)) model.savedStateHandle[key] = extras.get(key)
        }
        model.showSourceButton.value?.let { model.setDepositIsSelectable(it) }
        // The kind is switched to Sheba before the IBAN is set, so the form opens on the Sheba
        // field that shows it.
        model.destIban.value?.let {
            model.changeMainDestinationToSheba(true)
            model.setDestinationIban(it)
        }
        model.destDeposit.value?.let { model.setDestinationDeposit(it) }
        // Another destination kind starts with no destination.
        model.currentMainDestinationState.drop(1).collect(DestinationResetCollector(model))
    }

    // A local copy of the delegated value lets the check below smart-cast state to non-null inside
    // the effect.
    val state = viewState
    // The inquiry's answer is written into the view state already held, so the flag is read
    // again when the request ends (loading is read here for that).
    if (!loading && state?.isAllowedToGoConfirm == true && inquiryEvent != null) {
        LaunchedEffect(state) {
            // The flag is cleared on the held object before navigating, so a later recomposition
            // with the same state does not open the confirm step a second time. The confirm step
            // receives a copy of the state object.
            state.isAllowedToGoConfirm = false
            navigateToConfirm(state.copy(), inquiryEvent!!)
        }
    }
    TransferErrorMessages(model)
    if (showCeiling)
        // The dialog's dismiss callback clears showCeiling, which removes the dialog from
        // composition.
        TransferCeilingDialog(ceilingModel) { showCeiling = false }

    // A null charity flag counts as not a charity, so the plain transfer title is used.
    AppLayoutWithHeader(title = stringResource(if (model.isCharity == true) R.string.charityOrganization else R.string.transfer_DepositTransfer)) {
        ScreenCard {
            // The picked number is looked up in the session's deposit map, and the selector is
            // disabled when the caller turned off source selection.
            JCSourceDepositSelect(
                title = stringResource(R.string.deposit_transfer_source),
                value = state?.sourceDeposit?.number.orEmpty(),
                isEnable = isDepositSelectable,
            ) { number -> model.setSourceDeposit(SessionData.getAllDeposits()[number]) }

            // Only the kinds the model currently allows get a choice. Each test tag is made from
            // the enum name, and the entry equal to the current kind is shown as selected.
            destinationStates.forEach {
                TransferChoice("destination_${it.name}", stringResource(destinationTitle(it)), it == destinationState) {
                    model.setTransferDestinationTypeState(it.id)
                }
            }
            when (destinationState) {
                // In charity mode the deposit destination is picked, not typed. The picker shows
                // the name and number, or an empty string when no destination is set.
                TransferMainDestinationState.ToDepositState -> if (model.isCharity == true)
                    TransferPicker("charitySelect", stringResource(R.string.charitySelect),
                        state?.destinationDeposit?.let { "${it.depositName} ${it.depositNumber}" }.orEmpty()) {
                        charityPicker.launch(Intent(context, EntityCharityDepositSelectActivity::class.java))
                    }
                else
                    TransferField("destinationDeposit", stringResource(R.string.transfer_Dest_Deposit),
                        endOf(state?.getDestinationDepositNumber()), KeyboardType.Number) {
                        // Every edit builds a new temporary deposit entity from the typed text.
                        model.setDestinationDeposit(NotebookUtils.getTempDestinationDepositDomainEntity(context, it.text))
                    }

                TransferMainDestinationState.ToShebaState -> {
                    // All three Sheba kinds are always offered, whatever the source deposit is.
                    TransferShebaDestinationState.entries.forEach {
                        TransferChoice("sheba_${it.name}", stringResource(shebaTitle(it)), it == shebaState) { model.setShebaDestination(it) }
                    }
                    TransferField("destinationSheba", stringResource(R.string.transfer_Dest_sheba),
                        endOf(state?.getDestinationShebaNumber())) {
                        // The text is uppercased before it becomes an IBAN entity, so a lowercase
                        // letter that was typed is stored as its capital.
                        model.setDestinationIban(NotebookUtils.getTempDestinationIbanDomainEntity(context, it.text.uppercase()))
                    }
                }

                TransferMainDestinationState.ToDigitalState ->
                    TransferField("destinationDigital", stringResource(R.string.transfer_Destination_Digital),
                        model.digitalPhoneNumberTextFieldState.value, KeyboardType.Phone) { model.setDigitalDestinationPhoneNumber(it) }
            }
            // A null amount field state falls back to an empty TextFieldValue.
            TransferField("amount", stringResource(R.string.transfer_Amount), model.amountTextFieldState.value ?: TextFieldValue(),
                KeyboardType.Number) { model.setAmount(it) }

            if (hasTransferCeiling)
                TextButton(modifier = Modifier.testTag("transferCeiling"), onClick = {
                    scope.launch {
                        // first() suspends until each flow has a value. The bottom sheet is set up
                        // before showCeiling turns on, so the dialog opens with both types already
                        // set.
                        ceilingModel.setupBottomSheet(model.transactionType.first(), model.transferType.first())
                        showCeiling = true
                    }
                }) { Text(stringResource(R.string.transfer_ceiling_title)) }

            // The button stays disabled until a source deposit is chosen, and it shows its spinner
            // while a request is loading.
            OkButtonWithLoading(
                buttonText = stringResource(R.string.transfer_Resume),
                buttonColor = MobileBankColors.acceptColor,
                isEnable = state?.sourceDeposit != null,
                isLoading = loading,
            ) {
                scope.launch {
                    // The event is built from the values captured at this composition; a null
                    // periodic flag counts as false.
                    val event = StateEventMapper()(state?.sourceDeposit, destinationState, shebaState, state?.hasPeriodicTransfer == true)
                    // The event is stored before it is fired, so when the answer arrives the
                    // navigation check finds the event ready to pass on.
                    inquiryEvent = event
                    model.fireStateEvent(event)
                }
            }
        }
    }
}

/**
 * Each destination kind maps to the same string that labels its field, so the choice title and the
 * field label match.
 */
private fun destinationTitle(state: TransferMainDestinationState) = when (state) {
    TransferMainDestinationState.ToDepositState -> R.string.transfer_Dest_Deposit
    TransferMainDestinationState.ToShebaState -> R.string.transfer_Dest_sheba
    TransferMainDestinationState.ToDigitalState -> R.string.transfer_Destination_Digital
}

/**
 * Each Sheba kind maps to its own title string; the when covers all three entries, so adding a
 * kind will not compile until it is mapped here.
 */
private fun shebaTitle(state: TransferShebaDestinationState) = when (state) {
    TransferShebaDestinationState.PayaState -> R.string.transfer_Paya2
    TransferShebaDestinationState.SatnaState -> R.string.transfer_Satna2
    TransferShebaDestinationState.PolState -> R.string.transfer_Pol
}
