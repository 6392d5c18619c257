/*
 * Holds the ceiling sheet's state as flows: the transaction and transfer kind set by
 * setupBottomSheet, the selected tab, and one content state and one item list per tab. The public
 * combined flows pick the self or other pair by the selected tab, so observers see one tab at a
 * time. Results come in through the two manage methods, and each ignores the other tab's view
 * states. The fetch flags are set back to true only on an error or a reset. They are cleared only
 * through the two setters, and onTabChanged returns the flag of the tab it opens.
 */
package mobile.banking.presentation.transfer.common.transferceiling

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import mob.banking.android.R
import mobile.banking.activity.GeneralActivity
import mobile.banking.data.transfer.common.ceiling.enums.TransferCeilingTransactionType
import mobile.banking.data.transfer.common.ceiling.enums.TransferCeilingTransferType
import mobile.banking.data.transfer.common.ceiling.model.TransactionCeilingInformationDomainEntity
import mobile.banking.domain.transfer.common.ceiling.state.TransferCeilingViewState
import mobile.module.compose.components.ContentState

/**
 * The ceiling bottom sheet's state. A deposit transfer has two tabs, to the user's own deposits
 * (SELF_TAB) and to others (OTHER_TAB); every other kind shows the others' ceilings only. Each tab
 * is fetched once, again only after an error.
 */
class TransferCeilingInteractionManager {

    /**
     * Stays UNKNOWN until setupBottomSheet is called; an UNKNOWN kind gets no tabs and the deposit
     * title.
     */
    private val _transactionType = MutableStateFlow(TransferCeilingTransactionType.UNKNOWN)
    val transactionType: StateFlow<TransferCeilingTransactionType> get() = _transactionType

    private val _transferType = MutableStateFlow(TransferCeilingTransferType.UNKNOWN)
    val transferType: StateFlow<TransferCeilingTransferType> get() = _transferType

    /**
     * Starts on the others' tab, which is also the only tab used when hasTab is false.
     */
    private val _selectedSegmentId = MutableStateFlow(OTHER_TAB)
    val selectedSegmentId: StateFlow<Int> get() = _selectedSegmentId

    /**
     * Only DEPOSIT shows the two tabs; every other kind, UNKNOWN included, has none.
     */
    val hasTab: Flow<Boolean> = _transactionType.map { it == TransferCeilingTransactionType.DEPOSIT }

    /**
     * Strings are read from GeneralActivity.lastActivity on each emission, so that activity must
     * be set when the kind changes. POL and POL_PAYMENT share one label, and every unlisted kind
     * gets the deposit label. For example, PAYA gives the title text, " - ", then the paya label.
     */
    val combineBottomSheetTitle: Flow<String> = _transactionType.map {
        val context = GeneralActivity.lastActivity
        val kind = when (it) {
            TransferCeilingTransactionType.PAYA -> R.string.transfer_ceiling_kind_paya
            TransferCeilingTransactionType.SATNA -> R.string.transfer_ceiling_kind_satna
            TransferCeilingTransactionType.POL, TransferCeilingTransactionType.POL_PAYMENT -> R.string.transfer_ceiling_kind_pol
            else -> R.string.transfer_ceiling_kind_deposit
        }
        context.getString(R.string.transfer_ceiling_title) + " - " + context.getString(kind)
    }

    /**
     * True means the tab's ceilings should be fetched the next time it is opened.
     */
    private var canCallSelf = true
    private var canCallOther = true
    private val selfContentState = MutableStateFlow<ContentState>(ContentState.Loading)
    private val otherContentState = MutableStateFlow<ContentState>(ContentState.Loading)
    /**
     * A new list is assigned on every result instead of mutating the old one, so the StateFlow
     * sees a new value and emits.
     */
    private val selfItems = MutableStateFlow(mutableStateListOf<TransactionCeilingInformationDomainEntity>())
    private val otherItems = MutableStateFlow(mutableStateListOf<TransactionCeilingInformationDomainEntity>())

    /**
     * Emits whenever any of the three inputs changes, including the hidden tab's state. For
     * example, with SELF_TAB selected, self Success and other Error, the output is Success.
     */
    val combineContentState: Flow<ContentState> =
        combine(_selectedSegmentId, selfContentState, otherContentState) { tab, self, other -> if (tab == SELF_TAB) self else other }

    val combineItemResponse: Flow<SnapshotStateList<TransactionCeilingInformationDomainEntity>> =
        combine(_selectedSegmentId, selfItems, otherItems) { tab, self, other -> if (tab == SELF_TAB) self else other }

    /**
     * The reset runs first so results of the previous kind never show under the new one.
     * USER_ACCOUNT opens on the self tab, and any other transfer type opens on the others' tab.
     */
    fun setupBottomSheet(transactionType: TransferCeilingTransactionType, transferType: TransferCeilingTransferType) {
        resetBottomSheet()
        _transactionType.value = transactionType
        _transferType.value = transferType
        _selectedSegmentId.value = if (transferType == TransferCeilingTransferType.USER_ACCOUNT) SELF_TAB else OTHER_TAB
    }

    /** Shows the tab; true when its ceilings are still to be fetched. */
    fun onTabChanged(tabId: Int): Boolean {
        // A tab change also rewrites transferType: SELF_TAB sets USER_ACCOUNT and any other id
        // sets ALL_ACCOUNT. Later reads of transferType therefore follow the tab.
        _selectedSegmentId.value = tabId
        _transferType.value = if (tabId == SELF_TAB) TransferCeilingTransferType.USER_ACCOUNT else TransferCeilingTransferType.ALL_ACCOUNT
        return if (tabId == SELF_TAB) canCallSelf else canCallOther
    }

    fun setCanCallMyselfStateEvent(canCall: Boolean) {
        canCallSelf = canCall
    }

    fun setCanCallOtherStateEvent(canCall: Boolean) {
        canCallOther = canCall
    }

    /**
     * Only the two content states change here; the items and fetch flags are left as they are.
     */
    fun handleInitState() {
        selfContentState.value = ContentState.Loading
        otherContentState.value = ContentState.Loading
    }

    fun manageSelfTransferCeilingData(data: TransferCeilingViewState) {
        // View states of the other tab, or of any other kind, fall to the empty else branch.
        when (data) {
            is TransferCeilingViewState.SelfTransferCeilingLoading -> selfContentState.value = ContentState.Loading
            is TransferCeilingViewState.SelfTransferCeilingError -> {
                // An error reopens fetching, so the next switch to this tab asks again.
                canCallSelf = true
                selfContentState.value = ContentState.Error
            }
            is TransferCeilingViewState.SelfTransferCeilingSuccess -> {
                // The list is assigned before the state, so the combined item flow already holds
                // the new list when Success or Empty is set. An empty result gives Empty, not
                // Success.
                selfItems.value = data.items.toMutableStateList()
                selfContentState.value = if (data.items.isEmpty()) ContentState.Empty else ContentState.Success
            }
            else -> {}
        }
    }

    /**
     * Mirrors the self handler for the others' tab, with its own flag, state and list.
     */
    fun manageOtherTransferCeilingData(data: TransferCeilingViewState) {
        when (data) {
            is TransferCeilingViewState.OtherTransferCeilingLoading -> otherContentState.value = ContentState.Loading
            is TransferCeilingViewState.OtherTransferCeilingError -> {
                canCallOther = true
                otherContentState.value = ContentState.Error
            }
            is TransferCeilingViewState.OtherTransferCeilingSuccess -> {
                otherItems.value = data.items.toMutableStateList()
                otherContentState.value = if (data.items.isEmpty()) ContentState.Empty else ContentState.Success
            }
            else -> {}
        }
    }

    /**
     * Back to the first-open state: both tabs fetchable, both lists empty and both states Loading.
     * The kinds and the selected tab are left unchanged.
     */
    fun resetBottomSheet() {
        canCallSelf = true
        canCallOther = true
        selfItems.value = mutableStateListOf()
        otherItems.value = mutableStateListOf()
        handleInitState()
    }

    /**
     * These ids double as the dialog's TabRow indices, so they must stay 0 and 1 in tab order.
     */
    companion object {
        const val SELF_TAB = 0
        const val OTHER_TAB = 1
    }
}
