/*
 * Holds the event that asks for the deposit types and the states of that list.
 * FetchDepositTypeConfigInteractor sends only Success or Error, never Loading.
 */
package mobile.banking.domain.deposit.deposittype.interactors.state

import mobile.banking.data.deposit.open.model.deposittype.NeoBankDepositTypeDomainModel
import mobile.banking.domain.state.StateEvent

data object FetchSelectDepositTypeStateEvent : StateEvent

sealed class SelectDepositTypeViewState {
    data object Loading : SelectDepositTypeViewState()

    data object Error : SelectDepositTypeViewState()

    data class Success(val depositTypeList: List<NeoBankDepositTypeDomainModel>) : SelectDepositTypeViewState()
}
