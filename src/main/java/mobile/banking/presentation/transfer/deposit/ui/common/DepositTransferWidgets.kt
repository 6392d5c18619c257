/*
 * Small composables shared by the deposit transfer screens: error display, text field, radio
 * choice row and picker row, plus the endOf helper. Each widget takes a tag and applies it with
 * testTag, so UI tests can find it.
 */
package mobile.banking.presentation.transfer.deposit.ui.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import mobile.banking.compose.widgets.ShowErrorMessage
import mobile.banking.domain.state.MessageType
import mobile.banking.presentation.common.BaseViewModel

/** Shows a view model's error once and clears it. */
@Composable
fun TransferErrorMessages(model: BaseViewModel<*, *>) {
    // Every message is cleared once it arrives, but only messages of type Error are shown. Other
    // types are dropped without being displayed.
    val message by model.responseStateMessage.collectAsStateWithLifecycle()
    message?.response?.let { response ->
        if (response.messageType == MessageType.Error)
            ShowErrorMessage(uiComponentType = response.uiComponentType, message = response.message)
        // SideEffect runs after the composition is applied, so the message is cleared only after
        // ShowErrorMessage has been composed with it.
        SideEffect { model.clearStateMessage() }
    }
}

/**
 * A single-line, full-width outlined field. Only the keyboard type varies, and it defaults to
 * text.
 */
@Composable
fun TransferField(tag: String, label: String, value: TextFieldValue, keyboardType: KeyboardType = KeyboardType.Text, onValueChange: (TextFieldValue) -> Unit) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        label = { Text(label) },
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
        modifier = Modifier.fillMaxWidth().testTag(tag),
    )
}

@Composable
fun TransferChoice(tag: String, text: String, selected: Boolean, onClick: () -> Unit) {
    // selectable makes the whole row the click target. The RadioButton has a null onClick, so each
    // tap is handled only once, by the row.
    Row(modifier = Modifier.fillMaxWidth().selectable(selected = selected, onClick = onClick).testTag(tag), verticalAlignment = Alignment.CenterVertically) {
        RadioButton(selected = selected, onClick = null)
        Text(text)
    }
}

/** A row that opens a picker; it shows the choice made. */
@Composable
fun TransferPicker(tag: String, title: String, value: String, onClick: () -> Unit) {
    // The whole column opens the picker, and the value line shows the caller's current text.
    Column(modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).testTag(tag)) {
        Text(title)
        Text(value)
    }
}

/** A field's value with the cursor after the text. */
fun endOf(text: String?) = TextFieldValue(text.orEmpty(), TextRange(text.orEmpty().length))
