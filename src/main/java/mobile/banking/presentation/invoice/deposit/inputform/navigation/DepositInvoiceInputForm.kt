/*
 * Renders the deposit statement request form from the view model's state and sends the request.
 * The statement comes back through InvoiceUtils' shared flow, not as a return value. Once that
 * flow holds a result, the form starts the list activity and passes along its own state with the
 * result removed. Error messages are shown and cleared as they arrive. Until the view model has a
 * state, only the effects run and nothing is drawn.
 */
package mobile.banking.presentation.invoice.deposit.inputform.navigation

import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Checkbox
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import mob.banking.android.R
import mobile.banking.activity.DepositInvoiceListActivityGen2
import mobile.banking.compose.widgets.AppLayoutWithHeader
import mobile.banking.compose.widgets.ShowErrorMessage
import mobile.banking.compose.widgets.selectcomponent.JCSourceDepositSelect
import mobile.banking.domain.invoice.deposit.DepositInvoiceContract
import mobile.banking.domain.invoice.deposit.interactors.state.DepositInvoiceBasicInformationStateEvent
import mobile.banking.domain.state.MessageType
import mobile.banking.entity.Deposit
import mobile.banking.enums.Flag
import mobile.banking.presentation.invoice.InvoiceUtils
import mobile.banking.presentation.invoice.deposit.inputform.ui.DepositInvoiceInputFormViewModel
import mobile.banking.session.SessionData
import mobile.module.compose.components.picker.view.DatePickerFields
import mobile.module.compose.components.picker.view.TimePicker
import mobile.module.compose.theme.MobileBankPaddings
import mobile.module.compose.widgets.OkButtonWithLoading

/**
 * The deposit statement's input form: the deposit (chosen here when the caller's
 * "showSourceButton" allows it), the last count of lines or two dates (with their times when the
 * time option is on). The statement that comes back opens in DepositInvoiceListActivityGen2, with
 * the form's state as its "invoiceList".
 */
@Composable
fun DepositInvoiceNavigation(model: DepositInvoiceInputFormViewModel = hiltViewModel()) {
    val context = LocalContext.current
    val viewState by model.viewState.collectAsStateWithLifecycle()
    val isLoading by model.shouldDisplayProgressBar.collectAsStateWithLifecycle()
    val responseStateMessage by model.responseStateMessage.collectAsStateWithLifecycle()
    val invoiceResult by InvoiceUtils.invoiceInquiryFlow.collectAsStateWithLifecycle()

    // Runs once when the form enters composition. With no activity or no extra, the deposit stays
    // selectable.
    LaunchedEffect(Unit) {
        model.setDepositIsSelectable((context as? Activity)?.intent?.getBooleanExtra("showSourceButton", true) ?: true)
    }
    // Keyed on the result, so each change of the shared flow to a non-null statement starts the
    // list activity once; a null value starts nothing. The state copy drops the statement, so the
    // extra carries only the form's inputs.
    LaunchedEffect(invoiceResult) {
        if (invoiceResult != null)
            context.startActivity(
                Intent(context, DepositInvoiceListActivityGen2::class.java)
                    .putExtra("invoiceList", model.getCurrentViewStateOrNew().copy(invoiceResult = null))
                    .putExtra("flag", Flag.DepositInvoice.code)
            )
    }

    // Only errors are shown, but any message, error or not, is cleared right away so it is handled
    // once.
    responseStateMessage?.response?.let { response ->
        if (response.messageType == MessageType.Error)
            ShowErrorMessage(uiComponentType = response.uiComponentType, message = response.message)
        model.clearStateMessage()
    }

    // Returns before drawing while the view model has no state; the effects above are already
    // registered by then.
    val state = viewState ?: return
    AppLayoutWithHeader(title = stringResource(R.string.deposit_Invoice)) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(MobileBankPaddings.standardPadding)
        ) {
            // The field is disabled only when isDepositSelectable is exactly false, and null
            // counts as selectable. The chosen key is looked up among the session's deposits; a
            // missing key sets a null deposit, which disables OK below.
            JCSourceDepositSelect(
                title = stringResource(R.string.deposit_Select),
                value = state.deposit?.aliasORNumber.orEmpty(),
                isEnable = state.isDepositSelectable != false,
            ) { number -> model.setDeposit(SessionData.getAllDeposits()[number] as Deposit?) }

            Row(verticalAlignment = Alignment.CenterVertically) {
                // Each segment model destructures into an id and a title resource. The radio whose
                // id equals selectedSegmentId is on, and its title doubles as its test tag.
                listOf(DepositInvoiceContract.countSegmentItemModel, DepositInvoiceContract.dateSegmentItemModel).forEach { (id, title) ->
                    RadioButton(
                        selected = state.selectedSegmentId == id,
                        onClick = { model.setInvoiceTypeByDate(id) },
                        modifier = Modifier.testTag(stringResource(title))
                    )
                    Text(stringResource(title))
                }
            }

            // A null isFilteredByDate counts as count mode, so a state with no choice shows the
            // record-count field.
            if (state.isFilteredByDate == true) {
                Text(stringResource(R.string.invoice_DateFrom))
                DatePickerFields(model.fromDatePicker) { year, month, day -> model.setFromDate(year, month, day) }
                Text(stringResource(R.string.invoice_DateTo))
                DatePickerFields(model.toDatePicker) { year, month, day -> model.setToDate(year, month, day) }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The time option exists only in date mode, and null counts as off.
                    Checkbox(
                        checked = state.isTimeOptionEnabled == true,
                        onCheckedChange = { model.setHourEnabled(it) },
                        modifier = Modifier.testTag("timeOption")
                    )
                    Text(stringResource(R.string.invoice_ByTime))
                }
                if (state.isTimeOptionEnabled == true) {
                    TimeFields(stringResource(R.string.invoice_DateFrom), model.startTimePicker) { hour, minute -> model.setFromTime(hour, minute) }
                    TimeFields(stringResource(R.string.invoice_DateTo), model.endTimePicker) { hour, minute -> model.setToTime(hour, minute) }
                }
            } else {
                // The number keyboard is only a hint; the text goes to the view model exactly as
                // typed.
                OutlinedTextField(
                    value = state.recordCount.orEmpty(),
                    onValueChange = { model.setInvoiceRecordCount(it) },
                    label = { Text(stringResource(R.string.invoice_ByCount)) },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag("recordCount")
                )
            }

            // OK is enabled whenever a deposit is chosen, whatever the other fields hold. The
            // event asks the view model for the statement.
            OkButtonWithLoading(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = MobileBankPaddings.standardPadding),
                buttonText = stringResource(R.string.cmd_Ok),
                buttonColor = colorResource(R.color.graph_line),
                isEnable = state.deposit != null,
                isLoading = isLoading,
            ) { model.setStateEvent(DepositInvoiceBasicInformationStateEvent.GetInvoiceListEvent) }
        }
    }
}

/**
 * An hour and a minute, two digits each; a change is kept in the picker and handed on.
 */
@Composable
private fun TimeFields(title: String, picker: TimePicker, onTimeChanged: (String, String) -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(title, modifier = Modifier.width(64.dp))
        // An edit is kept only if it has at most two digits and stays below 24. An empty field
        // counts as 0 and is kept, so the user can clear it. Example: "7" is stored as "7" and
        // reported as "07", while "24" or "7a" is dropped and the field keeps its old text.
        OutlinedTextField(
            value = picker.selectedHour.value,
            onValueChange = { hour ->
                if (hour.length <= 2 && hour.all(Char::isDigit) && (hour.toIntOrNull() ?: 0) < 24) {
                    picker.selectedHour.value = hour
                    // The stored text stays unpadded so that a second digit can still be typed;
                    // only the values handed on are padded to two digits.
                    onTimeChanged(hour.padStart(2, '0'), picker.selectedMinute.value.padStart(2, '0'))
                }
            },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            modifier = Modifier.width(72.dp)
        )
        Text(":")
        // Minutes follow the same rule with a limit of 60: "59" is kept and "60" is dropped. The
        // hour handed along is the stored one padded, so an empty hour is reported as "00".
        OutlinedTextField(
            value = picker.selectedMinute.value,
            onValueChange = { minute ->
                if (minute.length <= 2 && minute.all(Char::isDigit) && (minute.toIntOrNull() ?: 0) < 60) {
                    picker.selectedMinute.value = minute
                    onTimeChanged(picker.selectedHour.value.padStart(2, '0'), minute.padStart(2, '0'))
                }
            },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            modifier = Modifier.width(72.dp)
        )
    }
}
