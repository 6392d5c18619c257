/*
 * Lists the states the waiting screen gets from its three interactors. Video compare gives
 * VideoCompareLoading while loading, then VideoCompareSuccess, or VideoCompareError holding the
 * bank's refusal. The state inquiry gives StateInquirySuccess, and making the user without
 * customer gives CreateUserSuccess with the username.
 */
package mobile.banking.domain.account.register.interactors.inquirystate.state

import mobile.banking.data.account.register.model.common.NeoRegisterInquiryResultDomainEntity
import mobile.banking.data.common.model.ErrorResponseDomainEntity
import mobile.banking.domain.state.ViewState

sealed class NeoRegisterWaitingViewState : ViewState {
    data object None : NeoRegisterWaitingViewState()

    data object VideoCompareLoading : NeoRegisterWaitingViewState()

    data class VideoCompareSuccess(val neoRegisterInquiryResultDomainEntity: NeoRegisterInquiryResultDomainEntity?) :
        NeoRegisterWaitingViewState()

    data class VideoCompareError(val error: ErrorResponseDomainEntity?) : NeoRegisterWaitingViewState()

    data class StateInquirySuccess(val neoRegisterInquiryResultDomainEntity: NeoRegisterInquiryResultDomainEntity?) :
        NeoRegisterWaitingViewState()

    data class CreateUserSuccess(val username: String?) : NeoRegisterWaitingViewState()
}
