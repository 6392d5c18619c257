package mobile.banking.domain.account.register.interactors.common.state

import mobile.banking.data.account.register.model.common.NeoRegisterInquiryResultDomainEntity
import mobile.banking.domain.state.ViewState

/**
 * The answer of a registration step; null until the bank answered.
 */
data class NeoRegisterInquiryViewState(
    val inquiryResult: NeoRegisterInquiryResultDomainEntity? = null,
) : ViewState
