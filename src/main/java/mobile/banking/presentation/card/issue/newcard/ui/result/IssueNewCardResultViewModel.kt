/*
 * Holds presentation state for the result of issuing a new card. A response entity is taken from
 * the saved state once, when the view model is created, and becomes the payload of the initial
 * view state. Independently, the view model exposes a flow that switches the second PIN between
 * plain and masked display, and a styled usage-guide text built once from a string resource.
 */
package mobile.banking.presentation.card.issue.newcard.ui.result

import android.app.Application
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.withStyle
import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import mobile.banking.data.card.issue.model.IssueNewCardResponseDomainEntity
import mobile.banking.domain.card.issue.interactors.newcard.state.IssueNewCardRequestStateEvent
import mobile.banking.domain.card.issue.interactors.newcard.state.IssueNewCardRequestViewState
import mobile.banking.presentation.common.BaseViewModel
import mobile.banking.util.Log
import mobile.module.compose.theme.MobileBankColors
import mobile.module.compose.theme.MobileBankTextSizes

@HiltViewModel
class IssueNewCardResultViewModel @Inject constructor(
    private val application: Application,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel<IssueNewCardRequestViewState, IssueNewCardRequestStateEvent>(application) {
    /**
     * remove returns the stored value and deletes it from the handle, so the handle no longer
     * holds it; the field is null when the key was never set.
     */
    private val defaultDeposit: IssueNewCardResponseDomainEntity? =
        savedStateHandle.remove<IssueNewCardResponseDomainEntity>("issueNewCardResultArg")
    private val _secondPinVisualTransformation =
        MutableStateFlow<VisualTransformation>(VisualTransformation.None)
    /**
     * Exposed as a read-only StateFlow so that only onShowPin2Clicked can change the value.
     */
    val secondPinVisualTransformation: StateFlow<VisualTransformation>
        get() = _secondPinVisualTransformation

    fun onShowPin2Clicked() {
        // The flow starts at None, so the PIN is shown in plain text at first; the first click
        // masks each character with '*', and the second click shows it again.
        if (_secondPinVisualTransformation.value == VisualTransformation.None) {
            _secondPinVisualTransformation.value = PasswordVisualTransformation('*')
        } else {
            _secondPinVisualTransformation.value = VisualTransformation.None
        }
    }

    /**
     * Built once in the initializer, so the text and its styles stay fixed for the life of this
     * view model.
     */
    val usageGuide: AnnotatedString = buildAnnotatedString {
        try {
            withStyle(
                style = SpanStyle(
                    color = MobileBankColors.dimGray,
                    fontSize = MobileBankTextSizes.small,
                )
            ) {
                append(
                    application.getText(mob.banking.android.R.string.issue_new_card_usage_guide)
                )
            }

            // Highlight fixed character ranges of the guide text in bold
            addStyle(
                start = 21,
                end = 34,
                style = SpanStyle(
                    color = MobileBankColors.valueColor,
                    fontWeight = FontWeight.Bold
                )
            )
            addStyle(
                start = 46,
                end = 49,
                style = SpanStyle(
                    color = MobileBankColors.valueColor,
                    fontWeight = FontWeight.Bold
                )
            )
            addStyle(
                start = 97,
                end = 101,
                style = SpanStyle(
                    color = MobileBankColors.valueColor,
                    fontWeight = FontWeight.Bold
                )
            )
        } catch (e: Exception) {
            // Exceptions thrown inside this block are logged under a fixed tag rather than
            // propagated, so creating the view model does not fail on them.
            Log.e(
                "IssueNewCardResultViewModel:UsageGuide",
                e.message
            )
        }
    }

    /**
     * The view state may wrap null when no argument was stored under the key.
     */
    override fun initNewViewState(): IssueNewCardRequestViewState {
        return IssueNewCardRequestViewState(defaultDeposit)
    }

    override fun handleNewData(data: IssueNewCardRequestViewState) {

    }

    override fun setStateEvent(stateEvent: IssueNewCardRequestStateEvent) {

    }

    fun fireStateEvent() {

    }
}
