/*
 * Drives the screen that issues a card's second PIN, pairing a request flow with local display
 * state. A caller sets cardNumber and then calls fireStateEvent, which wraps it in an event, hands
 * it to the interactor and launches the returned job through the base class. Results come back
 * through handleNewData into the view state, which starts as Loading. Separately, a state flow
 * tracks whether the PIN field is masked, and a styled usage guide is built once at construction
 * from a string resource.
 */
package mobile.banking.presentation.card.pin.pin2.ui

import android.app.Application
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.withStyle
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import mob.banking.android.R
import mobile.banking.domain.card.pin.interactors.issuepin2.IssueCardSecondPinInteractor
import mobile.banking.domain.card.pin.interactors.issuepin2.state.IssueCardSecondPinStateEvent
import mobile.banking.domain.card.pin.interactors.issuepin2.state.IssueCardSecondPinViewState
import mobile.banking.presentation.common.BaseViewModel
import mobile.banking.util.Log
import mobile.module.compose.theme.MobileBankColors
import mobile.module.compose.theme.MobileBankTextSizes

class IssueCardSecondPinViewModel @Inject constructor(
    application: Application,
    private val issueCardSecondPinInteractor: IssueCardSecondPinInteractor
) : BaseViewModel<IssueCardSecondPinViewState, IssueCardSecondPinStateEvent>(application) {

    /**
     * Starts unmasked; only onShowPin1Changed writes it, and the UI observes the read-only view
     * below.
     */
    private val _secondPinVisualTransformation: MutableStateFlow<VisualTransformation> =
        MutableStateFlow(VisualTransformation.None)

    val secondPinVisualTransformation: StateFlow<VisualTransformation> =
        _secondPinVisualTransformation

    /**
     * Read when fireStateEvent runs, so it must be assigned first; a null value is passed into the
     * event as is.
     */
    var cardNumber: String? = null

    val usageGuide = buildAnnotatedString {
        try {
            withStyle(
                SpanStyle(
                    color = MobileBankColors.dimGray,
                    fontSize = MobileBankTextSizes.small
                )
            ) {
                append(application.getText(R.string.issue_card_second_pin_usage_guide))
            }

            // Offsets 21..33 and 46..49 are character positions in the appended resource text,
            // bolding two spans; any exception thrown while building is logged and not rethrown,
            // so the guide may end up with less styling.
            addStyle(
                SpanStyle(
                    color = MobileBankColors.valueColor,
                    fontWeight = FontWeight.Bold
                ),
                start = 21,
                end = 33
            )

            addStyle(
                SpanStyle(
                    color = MobileBankColors.valueColor,
                    fontWeight = FontWeight.Bold
                ),
                start = 46,
                end = 49
            )
        } catch (e: Exception) {
            Log.e("IssueCardSecondPinViewModel:usageGuide", e.message)
        }
    }

    override fun handleNewData(data: IssueCardSecondPinViewState) {
        setViewState(data)
    }

    override fun setStateEvent(stateEvent: IssueCardSecondPinStateEvent) {
        val job = issueCardSecondPinInteractor(stateEvent)
        launchJob(stateEvent, job)
    }

    override fun initNewViewState(): IssueCardSecondPinViewState {
        return IssueCardSecondPinViewState.Loading
    }

    fun onShowPin1Changed() {
        // Flips between the two states: from None to masking each character with '*', and from any
        // other transformation back to None.
        if (_secondPinVisualTransformation.value == VisualTransformation.None) {
            _secondPinVisualTransformation.value = PasswordVisualTransformation('*')
        } else {
            _secondPinVisualTransformation.value = VisualTransformation.None
        }
    }

    fun fireStateEvent() {
        setStateEvent(
            IssueCardSecondPinStateEvent(
                cardNumber
            )
        )
    }
}
