/*
 * Holds the building blocks the login screens share: a presenter for a view model's message, a
 * padded column for the form, a single-line text field and a button that shows progress. A screen
 * wraps its LoginFields and LoginButton in LoginForm. It passes its view model's message, with the
 * view model's clearStateMessage, to LoginResponseMessage.
 */
package mobile.banking.presentation.account.login.ui.common

import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.unit.dp
import mobile.banking.domain.state.MessageType
import mobile.banking.domain.state.ResponseStateMessage
import mobile.banking.domain.state.UIComponentType
import mobile.banking.util.ToastUtil
import mobile.module.compose.theme.MobileBankPaddings

/**
 * A message of a view model: a toast, or a dialog until the user closes it; onShown takes it off
 * the view model's stack.
 */
@Composable
fun LoginResponseMessage(message: ResponseStateMessage?, onShown: () -> Unit) {
    // Draws nothing when there is no message or it carries no response, so screens can call this
    // on every composition.
    val response = message?.response ?: return
    // A Toast type gives a toast; every other component type gives a dialog.
    if (response.uiComponentType == UIComponentType.Toast) {
        val context = LocalContext.current
        // Keyed on the message, so the toast shows once per message and not on each recomposition;
        // onShown then clears it, and the next composition returns early.
        LaunchedEffect(message) {
            ToastUtil.showToast(
                context, Toast.LENGTH_SHORT, response.message,
                if (response.messageType == MessageType.Error) ToastUtil.ToastType.Fail else ToastUtil.ToastType.Success
            )
            onShown()
        }
    } else {
        // The dialog stays until onShown clears the message; a dismiss (back, or a tap outside)
        // and the OK button both call it. A null text shows as empty.
        AlertDialog(
            onDismissRequest = onShown,
            text = { Text(response.message.orEmpty()) },
            confirmButton = { TextButton(onClick = onShown) { Text(stringResource(android.R.string.ok)) } },
        )
    }
}

@Composable
fun LoginForm(content: @Composable () -> Unit) {
    // Full width with the standard padding, and an 8 dp gap between children.
    Column(
        modifier = Modifier.fillMaxWidth().padding(MobileBankPaddings.standardPadding),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) { content() }
}

@Composable
fun LoginField(
    tag: String,
    label: String,
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    secret: Boolean = false,
    keyboardType: KeyboardType = KeyboardType.Text,
) {
    // The masking changes only what is drawn; the callback still gets the real text. The test tag
    // lets UI tests find the field.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        label = { Text(label) },
        singleLine = true,
        visualTransformation = if (secret) PasswordVisualTransformation() else VisualTransformation.None,
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
        modifier = Modifier.fillMaxWidth().testTag(tag),
    )
}

@Composable
fun LoginButton(text: String, loading: Boolean, onClick: () -> Unit) {
    // Disabled while loading, so repeated taps send nothing; the spinner takes the text's place
    // inside the button.
    Button(onClick = onClick, enabled = !loading, modifier = Modifier.fillMaxWidth()) {
        if (loading) CircularProgressIndicator() else Text(text)
    }
}
