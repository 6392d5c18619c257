/*
 * Holds the registration screen's mobile number and national code inputs, filters them to digits,
 * and sends both to the mobile inquiry interactor. fireStateEvent reads the current input values
 * into a state event, and setStateEvent turns that event into a data flow launched through the
 * base class. Each result passed to handleNewData becomes the view state and rebuilds the
 * navigation model from the inputs as they are at that moment. The input flows are shared between
 * the setters, the inquiry and the navigation model.
 */
package mobile.banking.presentation.account.register.ui.authentication

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import mobile.banking.domain.account.register.interactors.shahkar.NeoRegisterShahkarMobileInquiryInteractor
import mobile.banking.domain.account.register.interactors.shahkar.state.NeoRegisterShahkarMobileInquiryStateEvent
import mobile.banking.domain.account.register.interactors.shahkar.state.NeoRegisterShahkarMobileInquiryViewState
import mobile.banking.domain.common.enums.IdCodeType
import mobile.banking.domain.state.DataState
import mobile.banking.presentation.account.register.navigation.NeobankNavigationModel
import mobile.banking.presentation.common.BaseViewModel
import mobile.banking.util.PlayServicesUtil
import mobile.module.compose.util.onlyDigits

@HiltViewModel
class ShahkarAuthenticationViewModel @Inject constructor(
    private val application: Application,
    private val mobileInquiryInteractor: NeoRegisterShahkarMobileInquiryInteractor
) : BaseViewModel<
        NeoRegisterShahkarMobileInquiryViewState,
        NeoRegisterShahkarMobileInquiryStateEvent
        >(application) {

    val hasMatchingSimCard : Boolean = true

    // Starts as a default model and is replaced after each inquiry result with the current mobile,
    // national code and OTP expiry.
    private val _neoNavigationModel =
        MutableStateFlow(NeobankNavigationModel())
    val neoNavigationModel: StateFlow<NeobankNavigationModel> =
        _neoNavigationModel.asStateFlow()

    //states
    internal val _phoneNumber = MutableStateFlow(TextFieldValue())
    val phoneNumber: StateFlow<TextFieldValue> = _phoneNumber.asStateFlow()
    // The mutable input flows are internal so code in the same module can write them directly,
    // bypassing the filtering and progress-bar guard in the setters.
    internal val _nationalCode= MutableStateFlow(TextFieldValue())
    val nationalCode: StateFlow<TextFieldValue> = _nationalCode.asStateFlow()

    //utility methods
    fun hasGooglePlayServices(): Boolean {
        return PlayServicesUtil.isGooglePlayServicesAvailable(application, 20)
    }
    fun hasSmsPermission(): Boolean {
        // Only checks whether RECEIVE_SMS is already granted and never requests it, so it returns
        // false until the permission has been granted elsewhere.
        return application.checkSelfPermission(Manifest.permission.RECEIVE_SMS) ==
                PackageManager.PERMISSION_GRANTED
    }

    fun setPhoneNumber(phoneNumber: TextFieldValue) {
        // Edits are dropped while a request is in progress, so the values sent cannot change under
        // it.
        if (shouldDisplayProgressBar.value) return
        viewModelScope.launch {
            // keep digits only, at most 11 of them
            val filtered = phoneNumber.text.onlyDigits()?.take(11) ?: ""
            // copy replaces only the text and keeps the caller's selection, so input "0912-345" is
            // stored as "0912345".
            val updatedPhoneNumber = phoneNumber.copy(text = filtered)
            _phoneNumber.emit(updatedPhoneNumber)
        }
    }

    fun setNationalCode(nationalCode: TextFieldValue) {
        if (shouldDisplayProgressBar.value) return
        viewModelScope.launch {
            // The length cap comes from IdCodeType.Real.codeLength, and a null result from
            // onlyDigits stores an empty field.
            val filtered = nationalCode.text.onlyDigits()?.take(IdCodeType.Real.codeLength) ?: ""
            val updatedNationalCode = nationalCode.copy(text = filtered)
            _nationalCode.emit(updatedNationalCode)
        }
    }
    fun fireStateEvent(){
        // Sends whatever text the flows hold right now, with no length check here, so partial
        // numbers are passed on as typed.
        setStateEvent(NeoRegisterShahkarMobileInquiryStateEvent.NeoRegisterMobileRegisterInquiry(
            phoneNumber.value.text,
            nationalCode.value.text
        ))
    }

    //------------------------------------------------------------------------
    //Base Methods
    //------------------------------------------------------------------------

    override fun handleNewData(data: NeoRegisterShahkarMobileInquiryViewState) {
        setViewState(data)
        // Runs after setViewState and reads the input flows at this moment rather than the values
        // that were sent.
        createNeoNavigationModel(otpExpireTime = data.otpExpireTime)
    }

    override fun setStateEvent(stateEvent: NeoRegisterShahkarMobileInquiryStateEvent) {
        val job: Flow<DataState<NeoRegisterShahkarMobileInquiryViewState>>? =
            when (stateEvent) {
                is NeoRegisterShahkarMobileInquiryStateEvent.NeoRegisterMobileRegisterInquiry -> {
                    // Only the inquiry event yields a flow; any other event leaves job null, and
                    // nothing is launched.
                    mobileInquiryInteractor.invoke(stateEvent)
                }
                else -> null
            }
        job?.let { launchJob(stateEvent, it) }
    }

    override fun initNewViewState(): NeoRegisterShahkarMobileInquiryViewState {
        return NeoRegisterShahkarMobileInquiryViewState()
    }

    private fun createNeoNavigationModel(otpExpireTime: Long?){
        viewModelScope.launch {
            // Emitted inside a coroutine, so neoNavigationModel may update only after
            // handleNewData has returned.
            _neoNavigationModel.emit(
                NeobankNavigationModel(
                    mobile = phoneNumber.value.text,
                    nationalCode = nationalCode.value.text,
                    otpExpireTime = otpExpireTime
                )
            )
        }
    }

    fun clearInputData() {
        // Unlike the setters, this is not blocked by the progress bar and resets both fields to
        // empty values, including the selection.
        viewModelScope.launch {
            _nationalCode.emit(TextFieldValue())
            _phoneNumber.emit(TextFieldValue())
        }
    }
}
