package mobile.banking.domain.deposit.open.interactors.common.state

import mobile.banking.data.deposit.open.model.common.OpenDepositResponseDomainEntity
import mobile.banking.data.deposit.open.model.deposittype.NeoBankDepositTypeDomainModel
import mobile.banking.domain.state.StateEvent

/**
 * The opening of a deposit of the type chosen at the branch chosen, with or without interest.
 */
sealed class OpenDepositStateEvent : StateEvent {
    data class OpenDepositWithInterest(val depositType: NeoBankDepositTypeDomainModel?, val branchCode: Long?) : OpenDepositStateEvent()

    data class OpenDepositWithoutInterest(val depositType: NeoBankDepositTypeDomainModel?, val branchCode: Long?) : OpenDepositStateEvent()
}

/**
 * The deposit opened, once the bank has answered.
 */
data class OpenDepositViewState(
    val openDepositResponseDomainEntity: OpenDepositResponseDomainEntity? = null,
)
