/*
 * Holds the national card serial step of registration. The field text lives in a state flow that
 * accepts at most 25 characters. Submitting takes a snapshot of that text and sends it as an
 * inquiry event to the interactor through the base class's job launcher. When the inquiry data
 * arrives, the view state is replaced and the submitted serial is copied into the navigation
 * model, which was restored from saved state.
 */
package mobile.banking.presentation.account.register.ui.nationalcardserial

import android.app.Application

import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import mobile.banking.domain.account.register.interactors.common.state.NeoRegisterInquiryViewState
import mobile.banking.domain.account.register.interactors.nationalcardserial.NeoRegisterNationalCardSerialInteractor
import mobile.banking.domain.account.register.interactors.nationalcardserial.state.NeoRegisterNationalCardSerialInquiryStateEvent
import mobile.banking.presentation.account.register.navigation.NeobankNavigationModel
import mobile.banking.presentation.common.BaseViewModel

@HiltViewModel
class NeoBankNationalCardSerialViewModel @Inject constructor(
    application: Application,
    savedStateHandle: SavedStateHandle,
    private val cardSerialInteractor: NeoRegisterNationalCardSerialInteractor,
) : BaseViewModel<NeoRegisterInquiryViewState, NeoRegisterNationalCardSerialInquiryStateEvent>(application) {

    /**
     * Restored from the saved-state entry "neobankNavigationKey"; when that entry is absent a
     * default model is used, so later copies never start from null.
     */
    private val prevNeoNavigationModel = savedStateHandle.get<NeobankNavigationModel>("neobankNavigationKey")
        ?: NeobankNavigationModel()

    /**
     * Reassigned with a fresh copy each time inquiry data arrives, so an earlier reference to it
     * lacks the new serial.
     */
    var neoNavigationModel = prevNeoNavigationModel

    private val _nationalCardSerial = MutableStateFlow(TextFieldValue())
    val nationalCardSerial = _nationalCardSerial.asStateFlow()

    /**
     * Snapshot of the field text at submit time; it stays empty until fireStateEvent runs.
     */
    private var submittedCardSerial = ""

    /**
     * The serial is the one sent with the inquiry, so it matches the value that was verified,
     * even if the field has been edited since.
     */
    override fun handleNewData(data: NeoRegisterInquiryViewState) {
        setViewState(data)
        // Carry the entered serial forward to the next registration step
        neoNavigationModel = neoNavigationModel.copy(
            cardSerial = submittedCardSerial
        )
    }

    override fun setStateEvent(stateEvent: NeoRegisterNationalCardSerialInquiryStateEvent) {
        when (stateEvent) {
            is NeoRegisterNationalCardSerialInquiryStateEvent.NeoRegisterNationalCardSerialInquiry -> {
                // Only the inquiry event starts a job; any other event type is ignored.
                launchJob(stateEvent, cardSerialInteractor(stateEvent))
            }

            else -> {}
        }
    }

    override fun initNewViewState(): NeoRegisterInquiryViewState {
        return NeoRegisterInquiryViewState()
    }

    fun fireStateEvent() {
        // Must be captured before the event is sent, because handleNewData reads this snapshot
        // rather than the live field.
        submittedCardSerial = nationalCardSerial.value.text
        setStateEvent(
            NeoRegisterNationalCardSerialInquiryStateEvent.NeoRegisterNationalCardSerialInquiry(
                submittedCardSerial
            )
        )
    }

    fun setNationalCodeSerial(nationalCodeSerial: TextFieldValue) {
        // Rejected input emits nothing, so the field keeps its previous value and a 26th typed
        // character never appears.
        viewModelScope.launch {
            // Input longer than 25 characters is ignored
            if (nationalCodeSerial.text.length <= 25) {
                _nationalCardSerial.emit(value = nationalCodeSerial)
            }
        }
    }

}
