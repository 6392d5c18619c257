package mobile.banking.presentation.common

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import mobile.banking.domain.state.DataChannelManager
import mobile.banking.domain.state.DataState
import mobile.banking.domain.state.Response
import mobile.banking.domain.state.ResponseStateMessage
import mobile.banking.domain.state.StateEvent

/**
 * Base of the Compose screens' view models: a state event starts a job (an interactor's flow of
 * DataState), whose view states reach handleNewData and whose messages wait in
 * responseStateMessage until the screen clears them.
 */
abstract class BaseViewModel<VS, SE : StateEvent>(application: Application) : AndroidViewModel(application) {

    private val _viewState = MutableStateFlow<VS?>(null)
    val viewState: StateFlow<VS?> = _viewState

    val dataChannelManager: DataChannelManager<VS> = object : DataChannelManager<VS>() {
        override fun handleNewData(data: VS) {
            this@BaseViewModel.handleNewData(data)
        }
    }

    val shouldDisplayProgressBar: StateFlow<Boolean> = dataChannelManager.shouldDisplayProgressBar

    val responseStateMessage: StateFlow<ResponseStateMessage?> = dataChannelManager.responseMessageStack.current

    abstract fun handleNewData(data: VS)

    abstract fun setStateEvent(stateEvent: SE)

    abstract fun initNewViewState(): VS

    fun launchJob(stateEvent: SE, flowStateEvent: Flow<DataState<VS>?>) {
        dataChannelManager.launchJob(stateEvent, flowStateEvent.filterNotNull(), viewModelScope)
    }

    fun setViewState(viewState: VS) {
        _viewState.value = viewState
    }

    fun getCurrentViewStateOrNew(): VS = _viewState.value ?: initNewViewState()

    fun clearStateMessage() {
        dataChannelManager.responseMessageStack.removeFirst()
    }

    @JvmName("viewStateFlow")
    fun getViewState(): StateFlow<VS?> = viewState

    /**
     * A message of the view model itself (not of a job), shown like the jobs' messages.
     */
    fun handleNewStateMessage(response: Response) {
        dataChannelManager.responseMessageStack.add(ResponseStateMessage(response))
    }

    fun clearStateMessage(index: Int) {
        dataChannelManager.responseMessageStack.removeAt(index)
    }

    /**
     * The messages waiting to be shown, without the empty state between them.
     */
    fun getResponseStateMessage(): Flow<ResponseStateMessage> = responseStateMessage.filterNotNull()

    /**
     * launchJob in the form the view models that call its flow jobFunction use.
     */
    @JvmName("launchJobFunction")
    fun launchJob(stateEvent: SE, jobFunction: Flow<DataState<VS>>) = launchJob(stateEvent, flowStateEvent = jobFunction)

    /**
     * launchJob for the jobs whose flow may carry no view state.
     */
    @JvmName("launchJobNullableState")
    fun launchJob(stateEvent: SE, job: Flow<DataState<VS?>>) =
        launchJob(stateEvent, flowStateEvent = job.map { DataState(it.data, it.responseStateMessage, it.loading) })

    /**
     * getCurrentViewStateOrNew as a property, as some view models read it.
     */
    @get:JvmName("currentViewStateOrNewValue")
    val currentViewStateOrNew: VS
        get() = getCurrentViewStateOrNew()

    /**
     * shouldDisplayProgressBar, in the form some view models call it.
     */
    @JvmName("shouldDisplayProgressBarFlow")
    fun getShouldDisplayProgressBar(): StateFlow<Boolean> = shouldDisplayProgressBar
}
