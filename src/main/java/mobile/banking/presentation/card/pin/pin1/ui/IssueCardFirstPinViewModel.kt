package mobile.banking.presentation.card.pin.pin1.ui

import android.app.Application
import androidx.compose.ui.text.AnnotatedString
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
import mobile.banking.domain.card.pin.interactors.issuepin1.IssueCardFirstPinInteractor
import mobile.banking.domain.card.pin.interactors.issuepin1.state.IssueCardFirstPinStateEvent
import mobile.banking.domain.card.pin.interactors.issuepin1.state.IssueCardFirstPinViewState
import mobile.banking.presentation.common.BaseViewModel
import mobile.banking.util.Log
import mobile.module.compose.theme.MobileBankColors
import mobile.module.compose.theme.MobileBankTextSizes

class IssueCardFirstPinViewModel @Inject constructor(
    application: Application,
    private val issueCardFirstPinInteractor: IssueCardFirstPinInteractor
) : BaseViewModel<IssueCardFirstPinViewState, IssueCardFirstPinStateEvent>(application) {

    /**
     * This property represents the card number.
     * It is used in the IssueCardFirstPinStateEvent.
     */
    var cardNumber: String? = null

    /**
     * This property represents the usage guide.
     * It is an AnnotatedString built from the string resource "issue_card_first_pin_usage_guide",
     * styled with the dim gray color and the small text size.
     * The character ranges 21..40 and 53..56 are set to bold with the value color.
     */
    val usageGuide: AnnotatedString =

        buildAnnotatedString {
            // The offsets index the resource text itself, so every translation of that string must
            // keep the highlighted words at the same positions. End offsets are exclusive: 21..40
            // styles indices 21 to 39 (19 characters), and 53..56 styles 53 to 55 (3 characters).
            // If anything here throws, the error is only logged and the guide keeps whatever was
            // appended before the failure.
            try {
                withStyle(SpanStyle(color = MobileBankColors.dimGray, fontSize = MobileBankTextSizes.small)) {
                    append(application.getText(R.string.issue_card_first_pin_usage_guide))
                }

                //change style to bold and change color for characters 21 to 40
                addStyle(SpanStyle(color = MobileBankColors.valueColor, fontWeight = FontWeight.Bold), 21, 40)
                //change style to bold and change color for characters 53 to 56
                addStyle(SpanStyle(color = MobileBankColors.valueColor, fontWeight = FontWeight.Bold), 53, 56)

            } catch (e: Exception) {
                Log.e("IssueCardFirstPinViewModel:UsageGuide", e.message)
            }
        }

    /**
     * This starts as None, so the PIN is visible until the first toggle.
     */
    private val _firstPinVisualTransformation =
        MutableStateFlow<VisualTransformation>(VisualTransformation.None)
    val firstPinVisualTransformation: StateFlow<VisualTransformation> = _firstPinVisualTransformation

    /**
     * This function is used to handle new data for the IssueCardFirstPinViewState.
     * It sets the view state to the provided data.
     *
     * @param data The new IssueCardFirstPinViewState data.
     */
    override fun handleNewData(data: IssueCardFirstPinViewState) {
        // Each result replaces the whole view state; no fields are merged.
        setViewState(data)
    }

    /**
     * Sets the stateEvent for the IssueCardFirstPinViewState and launches a job
     * with the flow returned by the interactor.
     *
     * @param stateEvent : IssueCardFirstPinStateEvent The new stateEvent for the IssueCardFirstPinViewState.
     */
    override fun setStateEvent(stateEvent: IssueCardFirstPinStateEvent) {
        // Each event gets a new flow from the interactor, which is handed to launchJob together
        // with that event.
        val job =
            issueCardFirstPinInteractor(stateEvent)
        launchJob(
            stateEvent,
            job
        )
    }

    /**
     * This function initializes a new IssueCardFirstPinViewState.
     * It returns an instance of IssueCardFirstPinViewState.Loading.
     *
     * @return IssueCardFirstPinViewState a new instance of IssueCardFirstPinViewState.Loading.
     */
    override fun initNewViewState(): IssueCardFirstPinViewState {
        return IssueCardFirstPinViewState.Loading
    }

    /**
     * Toggles the visibility of the first PIN.
     *
     * This function changes the visual transformation of the first PIN.
     * If the current visual transformation is [VisualTransformation.None], it changes to a [PasswordVisualTransformation] with a '*' character.
     * If the current visual transformation is not [VisualTransformation.None], it changes to [VisualTransformation.None].
     */
    fun onShowPin1Changed() {
        // Any transformation other than None counts as masked, so the toggle after a masked state
        // always reveals the PIN.
        if (_firstPinVisualTransformation.value == VisualTransformation.None) {
            _firstPinVisualTransformation.value = PasswordVisualTransformation('*')
        } else {
            _firstPinVisualTransformation.value = VisualTransformation.None

        }
    }

    /**
     * This function triggers a state event for the IssueCardFirstPinStateEvent.
     * It uses the cardNumber property and sets the stateEvent in the super class.
     */

    fun fireStateEvent() {
        // cardNumber is read when this is called and sent as it stands, including null, so it must
        // be set first.
        setStateEvent(IssueCardFirstPinStateEvent(cardNumber))
    }
}
