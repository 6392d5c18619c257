/*
 * Holds the cheque owner status inquiry form (sayad id, customer type, id code) as read-only state
 * flows that the screen observes and updates through the setters. fireStateEvent builds a request
 * from the current values and hands it to setStateEvent, which starts the interactor's flow
 * through the base class's launchJob. Each view state delivered back goes through handleNewData
 * into setViewState. The chosen customer type sets the maximum id code length, so choosing it
 * first decides how many digits setIdCode accepts, and changing it later trims the entered code.
 */
package mobile.banking.presentation.cheque.inquiry.ownerstatus.ui.inquiry

import android.app.Application
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import mobile.banking.data.cheque.inquiry.model.ChequeOwnerStatusRequestDomainEntity
import mobile.banking.data.general.model.CustomerTypeResponseDomainEntity
import mobile.banking.domain.cheque.inquiry.ownerstatus.interactor.InquiryChequeOwnerStatusInteractor
import mobile.banking.domain.cheque.inquiry.ownerstatus.interactor.state.InquiryChequeOwnerStatusStateEvent
import mobile.banking.domain.cheque.inquiry.ownerstatus.interactor.state.InquiryChequeOwnerStatusViewState
import mobile.banking.domain.common.enums.IdCodeType
import mobile.banking.domain.state.DataState
import mobile.banking.extension.onlyDigits
import mobile.banking.presentation.common.BaseViewModel
import mobile.banking.util.Log

@HiltViewModel
internal class ChequeOwnerStatusInquiryViewModel @Inject constructor(
    application: Application,
    private val interactor: InquiryChequeOwnerStatusInteractor,
) : BaseViewModel<InquiryChequeOwnerStatusViewState, InquiryChequeOwnerStatusStateEvent>(
    application
) {
    /**
     * Stored exactly as given by setSayadId, with no digit or length filtering, unlike the id
     * code.
     */
    private val _sayadId: MutableStateFlow<TextFieldValue> = MutableStateFlow(TextFieldValue())
    val sayadId: StateFlow<TextFieldValue> = _sayadId.asStateFlow()
    /**
     * Stays null until setCustomerType is called; setIdCode then falls back to the ForeignReal
     * length, and fireStateEvent sends null as the customer type.
     */
    private val _customerType: MutableStateFlow<CustomerTypeResponseDomainEntity?> =
        MutableStateFlow(null)
    val customerType: StateFlow<CustomerTypeResponseDomainEntity?> = _customerType.asStateFlow()
    private val _idCode: MutableStateFlow<TextFieldValue> = MutableStateFlow(TextFieldValue())
    val idCode: StateFlow<TextFieldValue> = _idCode.asStateFlow()

    /**
     * Passes each received state straight to setViewState, with no merging into the previous
     * state.
     */
    override fun handleNewData(data: InquiryChequeOwnerStatusViewState) {
        setViewState(data)
    }

    override fun setStateEvent(stateEvent: InquiryChequeOwnerStatusStateEvent) {
        // The interactor only builds the flow here; launchJob in the base class runs it.
        val flow: Flow<DataState<InquiryChequeOwnerStatusViewState>> = interactor.invoke(stateEvent)
        launchJob(stateEvent, flow)
    }

    override fun initNewViewState(): InquiryChequeOwnerStatusViewState =
        InquiryChequeOwnerStatusViewState.None

    /**
     * Reads the current values when called and sends only their text, dropping selections; the id
     * code is sent as nationalCode whatever the customer type.
     */
    fun fireStateEvent() {
        setStateEvent(
            InquiryChequeOwnerStatusStateEvent(
                ChequeOwnerStatusRequestDomainEntity(
                    nationalCode = idCode.value.text,
                    customerType = customerType.value,
                    sayadId = sayadId.value.text
                )
            )
        )
    }

    fun setSayadId(sayadId: TextFieldValue) {
        _sayadId.value = sayadId
    }

    fun setCustomerType(idCodeType: CustomerTypeResponseDomainEntity) {
        _customerType.value = idCodeType
        // Uses the new type directly, so the trim does not rely on the assignment above.
        _idCode.value = filterTextAfterIdCodeTypeChanged(idCodeType)
    }

    fun setIdCode(idCode: TextFieldValue) {
        // Strips non-digits first. For example, "12a3" becomes "123", which is kept if it fits the
        // limit.
        val onlyDigitsText = idCode.text.onlyDigits()
        if (!onlyDigitsText.isNullOrEmpty()) {
            // Input that would exceed the limit is ignored and the previous value stays. With a
            // limit of 10, an eleventh digit is dropped silently.
            if (onlyDigitsText.length <= (customerType.value?.codeLength
                    ?: IdCodeType.ForeignReal.codeLength)
            ) {
                _idCode.value = TextFieldValue(
                    text = onlyDigitsText,
                    selection = idCode.selection
                )
            }
        } else {
            // An empty or all-non-digit entry clears the field.
            _idCode.value = TextFieldValue()
        }
    }

    // Cuts the id code to the new type's length; keeps it unchanged when that fails (e.g. text is shorter).
    private fun filterTextAfterIdCodeTypeChanged(idCodeType: CustomerTypeResponseDomainEntity): TextFieldValue {
        return try {
            val filteredText = idCode.value.text.substring(
                0 until (idCodeType.codeLength ?: IdCodeType.ForeignReal.codeLength)
            )
            // Moves the cursor to the end of the trimmed text. For example, "1234567890123" cut to
            // 10 digits gives "1234567890" with the cursor at 10.
            idCode.value.copy(
                text = filteredText,
                selection = TextRange(filteredText.length)
            )
        } catch (exception: Exception) {
            Log.e(
                "filterTextAfterIdCodeTypeChanged", exception.message
            )
            return idCode.value
        }
    }

}
