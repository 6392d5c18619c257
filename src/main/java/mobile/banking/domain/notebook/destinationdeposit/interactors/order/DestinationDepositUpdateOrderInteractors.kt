package mobile.banking.domain.notebook.destinationdeposit.interactors.order

import android.app.Application
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import mobile.banking.data.common.api.Result
import mobile.banking.data.notebook.destinationdeposit.model.DestinationDepositDomainEntity
import mobile.banking.data.notebook.destinationdeposit.repository.abstraction.DestinationDepositRepository
import mobile.banking.domain.account.login.interactors.userMessage
import mobile.banking.domain.notebook.destinationdeposit.interactors.common.state.DestinationDepositListStateEvent
import mobile.banking.domain.notebook.destinationdeposit.interactors.common.state.DestinationDepositListViewState
import mobile.banking.domain.notebook.destinationdeposit.interactors.common.state.DestinationDepositSelectStateEvent
import mobile.banking.domain.notebook.destinationdeposit.interactors.common.state.DestinationDepositSelectViewState
import mobile.banking.domain.state.DataState

/**
 * Saves a dragged deposit at its new place; when the bank refuses, the book is fetched again so the shown order is
 * the saved one.
 */
private fun <VS> updateOrder(
    application: Application,
    repository: DestinationDepositRepository,
    deposit: DestinationDepositDomainEntity,
    toIndex: Int,
    refetched: (List<DestinationDepositDomainEntity>) -> VS,
): Flow<DataState<VS>> = flow {
    val result = repository.updateDestinationDeposit(deposit.copy(order = toIndex))
    if (result is Result.Error) {
        emit(DataState.error<VS>(result.error.userMessage(application)))
        (repository.getDestinationDeposits() as? Result.Success)?.let { emit(DataState.data(refetched(it.data))) }
    }
}

class DestinationDepositListUpdateOrderInteractor @Inject constructor(
    private val application: Application,
    private val repository: DestinationDepositRepository,
) {
    operator fun invoke(stateEvent: DestinationDepositListStateEvent.UpdateOrder): Flow<DataState<DestinationDepositListViewState>> =
        updateOrder(application, repository, stateEvent.deposit, stateEvent.finalPosition) {
            DestinationDepositListViewState.DestinationDepositListSuccess(it)
        }
}

class DestinationDepositSelectUpdateOrderInteractor @Inject constructor(
    private val application: Application,
    private val repository: DestinationDepositRepository,
) {
    operator fun invoke(stateEvent: DestinationDepositSelectStateEvent.UpdateOrder): Flow<DataState<DestinationDepositSelectViewState>> =
        updateOrder(application, repository, stateEvent.deposit, stateEvent.toIndex) {
            DestinationDepositSelectViewState.DestinationDepositListSuccess(it)
        }
}
