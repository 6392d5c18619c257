package mobile.banking.domain.notebook.common

import android.app.Application
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import mobile.banking.data.common.api.Result
import mobile.banking.domain.account.login.interactors.userMessage
import mobile.banking.domain.state.DataState
import mobile.banking.domain.state.MessageType
import mobile.banking.domain.state.Response
import mobile.banking.domain.state.ResponseStateMessage
import mobile.banking.domain.state.UIComponentType

/**
 * One call of a notebook interactor: the loading state (if any), then the state of the answer, or the bank's
 * message with the error state when it refuses.
 */
internal fun <T, VS> notebookCall(
    application: Application,
    loading: VS?,
    error: VS?,
    call: suspend () -> Result<T>,
    success: (T) -> VS?,
): Flow<DataState<VS>> = flow {
    if (loading != null) emit(DataState.loading(loading))
    when (val result = call()) {
        is Result.Success -> emit(DataState.data(success(result.data)))
        is Result.Error -> emit(DataState.error(result.error.userMessage(application), error))
        Result.Loading -> Unit
    }
}

/**
 * A saved entry's answer that the screen tells as a toast before it goes back to the list.
 */
internal fun <T, VS> notebookUpsertCall(
    application: Application,
    loading: VS,
    call: suspend () -> Result<T>,
    success: (T) -> VS,
): Flow<DataState<VS>> = flow {
    emit(DataState.loading(loading))
    when (val result = call()) {
        is Result.Success -> emit(
            DataState.data(
                success(result.data),
                ResponseStateMessage(Response(application.getString(mob.banking.android.R.string.notebook_saved_message), UIComponentType.Toast, MessageType.Success))
            )
        )
        is Result.Error -> emit(DataState.error(result.error.userMessage(application)))
        Result.Loading -> Unit
    }
}

/**
 * Saves a dragged entry at its new place; when the bank refuses, the book is fetched again so the shown order is
 * the saved one.
 */
internal fun <E, VS> notebookOrderCall(
    application: Application,
    update: suspend () -> Result<Unit>,
    fetch: suspend () -> Result<List<E>>,
    refetched: (List<E>) -> VS,
): Flow<DataState<VS>> = flow {
    val result = update()
    if (result is Result.Error) {
        emit(DataState.error<VS>(result.error.userMessage(application)))
        (fetch() as? Result.Success)?.let { emit(DataState.data(refetched(it.data))) }
    }
}
