/*
 * Collects four flows from the view model with lifecycle awareness: the typed Sayad id, the
 * inquiry result, the loading flag and a pending message. Typing goes to setSayadId, the button
 * calls getInquiryOfCheque, and once a result arrives its status and description appear under the
 * button. A pending error message is shown once and then cleared.
 */
package mobile.banking.compose.screens.diba.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import mob.banking.android.R
import mobile.banking.compose.widgets.AppLayoutWithHeader
import mobile.banking.compose.widgets.ScreenCard
import mobile.banking.compose.widgets.ShowErrorMessage
import mobile.banking.domain.state.MessageType
import mobile.module.compose.theme.MobileBankColors
import mobile.module.compose.widgets.OkButtonWithLoading

/**
 * A cheque's Sayad id and the bank's Diba answer for it: the cheque's status and its description.
 */
@Composable
fun DibaRoute(model: DibaViewModel = hiltViewModel()) {
    val sayadId by model.sayadId.collectAsStateWithLifecycle()
    val viewState by model.viewState.collectAsStateWithLifecycle()
    val isLoading by model.shouldDisplayProgressBar.collectAsStateWithLifecycle()
    val responseStateMessage by model.responseStateMessage.collectAsStateWithLifecycle()

    // A message is shown only in the composition where it is pending; SideEffect clears it after
    // that composition commits, so the dialog or toast is not raised again on later
    // recompositions. Messages that are not errors are cleared without being shown.
    responseStateMessage?.response?.apply {
        if (messageType == MessageType.Error)
            ShowErrorMessage(uiComponentType, message)
        SideEffect { model.clearStateMessage() }
    }

    AppLayoutWithHeader(title = stringResource(R.string.diba_inquiry_title)) {
        ScreenCard {
            OutlinedTextField(
                value = sayadId,
                onValueChange = model::setSayadId,
                label = { Text(stringResource(R.string.sayadId)) },
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                modifier = Modifier.fillMaxWidth().testTag("sayadId"),
            )
            // Enabled for any non-empty text, even a single digit; this screen checks neither the
            // length nor the format of the id.
            OkButtonWithLoading(
                modifier = Modifier.fillMaxWidth(),
                buttonText = stringResource(R.string.inquiry),
                buttonColor = colorResource(R.color.OKButtonBackGroundColorNormal),
                isEnable = sayadId.text.isNotEmpty(),
                isLoading = isLoading,
                onClick = model::getInquiryOfCheque,
            )
            // Nothing is drawn until the view state holds a result; a null status or description
            // shows as empty text, and its row stays on screen.
            viewState?.result?.let { result ->
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                    Text(text = result.status.orEmpty(), color = MobileBankColors.valueColor)
                    Text(text = stringResource(R.string.diba_status), color = MobileBankColors.dimGray)
                }
                Text(text = result.description.orEmpty(), color = MobileBankColors.valueColor, modifier = Modifier.fillMaxWidth())
            }
        }
    }
}
