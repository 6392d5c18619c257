package mobile.banking.domain.account.register.interactors.common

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
 * One registration call as a job: loading (with loading's view state, if any), then the view state
 * of the answer (with a success message when the screen moves on by it), or the bank's message with error's view state.
 */
fun <T, VS> neoRegisterFlow(
    application: Application,
    call: suspend () -> Result<T>,
    loading: VS? = null,
    error: VS? = null,
    successMessage: Boolean = false,
    success: (T) -> VS,
): Flow<DataState<VS>> = flow {
    emit(DataState.loading(loading))
    when (val result = call()) {
        is Result.Success -> emit(DataState.data(success(result.data), doneMessage.takeIf { successMessage }))
        is Result.Error -> emit(DataState.error(result.error.userMessage(application), error))
        Result.Loading -> Unit
    }
}

private val doneMessage get() = ResponseStateMessage(Response(null, UIComponentType.Dialog, MessageType.Success))
