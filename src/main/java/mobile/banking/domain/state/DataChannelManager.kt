/*
 * Launches the flows of a view model's state events and routes what they emit. View states go to
 * handleNewData, messages go to responseMessageStack, and loading flags go to a set whose
 * non-emptiness drives shouldDisplayProgressBar. An event counts as active from launch until its
 * flow completes, and launchJob refuses an event that is still active.
 */
package mobile.banking.domain.state

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

/**
 * Runs the jobs of a view model's state events: counts the active ones (the progress bar shows
 * while any is loading) and keeps the messages they give until the screen has shown them.
 */
abstract class DataChannelManager<VS> {

    private val activeStateEvents = MutableStateFlow<Set<StateEvent>>(emptySet())
    private val loadingStateEvents = MutableStateFlow<Set<StateEvent>>(emptySet())
    private val _shouldDisplayProgressBar = MutableStateFlow(false)
    val shouldDisplayProgressBar: StateFlow<Boolean> = _shouldDisplayProgressBar

    val responseMessageStack = MessageStack()

    abstract fun handleNewData(data: VS)

    /**
     * A state event already running is not started again.
     */
    fun launchJob(stateEvent: StateEvent, jobFunction: Flow<DataState<VS>>, scope: CoroutineScope): Job? {
        // Membership uses equals. With data-class events, two Fetch(All) count as one event, while
        // Fetch(All) and Fetch(OtherLoan) can run side by side.
        if (stateEvent in activeStateEvents.value) return null
        // The event is marked active before the flow is launched, so a second call with the same
        // event is refused even before the first flow starts.
        setActive(stateEvent, true)
        return jobFunction
            .onEach { dataState ->
                setLoading(stateEvent, dataState.loading)
                dataState.data?.let { handleNewData(it) }
                dataState.responseStateMessage?.let { responseMessageStack.add(it) }
            }
            .onCompletion {
                // onCompletion runs on a normal end, on an error and on cancellation alike. A
                // finished or cancelled job therefore always frees its event and its loading flag.
                setActive(stateEvent, false)
                setLoading(stateEvent, false)
            }
            .launchIn(scope)
    }

    /**
     * Empties both sets and hides the progress bar without cancelling any running job. While such
     * a job still runs, its event can be launched again.
     */
    fun clearActiveStateEventCounter() {
        activeStateEvents.value = emptySet()
        loadingStateEvents.value = emptySet()
        _shouldDisplayProgressBar.value = false
    }

    private fun setActive(stateEvent: StateEvent, active: Boolean) {
        activeStateEvents.value = if (active) activeStateEvents.value + stateEvent else activeStateEvents.value - stateEvent
    }

    private fun setLoading(stateEvent: StateEvent, loading: Boolean) {
        loadingStateEvents.update { if (loading) it + stateEvent else it - stateEvent }
        // The flag is recomputed from the set after each change, so the progress bar stays up
        // while any event is still loading.
        _shouldDisplayProgressBar.value = loadingStateEvents.value.isNotEmpty()
    }

    /**
     * The first message waits to be shown; the next one comes up when it is removed.
     */
    class MessageStack {
        private val messages = ArrayList<ResponseStateMessage>()
        private val _current = MutableStateFlow<ResponseStateMessage?>(null)
        val current: StateFlow<ResponseStateMessage?> = _current

        @Synchronized
        fun add(message: ResponseStateMessage) {
            messages.add(message)
            // current stays on the oldest message. Example: add A, then add B, and A is still
            // current; removeFirst then makes B current.
            _current.value = messages.first()
        }

        @Synchronized
        fun removeFirst() {
            if (messages.isNotEmpty()) messages.removeAt(0)
            _current.value = messages.firstOrNull()
        }

        @Synchronized
        fun removeAt(index: Int) {
            // An index outside the list removes nothing, but current is still recomputed.
            if (index in messages.indices) messages.removeAt(index)
            _current.value = messages.firstOrNull()
        }
    }
}
