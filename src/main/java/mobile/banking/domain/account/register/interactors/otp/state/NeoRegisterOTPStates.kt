/*
 * Defines the events and view states of the code screen. The verify event carries the typed code,
 * and the resend event carries the mobile number and national code for a new inquiry.
 * ResendOTPSuccess holds the new code's expiry time, and VerifyOTPSuccess holds the bank's verify
 * answer.
 */
package mobile.banking.domain.account.register.interactors.otp.state

import mobile.banking.data.account.register.model.otp.NeoRegisterVerifyOTPResponseDomainEntity
import mobile.banking.domain.state.StateEvent
import mobile.banking.domain.state.ViewState

sealed class NeoRegisterOTPStateEvent : StateEvent {
    data class NeoRegisterVerifyOTP(val otp: String) : NeoRegisterOTPStateEvent()

    data class NeoRegisterReSendOTP(val mobileNumber: String?, val nationalCode: String?) : NeoRegisterOTPStateEvent()
}

sealed class NeoRegisterVerifyOTPViewState : ViewState {
    data object None : NeoRegisterVerifyOTPViewState()

    data object ResendOTPLoading : NeoRegisterVerifyOTPViewState()

    data object ResendOTPError : NeoRegisterVerifyOTPViewState()

    data class ResendOTPSuccess(val expireTime: Long?) : NeoRegisterVerifyOTPViewState()

    data class VerifyOTPSuccess(val verifyOTPResponse: NeoRegisterVerifyOTPResponseDomainEntity) : NeoRegisterVerifyOTPViewState()
}
