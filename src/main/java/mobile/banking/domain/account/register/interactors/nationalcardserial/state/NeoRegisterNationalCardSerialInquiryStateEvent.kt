/*
 * Carries the national card serial the user typed to NeoRegisterNationalCardSerialInteractor for
 * the bank's inquiry.
 */
package mobile.banking.domain.account.register.interactors.nationalcardserial.state

import mobile.banking.domain.state.StateEvent

sealed class NeoRegisterNationalCardSerialInquiryStateEvent : StateEvent {
    data class NeoRegisterNationalCardSerialInquiry(val cardSerial: String) : NeoRegisterNationalCardSerialInquiryStateEvent()
}
