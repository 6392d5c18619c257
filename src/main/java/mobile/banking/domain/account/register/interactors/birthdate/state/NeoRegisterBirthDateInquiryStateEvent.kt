/*
 * Carries the birth date the user typed to NeoRegisterBirthDateInquiryInteractor, which passes it
 * to the bank as given.
 */
package mobile.banking.domain.account.register.interactors.birthdate.state

import mobile.banking.domain.state.StateEvent

sealed class NeoRegisterBirthDateInquiryStateEvent : StateEvent {
    /** birthDate: Persian date, "yyyy/MM/dd". */
    data class NeoRegisterInquiryBirthday(val birthDate: String) : NeoRegisterBirthDateInquiryStateEvent()
}
