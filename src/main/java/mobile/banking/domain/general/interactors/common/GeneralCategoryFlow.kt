/*
 * Shared by the city, state, education, job, marriage status and religion interactors, each of
 * which passes its own web service call as a lambda. Each collection runs the call once.
 */
package mobile.banking.domain.general.interactors.common

import android.app.Application
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import mobile.banking.data.common.api.Result
import mobile.banking.data.general.api.mapper.GeneralCategoryResponseMapper
import mobile.banking.data.general.api.model.GeneralCategoryResponseApiEntity
import mobile.banking.data.util.safeApiDataSourceCall
import mobile.banking.domain.account.login.interactors.userMessage
import mobile.banking.domain.state.DataState

/**
 * One of the bank's general lists: loading, then its items (Empty when the bank gives none) or
 * the bank's error.
 */
fun generalCategoryFlow(
    application: Application,
    ioDispatcher: CoroutineDispatcher,
    call: suspend () -> GeneralCategoryResponseApiEntity,
): Flow<DataState<GeneralCategoryViewState>> = flow {
    // Loading carries its view state, so every emission holds a view state.
    emit(DataState.loading(GeneralCategoryViewState.Loading))
    // The call and the mapping run together inside safeApiDataSourceCall on ioDispatcher. A null
    // or empty mapped list gives Empty, and a list of two items gives Success with both.
    when (val result = safeApiDataSourceCall(ioDispatcher) { GeneralCategoryResponseMapper().mapFromEntity(call()) }) {
        is Result.Success -> emit(DataState.data(if (result.data.isNullOrEmpty()) GeneralCategoryViewState.Empty else GeneralCategoryViewState.Success(result.data)))
        is Result.Error -> emit(DataState.error(result.error.userMessage(application), GeneralCategoryViewState.Error))
        // A Loading result emits nothing further.
        Result.Loading -> Unit
    }
}
