/*
 * Shared by both deposit opening interactors, which pass their repository call as a lambda. The
 * call runs once per collection, and its Result is mapped to DataState.
 */
package mobile.banking.domain.deposit.open.interactors.common

import android.app.Application
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import mobile.banking.data.common.api.Result
import mobile.banking.data.deposit.open.model.common.OpenDepositResponseDomainEntity
import mobile.banking.domain.account.login.interactors.userMessage
import mobile.banking.domain.deposit.open.interactors.common.state.OpenDepositViewState
import mobile.banking.domain.state.DataState

/**
 * One opening: loading, then the deposit opened, or the bank's error message.
 */
internal fun openDepositFlow(
    application: Application,
    call: suspend () -> Result<OpenDepositResponseDomainEntity>,
): Flow<DataState<OpenDepositViewState>> = flow {
    emit(DataState.loading())
    // Success wraps the opened deposit in the view state. An error becomes its userMessage text.
    when (val result = call()) {
        is Result.Success -> emit(DataState.data(OpenDepositViewState(result.data)))
        is Result.Error -> emit(DataState.error(result.error.userMessage(application)))
        // A Loading result adds nothing after the first loading state.
        Result.Loading -> Unit
    }
}
