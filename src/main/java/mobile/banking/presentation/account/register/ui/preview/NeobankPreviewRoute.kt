/*
 * Lists the registration details for a final check and sends them on confirm. The rows come partly
 * from the model's getters and partly from the navigation model. A success response with a
 * username in the view state forwards a copy of the navigation model, marked successful and
 * carrying the created-user text. An error response is shown. Every response received is cleared
 * once it is handled.
 */
package mobile.banking.presentation.account.register.ui.preview

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import mob.banking.android.R
import mobile.banking.compose.widgets.AppLayoutWithHeader
import mobile.banking.compose.widgets.ShowErrorMessage
import mobile.banking.domain.state.MessageType
import mobile.banking.presentation.account.login.ui.composables.LoginOkButton
import mobile.banking.presentation.account.register.navigation.NeobankNavigationModel
import mobile.module.compose.theme.MobileBankColors
import mobile.module.compose.theme.MobileBankPaddings

/**
 * The details to confirm (the registry's, the identity details and the address); the confirm
 * makes the customer and the user, and the result follows (onAction) with the bank's answer in
 * the model's resultMessage. Its back button (showBackIcon) returns to the signature.
 */
@Composable
fun NeobankPreviewRoute(
    model: NeobankPreviewViewModel = hiltViewModel(),
    onAction: (NeobankNavigationModel) -> Unit,
    showBackIcon: () -> Unit,
) {
    val context = LocalContext.current
    val loading by model.shouldDisplayProgressBar.collectAsStateWithLifecycle()
    val responseStateMessage by model.responseStateMessage.collectAsStateWithLifecycle()
    val info = model.neobankNavigationModel

    // Only the Error and Success types are acted on. Any other type is only cleared by the
    // SideEffect below.
    responseStateMessage?.response?.let {
        if (it.messageType == MessageType.Error) ShowErrorMessage(it.uiComponentType, it.message)
        else if (it.messageType == MessageType.Success) LaunchedEffect(it) {
            // With a username, the result text is register_customer_user_created formatted with
            // it, and status is true. Without one, nothing is forwarded, but the message is still
            // cleared.
            model.viewState.value?.username?.let { username ->
                onAction(info.copy(status = true, resultMessage = context.getString(R.string.register_customer_user_created, username)))
            }
            model.clearStateMessage()
        }
        // Success is left out because clearing it here, after this composition, would drop the
        // LaunchedEffect above from the next composition and cancel it before it forwards.
        if (it.messageType != MessageType.Success) SideEffect { model.clearStateMessage() }
    }

    // The header's own back button is hidden. The text button in the action slot calls
    // showBackIcon instead.
    AppLayoutWithHeader(
        title = stringResource(R.string.register_customer_title),
        action = { androidx.compose.material.TextButton(onClick = showBackIcon) { Text(stringResource(R.string.back_arrow)) } },
        showBackButton = false,
    ) {
        Column(
            modifier = Modifier
                .padding(MobileBankPaddings.standardPadding)
                .verticalScroll(rememberScrollState()),
        ) {
            // Nulls and empty strings are filtered out, so a missing detail leaves no blank row.
            // After that filter, orEmpty only satisfies the type.
            listOf(
                model.getFullName(), model.getGender(), info.fatherName, info.birthDate, info.nationalCode,
                info.birthState?.name, info.birthCity?.name, info.issueDate, info.job?.name, info.education?.name,
                info.branch?.branchName, model.getAddress(),
            ).filterNot { it.isNullOrEmpty() }.forEach { Text(it.orEmpty(), color = MobileBankColors.valueColor) }
            LoginOkButton(
                modifier = Modifier.fillMaxWidth(),
                title = stringResource(R.string.login_confirm),
                loading = loading,
                onClick = model::fireStateEvent,
            )
        }
    }
}
