/*
 * Defines the event that carries the mobile number and national code for the Shahkar inquiry. Also
 * defines the view state that says whether the code was sent and when it expires.
 */
package mobile.banking.domain.account.register.interactors.shahkar.state

import mobile.banking.domain.state.StateEvent
import mobile.banking.domain.state.ViewState

sealed class NeoRegisterShahkarMobileInquiryStateEvent : StateEvent {
    data class NeoRegisterMobileRegisterInquiry(val mobileNumber: String, val nationalCode: String) :
        NeoRegisterShahkarMobileInquiryStateEvent()
}

/**
 * isSent: the bank sent the code; otpExpireTime: its lifetime in seconds.
 */
data class NeoRegisterShahkarMobileInquiryViewState(
    val isSent: Boolean = false,
    val otpExpireTime: Long? = null,
) : ViewState
