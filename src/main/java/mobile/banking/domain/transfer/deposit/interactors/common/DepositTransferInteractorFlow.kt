package mobile.banking.domain.transfer.deposit.interactors.common

import android.app.Application
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import mobile.banking.data.common.api.Result
import mobile.banking.domain.account.login.interactors.userMessage
import mobile.banking.domain.state.DataState
import mobile.banking.domain.transfer.deposit.interactors.common.state.DepositTransferViewState

/**
 * One call of a deposit transfer interactor: loading, then the answer put into a view state (or the
 * bank's error message).
 */
internal fun <T> depositTransferFlow(
    application: Application,
    call: suspend () -> Result<T>,
    toViewState: (T) -> DepositTransferViewState,
): Flow<DataState<DepositTransferViewState>> = flow {
    emit(DataState.loading())
    when (val result = call()) {
        is Result.Success -> emit(DataState.data(toViewState(result.data)))
        is Result.Error -> emit(DataState.error(result.error.userMessage(application)))
        Result.Loading -> Unit
    }
}
