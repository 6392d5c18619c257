/*
 * Builds the source-card edit screen from the flows of EditCardViewModel and steers the hosting
 * activity from its view state. The card is read once from the activity's intent. Hub keys
 * arriving through ComposeActivityViewModel.keyId are passed on to the view model, and an empty
 * key is reported as an error instead. When the hub enrollment succeeds, its returned address is
 * opened outside the app. When the save, notebook or finalization step succeeds, the activity is
 * finished. Each response message is cleared after the composition that received it, so messages
 * surface one at a time.
 */
package mobile.banking.presentation.card.source.edit.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import mob.banking.android.R
import mobile.banking.compose.widgets.AppLayoutWithHeader
import mobile.banking.compose.widgets.ShowErrorMessage
import mobile.banking.data.card.common.model.SourceCardResponseDomainModel
import mobile.banking.domain.card.source.edit.interactors.state.EditSourceCardViewState
import mobile.banking.domain.state.MessageType
import mobile.banking.viewmodel.ComposeActivityViewModel
import mobile.module.compose.components.JCMobileBankFormInputWithTitle
import mobile.module.compose.theme.MobileBankColors
import mobile.module.compose.theme.MobileBankPaddings
import mobile.module.compose.theme.MobileBankRadius
import mobile.module.compose.widgets.OkButtonWithLoading

/**
 * The source card edit form (ComposeActivity at EditSourceCard, the card handed in the extra "card"):
 * the card's number and bank, its name and expiry, and for another bank's card the choice of taking it
 * through the Shaparak hub, whose page opens in the browser and whose key comes back with the app's link.
 * The activity ends once the card is saved.
 */
@Composable
fun EditSourceCardRoute(
    composeActivityViewModel: ComposeActivityViewModel,
    finishActivity: () -> Unit,
    viewModel: EditCardViewModel = hiltViewModel(),
) {
    // The cast needs a composition hosted directly by an Activity; any other context type makes it
    // throw a ClassCastException.
    val activity = LocalContext.current as Activity
    val cardNumber by viewModel.cardNumberTextFieldState.collectAsStateWithLifecycle()
    val showVerification by viewModel.shouldShowVerificationInShaparak.collectAsStateWithLifecycle()
    val verification by viewModel.verificationInShaparakSwitchChanged.collectAsStateWithLifecycle()
    val okEnabled by viewModel.isEnabledOkButton.collectAsStateWithLifecycle()
    val viewState by viewModel.viewState.collectAsStateWithLifecycle()
    val responseStateMessage by viewModel.responseStateMessage.collectAsStateWithLifecycle()

    // Keyed on Unit, so the card is handed over once when the route enters composition, not on
    // every recomposition; a missing extra or intent passes null to setCardInfo.
    LaunchedEffect(Unit) {
        viewModel.setCardInfo(activity.intent?.getParcelableExtra<SourceCardResponseDomainModel>("card"))
    }
    // Runs for as long as the route stays composed; an empty string goes to setKeyIdErrorEvent,
    // any other value to setKeyID.
    LaunchedEffect(Unit) {
        composeActivityViewModel.keyId.collect { keyId ->
            if (keyId.isEmpty()) viewModel.setKeyIdErrorEvent() else viewModel.setKeyID(keyId)
        }
    }
    // Restarts whenever viewState changes. Each of the two enrollment successes passes its own
    // address to openHubPage. The three success states for saving, notebook entry and finalization
    // finish the activity. Loading, error and every other state change nothing here.
    LaunchedEffect(viewState) {
        when (val state = viewState) {
            is EditSourceCardViewState.RegisterEnrollmentSuccess -> openHubPage(activity, state.shaparak.registrationAddress)
            is EditSourceCardViewState.ReactivationEnrollmentSuccess -> openHubPage(activity, state.reactivationResponse.reactivationAddress)
            is EditSourceCardViewState.EditSourceCardSuccess,
            EditSourceCardViewState.AddEditedSourceCardToNotebookSuccess,
            EditSourceCardViewState.FinalizationRegistrationSuccess -> finishActivity()
            else -> Unit
        }
    }
    // Only error messages are drawn, but every message, whatever its type, is cleared once this
    // composition commits, so the next waiting message can reach the screen.
    responseStateMessage?.response?.apply {
        if (messageType == MessageType.Error)
            ShowErrorMessage(uiComponentType, message)
        SideEffect { viewModel.clearStateMessage() }
    }

    AppLayoutWithHeader(title = stringResource(R.string.card_edit)) {
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(MobileBankPaddings.shortPadding)
                .background(Color.White, RoundedCornerShape(MobileBankRadius.defaultRadius))
                .padding(MobileBankPaddings.standardPadding),
        ) {
            // The number is held as a list of field values whose texts are joined by single
            // spaces; for example, groups "1111", "2222", "3333" and "4444" read "1111 2222 3333
            // 4444".
            Text(text = cardNumber.joinToString(" ") { it.text }, color = MobileBankColors.valueColor)
            // An empty title shows a blank line until the view model sets the bank.
            Text(text = viewModel.cardBankInfo.value.title.orEmpty(), color = MobileBankColors.dimGray)
            Spacer(modifier = Modifier.height(MobileBankPaddings.widgetSpace))
            JCMobileBankFormInputWithTitle(
                title = stringResource(R.string.card_name),
                value = viewModel.cardNameFieldState.value,
                onValueChange = viewModel::setCardName,
            )
            Row(modifier = Modifier.fillMaxWidth()) {
                JCMobileBankFormInputWithTitle(
                    modifier = Modifier.weight(1f),
                    title = stringResource(R.string.card_exp_month),
                    value = viewModel.expireMonthTextFieldState.value,
                    onValueChange = viewModel::setExpireMonth,
                    keyboardType = KeyboardType.Number,
                )
                JCMobileBankFormInputWithTitle(
                    modifier = Modifier.weight(1f),
                    title = stringResource(R.string.card_exp_year),
                    value = viewModel.expireYearTextFieldState.value,
                    onValueChange = viewModel::setExpireYear,
                    keyboardType = KeyboardType.Number,
                )
            }
            // The hub switch is shown only while the view model says so; its checked value comes
            // from verificationInShaparakSwitchChanged.
            if (showVerification) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(text = stringResource(R.string.shaparak_register_action_title), modifier = Modifier.weight(1f))
                    Switch(checked = verification, onCheckedChange = viewModel::setVerificationSwitchChanged)
                }
            }
            Spacer(modifier = Modifier.height(MobileBankPaddings.widgetSpace))
            // The button spins while a hub operation runs or while either of the two save loading
            // states is current; a tap calls editSourceCard whenever okEnabled is true.
            OkButtonWithLoading(
                modifier = Modifier.fillMaxWidth(),
                buttonText = stringResource(R.string.cmd_Ok),
                buttonColor = colorResource(R.color.OKButtonBackGroundColorNormal),
                isEnable = okEnabled,
                isLoading = viewModel.showProgressDuringHubOperation() || viewState == EditSourceCardViewState.EditSourceCardLoading
                        || viewState == EditSourceCardViewState.AddEditedSourceCardToNotebookLoading,
                onClick = viewModel::editSourceCard,
            )
        }
    }
}

/**
 * Hands the address to whatever app handles ACTION_VIEW for it; a null or empty address opens
 * nothing and leaves the screen as it is.
 */
private fun openHubPage(activity: Activity, address: String?) {
    if (!address.isNullOrEmpty())
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(address)))
}
