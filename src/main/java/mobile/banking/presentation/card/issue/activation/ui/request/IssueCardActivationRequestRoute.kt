/*
 * Collects the activation view model's flows and shows any pending message. After a successful
 * activation it navigates to the result screen; otherwise it renders the card list according to
 * the content state. Selecting a card and typing the code go to the model. The button calls
 * fireActivateCardStateEvent, whose success arrives in viewState and is passed to the result route
 * as a bundle argument.
 */
package mobile.banking.presentation.card.issue.activation.ui.request

import android.os.Bundle
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.foundation.text.KeyboardOptions
import androidx.core.os.bundleOf
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import mob.banking.android.R
import mobile.banking.compose.widgets.AppLayoutWithHeader
import mobile.banking.compose.widgets.ScreenCard
import mobile.banking.compose.widgets.ShowErrorMessage
import mobile.banking.compose.widgets.ShowInfoDialog
import mobile.banking.domain.card.issue.interactors.activation.state.IssueCardActivationViewState
import mobile.banking.domain.state.MessageType
import mobile.banking.presentation.card.issue.activation.navigation.ISSUE_CARD_ACTIVATION_RESULT_ARG
import mobile.banking.presentation.card.issue.activation.navigation.IssueCardActivationScreens
import mobile.module.compose.components.ContentState
import mobile.module.compose.theme.MobileBankPaddings
import mobile.module.compose.theme.MobileBankRadius
import mobile.module.compose.theme.MobileBankWidgetSizes
import mobile.module.compose.util.clickableWithoutInteraction
import mobile.module.compose.widgets.OkButtonWithLoading

/**
 * The printed cards waiting to be activated: the card received is chosen (with the code delivered
 * with it, when the bank asks for one) and activated; its result screen shows the first PIN.
 */
@Composable
fun IssueCardActivationRequestRoute(
    model: IssueCardActivationRequestViewModel = hiltViewModel(),
    navigation: (String, Bundle) -> Unit,
) {
    // Every flow is collected with the lifecycle, so updates stop while the screen is below the
    // started state.
    val cardList by model.cardList.collectAsStateWithLifecycle()
    val selectedCard by model.selectedCard.collectAsStateWithLifecycle()
    val confirmationCode by model.confirmationCode.collectAsStateWithLifecycle()
    // stateView is collected with Loading as its initial value, so the spinner shows until the
    // first emission.
    val stateView by model.stateView.collectAsStateWithLifecycle(ContentState.Loading)
    val viewState by model.viewState.collectAsStateWithLifecycle()
    val isLoading by model.shouldDisplayProgressBar.collectAsStateWithLifecycle()
    val responseStateMessage by model.responseStateMessage.collectAsStateWithLifecycle()

    // Only Error and Info messages are shown. Any other type composes nothing but is still cleared
    // below.
    responseStateMessage?.response?.apply {
        when (messageType) {
            MessageType.Error -> ShowErrorMessage(uiComponentType, message)
            // An Info message appears as a dialog with the activation title and image, and a null
            // message becomes empty text.
            MessageType.Info -> ShowInfoDialog(
                stringResource(R.string.issue_card_activation_title),
                message.orEmpty(),
                R.color.main_alert_button_ok_bk_normal,
                image = R.drawable.issue_new_card,
            )
            else -> {}
        }
        // SideEffect runs after the composition is applied, so the message is cleared only after
        // it has been composed. The next composition sees null and skips this block.
        SideEffect { model.clearStateMessage() }
    }
    (viewState as? IssueCardActivationViewState.ActivateCardSuccess)?.let { activated ->
        LaunchedEffect(activated) {
            // Because the effect is keyed on the success value, navigation runs once per distinct
            // result rather than on every recomposition while viewState stays the same.
            navigation(
                IssueCardActivationScreens.Result.route,
                bundleOf(ISSUE_CARD_ACTIVATION_RESULT_ARG to activated.issueCardActivationResponseDomainEntity),
            )
        }
    }

    // Taps on the info icon in the toolbar go to onInfoClicked.
    AppLayoutWithHeader(
        title = stringResource(R.string.issue_card_activation_title),
        rightToolBarImageContent = {
            Image(
                painter = painterResource(id = R.drawable.info),
                contentDescription = "",
                modifier = Modifier
                    .size(MobileBankWidgetSizes.infoToolbarIconSize)
                    .clickableWithoutInteraction { model.onInfoClicked() },
                colorFilter = ColorFilter.tint(colorResource(id = R.color.main_Banner_Color_Normal)),
            )
        },
    ) {
        ScreenCard {
            // Empty and Error show fixed texts. Only Success shows the list, the code field and
            // the button.
            when (stateView) {
                ContentState.Loading -> CircularProgressIndicator()
                ContentState.Empty -> Text(stringResource(R.string.issue_card_activation_no_card))
                ContentState.Error -> Text(stringResource(R.string.server_error))
                ContentState.Success -> {
                    Text(stringResource(R.string.issue_card_activation_choose_card), modifier = Modifier.fillMaxWidth())
                    // A null card list is drawn as empty, leaving only the prompt and the button.
                    cardList.orEmpty().forEach { card ->
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickableWithoutInteraction { model.onSelectedCardChanged(card) },
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // Selection compares strings, and the row tap and the radio tap make
                            // the same call. Two equal numbers would both show as selected.
                            RadioButton(selected = card == selectedCard, onClick = { model.onSelectedCardChanged(card) })
                            // Each card string is also its own label.
                            Text(card)
                        }
                    }
                    // Whether the delivery code is needed is read from the model as a plain
                    // property, not collected as a flow.
                    if (model.shouldShowConfirmationCode)
                        OutlinedTextField(
                            value = confirmationCode,
                            onValueChange = model::onConfirmationCodeChanged,
                            label = { Text(stringResource(R.string.issue_card_activation_deliver_code)) },
                            singleLine = true,
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                            modifier = Modifier.fillMaxWidth().testTag("deliverCode"),
                        )
                    // Suppose a card is selected and the code field is shown but empty: the button
                    // stays disabled. Without the field, a selected card alone enables it.
                    OkButtonWithLoading(
                        modifier = Modifier.fillMaxWidth(),
                        buttonText = stringResource(R.string.issue_card_activation_title),
                        buttonColor = colorResource(R.color.OKButtonBackGroundColorNormal),
                        isEnable = selectedCard != null && (!model.shouldShowConfirmationCode || confirmationCode.text.isNotEmpty()),
                        isLoading = isLoading,
                        onClick = model::fireActivateCardStateEvent,
                    )
                }
            }
        }
    }
}
