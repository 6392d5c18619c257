/*
 * Reads the deposit types from the app config already held in memory, with no network call. It
 * emits exactly one DataState per collection.
 */
package mobile.banking.domain.deposit.deposittype.interactors

import android.app.Application
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import mob.banking.android.R
import mobile.banking.data.deposit.open.model.deposittype.getDepositTypeList
import mobile.banking.domain.deposit.deposittype.interactors.state.FetchSelectDepositTypeStateEvent
import mobile.banking.domain.deposit.deposittype.interactors.state.SelectDepositTypeViewState
import mobile.banking.domain.state.DataState
import mobile.banking.util.AndroidAppConfig

/**
 * The kinds of deposit the bank's settings offer; none is an error.
 */
class FetchDepositTypeConfigInteractor @Inject constructor(private val application: Application) {
    /**
     * No loading state is emitted, because the answer is ready at once.
     */
    operator fun invoke(stateEvent: FetchSelectDepositTypeStateEvent): Flow<DataState<SelectDepositTypeViewState>> = flow {
        // A null config gives null through the safe call. An empty list is not null, so it goes
        // out as Success with no items.
        val list = AndroidAppConfig.neoBankDepositTypes?.getDepositTypeList()
        if (list == null)
            // The error carries the generic server message together with the Error view state.
            emit(DataState.error(application.getString(R.string.server_error), SelectDepositTypeViewState.Error))
        else
            emit(DataState.data(SelectDepositTypeViewState.Success(list)))
    }
}
