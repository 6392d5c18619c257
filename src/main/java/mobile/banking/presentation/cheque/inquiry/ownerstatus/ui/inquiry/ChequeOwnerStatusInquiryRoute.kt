/*
 * Collects the inquiry form's fields, its loading flag, its view state and its messages from
 * ChequeOwnerStatusInquiryViewModel, and sends every edit straight back to it. Pressing the button
 * calls fireStateEvent. When the view state turns into Success, the view state is reset to None
 * and the response is passed under CHEQUE_OWNER_STATUS_RESULT_ARG to the result route. Error
 * messages are shown and then cleared after composition.
 */
package mobile.banking.presentation.cheque.inquiry.ownerstatus.ui.inquiry

import android.os.Bundle
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.core.os.bundleOf
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import mob.banking.android.R
import mobile.banking.compose.widgets.AppLayoutWithHeader
import mobile.banking.compose.widgets.ScreenCard
import mobile.banking.compose.widgets.ShowErrorMessage
import mobile.banking.domain.cheque.inquiry.ownerstatus.interactor.state.InquiryChequeOwnerStatusViewState
import mobile.banking.domain.state.MessageType
import mobile.banking.presentation.cheque.inquiry.ownerstatus.navigation.CHEQUE_OWNER_STATUS_RESULT_ARG
import mobile.banking.presentation.cheque.inquiry.ownerstatus.navigation.ChequeOwnerStatusScreens
import mobile.banking.util.AndroidAppConfig
import mobile.banking.util.SayadUtil
import mobile.module.compose.util.clickableWithoutInteraction
import mobile.module.compose.widgets.OkButtonWithLoading

/**
 * The Sayad id of one of the owner's cheques, the owner's type and identification code; the bank's
 * answer opens the result screen.
 */
@Composable
internal fun ChequeOwnerStatusInquiryRoute(
    model: ChequeOwnerStatusInquiryViewModel = hiltViewModel(),
    navigation: (String, Bundle) -> Unit,
) {
    // The context is used only to look up each customer type's label through SayadUtil.
    val context = LocalContext.current
    val sayadId by model.sayadId.collectAsStateWithLifecycle()
    val customerType by model.customerType.collectAsStateWithLifecycle()
    val idCode by model.idCode.collectAsStateWithLifecycle()
    val viewState by model.viewState.collectAsStateWithLifecycle()
    val isLoading by model.shouldDisplayProgressBar.collectAsStateWithLifecycle()
    val responseStateMessage by model.responseStateMessage.collectAsStateWithLifecycle()

    // Only errors are drawn, but every message is cleared once the composition commits, so the
    // stack moves on to the next message.
    responseStateMessage?.response?.apply {
        if (messageType == MessageType.Error)
            ShowErrorMessage(uiComponentType, message)
        SideEffect { model.clearStateMessage() }
    }
    (viewState as? InquiryChequeOwnerStatusViewState.Success)?.let { success ->
        LaunchedEffect(success) {
            // Back from the result, the inquiry shows its fields again rather than the answer.
            model.setViewState(InquiryChequeOwnerStatusViewState.None)
            // bundleOf accepts only value types a Bundle can store and throws
            // IllegalArgumentException for any other, so the response's type must stay storable in
            // a Bundle.
            navigation(ChequeOwnerStatusScreens.Result.route, bundleOf(CHEQUE_OWNER_STATUS_RESULT_ARG to success.response))
        }
    }

    AppLayoutWithHeader(
        title = stringResource(R.string.inquiry_cheque_owners_status_title),
        action = ComposableSingletonsChequeOwnerStatusInquiryRouteKt.lambda1,
    ) {
        ScreenCard {
            // The field is single-line with a number keyboard; the keyboard does not restrict what
            // characters can be pasted, so any checks on the content belong to setSayadId or to
            // the job it feeds.
            OutlinedTextField(
                value = sayadId,
                onValueChange = model::setSayadId,
                label = { Text(stringResource(R.string.cheque_owner_status_sayad_id)) },
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                modifier = Modifier.fillMaxWidth().testTag("sayadId"),
            )
            Text(stringResource(R.string.cheque_owner_status_customer_type), modifier = Modifier.fillMaxWidth())
            // One row is drawn per entry of customerTypeList, in list order. A tap on the row or
            // on its radio button both call setCustomerType. The selected row is the one whose
            // type equals customerType.
            AndroidAppConfig.customerTypeList.forEach { type ->
                Row(
                    modifier = Modifier.fillMaxWidth().clickableWithoutInteraction { model.setCustomerType(type) },
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    RadioButton(selected = type == customerType, onClick = { model.setCustomerType(type) })
                    Text(SayadUtil.getIdTypeValueText(context, type.code))
                }
            }
            // The identification code field has the same behaviour as the Sayad field; its test
            // tag "idCode" is what UI tests look it up by.
            OutlinedTextField(
                value = idCode,
                onValueChange = model::setIdCode,
                label = { Text(stringResource(R.string.cheque_owner_status_id_code)) },
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                modifier = Modifier.fillMaxWidth().testTag("idCode"),
            )
            // The button is enabled once both text fields hold any text; the customer type is not
            // checked here. The spinner follows the progress flag of the running job.
            OkButtonWithLoading(
                modifier = Modifier.fillMaxWidth(),
                buttonText = stringResource(R.string.inquiry),
                buttonColor = colorResource(R.color.OKButtonBackGroundColorNormal),
                isEnable = sayadId.text.isNotEmpty() && idCode.text.isNotEmpty(),
                isLoading = isLoading,
                onClick = model::fireStateEvent,
            )
        }
    }
}
