/*
 * Backs a transfer-ceiling bottom sheet by delegating all of its state to a
 * TransferCeilingInteractionManager, whose flows the UI reads through this class. setupBottomSheet
 * stores the transaction and transfer types in the manager and then fires a request event. Each
 * view state coming back from the interactor is stored and routed to the manager's self or other
 * handler. The request is built from the manager's current types, so it only carries the chosen
 * types once setupBottomSheet has stored them. A tab change fires a new request only when the
 * manager's onTabChanged returns true.
 */
package mobile.banking.presentation.transfer.common.transferceiling

import android.app.Application
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import mobile.banking.data.transfer.common.ceiling.enums.TransferCeilingTransactionType
import mobile.banking.data.transfer.common.ceiling.enums.TransferCeilingTransferType
import mobile.banking.data.transfer.common.ceiling.model.TransactionCeilingInformationDomainEntity
import mobile.banking.data.transfer.common.ceiling.model.TransferTransactionCeilingRequestDomainEntity
import mobile.banking.domain.transfer.common.ceiling.interactor.GetTransferCeilingInteractor
import mobile.banking.domain.transfer.common.ceiling.state.TransferCeilingStateEvent
import mobile.banking.domain.transfer.common.ceiling.state.TransferCeilingViewState
import mobile.banking.presentation.common.BaseViewModel
import mobile.module.compose.components.ContentState

@HiltViewModel
class TransferCeilingViewModel @Inject constructor(
    application: Application,
    private val transferCeilingInteractor: GetTransferCeilingInteractor
) : BaseViewModel<TransferCeilingViewState, TransferCeilingStateEvent>(application){

    /**
     * Created here rather than injected, so its state lives exactly as long as this view model.
     */
    private val interactionManager = TransferCeilingInteractionManager()

    /**
     * These getters only re-expose the manager's flows, so the UI never holds the manager itself.
     */
    val bottomSheetTitle: Flow<String> get() = interactionManager.combineBottomSheetTitle
    val hasTab: Flow<Boolean> get() = interactionManager.hasTab
    val selectedSegmentId: StateFlow<Int> get() = interactionManager.selectedSegmentId
    val contentState: Flow<ContentState> get() = interactionManager.combineContentState
    val itemResponse: Flow<SnapshotStateList<TransactionCeilingInformationDomainEntity>> get() = interactionManager.combineItemResponse


    /**
     * Reloads only when the manager reports that the tab change needs new data; otherwise the
     * switch is purely local.
     */
    fun onTabChanged(tabId: Int) {
        if (interactionManager.onTabChanged(tabId))
            fireEvent()
    }

    /**
     * Stores the state first, then dispatches it: Other* states go to the other-transfer handler
     * and Self* states go to the self-transfer handler.
     */
    override fun handleNewData(data: TransferCeilingViewState) {
        setViewState(data)

        when (data) {
            is TransferCeilingViewState.InitState -> interactionManager.handleInitState()
            is TransferCeilingViewState.OtherTransferCeilingLoading,
            is TransferCeilingViewState.OtherTransferCeilingError,
            is TransferCeilingViewState.OtherTransferCeilingSuccess -> interactionManager.manageOtherTransferCeilingData(data)
            is TransferCeilingViewState.SelfTransferCeilingLoading,
            is TransferCeilingViewState.SelfTransferCeilingError,
            is TransferCeilingViewState.SelfTransferCeilingSuccess -> interactionManager.manageSelfTransferCeilingData(data)
        }

    }

    /**
     * Builds the request from the manager's current transaction and transfer types and clears the
     * can-call flag for the event's branch. It then hands the data state to launchJob.
     */
    override fun setStateEvent(stateEvent: TransferCeilingStateEvent) {
        val dataState = transferCeilingInteractor(
            TransferTransactionCeilingRequestDomainEntity(
                interactionManager.transactionType.value,
                interactionManager.transferType.value
            ),
            stateEvent
        )
        when (stateEvent) {
            is TransferCeilingStateEvent.GetTransferCeilingToOtherStateEvent -> interactionManager.setCanCallOtherStateEvent(
                false
            )
            is TransferCeilingStateEvent.GetTransferCeilingToSelfStateEvent -> interactionManager.setCanCallMyselfStateEvent(
                false
            )
        }
        launchJob(stateEvent, dataState)
    }

    /**
     * A new or reset view starts from InitState, which handleNewData passes to the manager's
     * handleInitState.
     */
    override fun initNewViewState(): TransferCeilingViewState {
        return TransferCeilingViewState.InitState
    }


    fun setupBottomSheet(
        transactionType: TransferCeilingTransactionType,
        transferType: TransferCeilingTransferType
    ) {
        // fireEvent runs only after the manager's setupBottomSheet has returned, so the request
        // reads the types just stored.
        viewModelScope.launch {
            interactionManager.setupBottomSheet(
                transactionType,
                transferType
            )
            fireEvent()
        }
    }

    fun resetBottomSheet() {
        interactionManager.resetBottomSheet()
    }

    /**
     * USER_ACCOUNT selects the self-transfer event, and every other transfer type selects the
     * other-transfer event.
     */
    fun fireEvent() {
        TransferCeilingStateEvent.run {
            setStateEvent(
                when (interactionManager.transferType.value){
                    TransferCeilingTransferType.USER_ACCOUNT -> GetTransferCeilingToSelfStateEvent
                    else -> GetTransferCeilingToOtherStateEvent
                }
            )
        }
    }

}
