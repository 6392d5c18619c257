package mobile.banking.domain.account.register.interactors.inquirystate.state

import mobile.banking.domain.state.StateEvent

/** The waiting screen's calls: compare the uploaded video, ask where the registration stands, make the mobile user. */
sealed class NeoRegisterWaitingStateEvent : StateEvent {
    data object NeoRegisterVideoCompare : NeoRegisterWaitingStateEvent()

    data object NeoRegisterInquiryCurrentState : NeoRegisterWaitingStateEvent()

    data object NeoRegisterCreateUserWithoutCustomer : NeoRegisterWaitingStateEvent()
}
