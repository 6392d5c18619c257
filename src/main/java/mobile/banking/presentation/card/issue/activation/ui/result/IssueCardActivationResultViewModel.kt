/*
 * Serves the screen shown after a card activation. It reads the activation response from a
 * saved-state argument, builds a styled usage guide from a string resource, and holds a toggle
 * that masks or shows the first PIN. The screen collects the PIN transformation flow and flips it
 * through onShowPin1Changed. The base class's state-event hooks do nothing here.
 */
package mobile.banking.presentation.card.issue.activation.ui.result

import dagger.hilt.android.lifecycle.HiltViewModel
import android.app.Application
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.withStyle
import androidx.lifecycle.SavedStateHandle
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import mob.banking.android.R
import mobile.banking.data.card.issue.model.IssueCardActivationResponseDomainEntity
import mobile.banking.domain.card.issue.interactors.activation.state.IssueCardActivationStateEvent
import mobile.banking.domain.card.issue.interactors.activation.state.IssueCardActivationViewState
import mobile.banking.presentation.common.BaseViewModel
import mobile.banking.util.Log
import mobile.module.compose.theme.MobileBankColors
import mobile.module.compose.theme.MobileBankTextSizes

@HiltViewModel
class IssueCardActivationResultViewModel @Inject constructor(application: Application, savedStateHandle: SavedStateHandle) :
    BaseViewModel<IssueCardActivationViewState, IssueCardActivationStateEvent>(application) {

    /**
     * Null when the navigation arguments hold nothing under this key; it is read once, at
     * construction.
     */
    val issueCardActivationResult =
        savedStateHandle.get<IssueCardActivationResponseDomainEntity>("issueCardActivationResultArg")

    /**
     * The bold ranges are fixed character offsets into whatever localized text getText returns, so
     * rewording the resource means moving them. Any exception while styling is logged, and the
     * text built up to that point is kept.
     */
    val usageGuide: AnnotatedString = buildAnnotatedString {
        try {
            withStyle(SpanStyle(MobileBankColors.dimGray, MobileBankTextSizes.small)) {
                append(application.getText(R.string.issue_card_activation_usage_guide))
            }
            // Bold the highlighted parts of the guide text
            addStyle(
                SpanStyle(MobileBankColors.valueColor, fontWeight = FontWeight.Bold),
                21,
                40
            )
            addStyle(
                SpanStyle(MobileBankColors.valueColor, fontWeight = FontWeight.Bold),
                53,
                56
            )
            addStyle(
                SpanStyle(MobileBankColors.valueColor, fontWeight = FontWeight.Bold),
                104,
                108
            )
        } catch (ex: Exception) {
            Log.e("IssueCardActivationResultViewModel:UsageGuide", ex.message)
        }
    }

    /**
     * Starts as None, so the first PIN is shown in clear until the user toggles it.
     */
    private val _firstPinVisualTransformation: MutableStateFlow<VisualTransformation> =
        MutableStateFlow(VisualTransformation.None)
    val firstPinVisualTransformation: StateFlow<VisualTransformation> = _firstPinVisualTransformation

    override fun setStateEvent(stateEvent: IssueCardActivationStateEvent) {}

    override fun handleNewData(data: IssueCardActivationViewState) {}

    override fun initNewViewState(): IssueCardActivationViewState = IssueCardActivationViewState.GetPhysicalCardListLoading
    /**
     * Flips between clear and masked: from None the first call sets a '*' password mask, and the
     * next call restores None; any other value also goes back to None.
     */
    fun onShowPin1Changed() {
        if (_firstPinVisualTransformation.value == VisualTransformation.None) {
            _firstPinVisualTransformation.value = PasswordVisualTransformation('*')
        } else {
            _firstPinVisualTransformation.value = VisualTransformation.None
        }
    }

}
