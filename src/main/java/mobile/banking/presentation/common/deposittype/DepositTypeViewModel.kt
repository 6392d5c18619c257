/*
 * Loads deposit types for a selection screen. Construction sends the fetch event to the config
 * interactor, and each Success result replaces the exposed items with a fresh snapshot list. A
 * combined flow turns the progress flag and current view state into a ContentState, showing
 * Loading while progress is displayed and mapping any exception in the chain to Error.
 */
package mobile.banking.presentation.common.deposittype

import dagger.hilt.android.lifecycle.HiltViewModel
import android.app.Application
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import mobile.banking.data.deposit.open.model.deposittype.NeoBankDepositTypeDomainModel
import mobile.banking.domain.deposit.deposittype.interactors.FetchDepositTypeConfigInteractor
import mobile.banking.domain.deposit.deposittype.interactors.state.FetchSelectDepositTypeStateEvent
import mobile.banking.domain.deposit.deposittype.interactors.state.SelectDepositTypeViewState
import mobile.banking.presentation.common.BaseViewModel
import mobile.banking.util.Log
import mobile.module.compose.components.ContentState

@HiltViewModel
class DepositTypeViewModel @Inject constructor(
    application: Application,
    private val fetchDepositTypeConfigInteractor: FetchDepositTypeConfigInteractor
) : BaseViewModel<SelectDepositTypeViewState, FetchSelectDepositTypeStateEvent>(application) {

    /**
     * Starts empty and is only replaced on Success, so an Error keeps whatever list was last
     * loaded.
     */
    private val _items = MutableStateFlow(mutableStateListOf<NeoBankDepositTypeDomainModel>())
    val items: StateFlow<SnapshotStateList<NeoBankDepositTypeDomainModel>> = _items

    init {
        // Runs during construction, so the fetch begins as soon as the ViewModel exists.
        setStateEvent(FetchSelectDepositTypeStateEvent)
    }

    override fun handleNewData(data: SelectDepositTypeViewState) {
        setViewState(data)

        if (data is SelectDepositTypeViewState.Success) {
            // update swaps in a new list instead of mutating the old one, so collectors of items
            // receive a new value on every Success.
            _items.update {
                mutableStateListOf<NeoBankDepositTypeDomainModel>().apply {
                    addAll(data.depositTypeList)
                }
            }
        }
    }

    override fun setStateEvent(stateEvent: FetchSelectDepositTypeStateEvent) {
        // No type check is made; each event passed in starts a fetch job.
        launchJob(stateEvent, fetchDepositTypeConfigInteractor.invoke(stateEvent))
    }

    /**
     * Loading is the starting state, so before any result arrives the mapping below yields
     * ContentState.Loading.
     */
    override fun initNewViewState(): SelectDepositTypeViewState = SelectDepositTypeViewState.Loading

    val stateView: Flow<ContentState> = combine(getViewState(), getShouldDisplayProgressBar()) { viewState, shouldDisplayProgressBar ->
        if (shouldDisplayProgressBar) {
            // The progress flag takes priority over the view state.
            return@combine ContentState.Loading
        }

        // The when has no else branch, so every view state subtype must be mapped here for it to
        // compile.
        when (getCurrentViewStateOrNew()) {
            SelectDepositTypeViewState.Error -> ContentState.Error
            SelectDepositTypeViewState.Loading -> ContentState.Loading
            is SelectDepositTypeViewState.Success -> ContentState.Success
        }
    }.catch { e ->
        Log.e("DepositTypeViewModel:StateViewException", e.message.toString())
        // Error is emitted once and the flow then completes, because catch ends the upstream.
        emit(ContentState.Error)
    }
}
