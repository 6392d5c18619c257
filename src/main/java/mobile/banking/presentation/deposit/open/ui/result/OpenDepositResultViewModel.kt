/*
 * Backs the deposit-opening result screen. The OpenDepositUiModel it shows is read from saved
 * state and exposed as a StateFlow. Incoming view states are stored as they arrive, and state
 * events are ignored.
 */
package mobile.banking.presentation.deposit.open.ui.result

import dagger.hilt.android.lifecycle.HiltViewModel
import android.app.Application
import androidx.lifecycle.SavedStateHandle
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import mobile.banking.domain.deposit.open.interactors.common.state.OpenDepositStateEvent
import mobile.banking.domain.deposit.open.interactors.common.state.OpenDepositViewState
import mobile.banking.presentation.common.BaseViewModel
import mobile.banking.presentation.deposit.open.ui.model.OpenDepositUiModel

@HiltViewModel
class OpenDepositResultViewModel @Inject constructor(
    application: Application,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel<OpenDepositViewState, OpenDepositStateEvent>(application) {

    /**
     * This emits null until a value is stored under "OpenDepositResultArg". The key must match the
     * one the caller writes into the saved state, or the screen keeps seeing null.
     */
    val uiModel: StateFlow<OpenDepositUiModel?> =
        savedStateHandle.getStateFlow("OpenDepositResultArg", null)

    /**
     * Replaces the whole view state with the new one instead of merging its fields.
     */
    override fun handleNewData(data: OpenDepositViewState) {
        setViewState(data)
    }

    override fun setStateEvent(stateEvent: OpenDepositStateEvent) {
        // do nothing
    }

    override fun initNewViewState(): OpenDepositViewState = OpenDepositViewState()
}
