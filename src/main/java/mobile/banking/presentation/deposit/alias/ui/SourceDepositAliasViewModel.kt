/*
 * Connects the source-deposit alias update to the UI. setStateEvent hands each event to the update
 * interactor, and launchJob runs the interactor's flow of data states. handleNewData passes each
 * view state straight to setViewState. The view state and response messages are exposed as
 * LiveData for observers.
 */
package mobile.banking.presentation.deposit.alias.ui

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

import mobile.banking.domain.deposit.alias.interactors.state.DepositAliasStateEvent
import mobile.banking.domain.deposit.alias.interactors.state.DepositAliasViewState
import mobile.banking.domain.deposit.alias.interactors.state.SourceDepositUpdateAliasInteractor
import mobile.banking.domain.state.DataState
import mobile.banking.domain.state.ResponseStateMessage
import mobile.banking.presentation.common.BaseViewModel

@HiltViewModel
class SourceDepositAliasViewModel @Inject constructor(
    application: Application,
    private val sourceDepositUpdateAliasInteractor: SourceDepositUpdateAliasInteractor
) : BaseViewModel<DepositAliasViewState, DepositAliasStateEvent>(application) {

    /**
     * Null view states are dropped before conversion, so observers only receive concrete states.
     */
    val viewStateLiveData: LiveData<DepositAliasViewState> = viewState.filterNotNull().asLiveData()

    val responseStateMessageLiveData: LiveData<ResponseStateMessage> = responseStateMessage.asLiveData() as LiveData<ResponseStateMessage>

    override fun handleNewData(data: DepositAliasViewState) {
        setViewState(data)
    }

    override fun setStateEvent(stateEvent: DepositAliasStateEvent) {
        val job: Flow<DataState<DepositAliasViewState>> = sourceDepositUpdateAliasInteractor.invoke(
            stateEvent
        )
        launchJob(stateEvent, job)
    }

    /**
     * The screen starts at None, not at a populated state.
     */
    override fun initNewViewState(): DepositAliasViewState {
        return DepositAliasViewState.None
    }
}
