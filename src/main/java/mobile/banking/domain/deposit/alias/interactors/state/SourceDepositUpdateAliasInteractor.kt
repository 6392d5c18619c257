package mobile.banking.domain.deposit.alias.interactors.state

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import mobile.banking.domain.state.DataState
import mobile.banking.entity.manager.EntityManager
import mobile.banking.session.SessionData
import mobile.banking.util.Log

/**
 * Renames one of the user's own deposits: the session's deposit takes the alias and is kept in
 * the deposit record store, whose alias wins over the bank's when the list is loaded again.
 */
class SourceDepositUpdateAliasInteractor @Inject constructor() {

    operator fun invoke(stateEvent: DepositAliasStateEvent): Flow<DataState<DepositAliasViewState>> = flow {
        emit(DataState.data(DepositAliasViewState.Loading))
        try {
            val deposit = SessionData.getAllDeposits()[stateEvent.deposit.number] ?: stateEvent.deposit
            deposit.alias = stateEvent.alias
            EntityManager.getInstance().depositManager.persist(deposit)
            emit(DataState.data(DepositAliasViewState.Success))
        } catch (e: Exception) {
            Log.e(null, e.message, e)
            emit(DataState.data(DepositAliasViewState.Error))
        }
    }
}
