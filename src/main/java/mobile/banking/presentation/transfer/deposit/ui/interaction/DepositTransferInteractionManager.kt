package mobile.banking.presentation.transfer.deposit.ui.interaction

import android.app.Application
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import mobile.banking.domain.transfer.deposit.interactors.common.state.TransferMainDestinationState
import mobile.banking.entity.Deposit
import mobile.module.compose.components.picker.date.PersianDateFixedLeapYear

/** The kind of Sheba transfer: Paya, Pol (instant) or Satna (large amounts). */
enum class TransferShebaDestinationState { PayaState, PolState, SatnaState }

/** Whether the periodic (scheduled) part of the form is on. */
enum class TransferPeriodicState { Disabled, Enabled }

/** Whether the optional fields (descriptions, payment id) are shown. */
enum class TransferExtraViewState { Collapsed, Expanded }

/**
 * The deposit transfer form's choices that are not request fields: the source deposit, the
 * destination kind and its Sheba sub-kind, the periodic switch, the charity mode and the rules.
 */
class DepositTransferInteractionManager(private val application: Application) {

    /** A satchel transfer waits this many days for its signatures unless the user picks a date. */
    val offsetSatchelPersianDate = PersianDateFixedLeapYear(System.currentTimeMillis() + 7 * 24 * 3600 * 1000L)

    private val _selectedDeposit = MutableStateFlow<Deposit?>(null)
    val selectedDeposit: StateFlow<Deposit?> get() = _selectedDeposit
    val onDepositChanged: Flow<Deposit?> get() = _selectedDeposit

    var isCharity: Boolean? = null
        private set

    private val _isDepositSelectable = MutableStateFlow(true)
    val isDepositSelectable: StateFlow<Boolean> get() = _isDepositSelectable

    private val _isSatnaAndPayaRulesAccepted = MutableStateFlow(false)
    val isSatnaAndPayaRulesAccepted: StateFlow<Boolean> get() = _isSatnaAndPayaRulesAccepted

    private val _transferMainDestinationState = MutableStateFlow(TransferMainDestinationState.ToDepositState)
    val transferMainDestinationState: StateFlow<TransferMainDestinationState> get() = _transferMainDestinationState

    /** A satchel deposit sends only to deposits and Sheba numbers; a charity only to deposits. */
    val transferMainDestinationStateList: StateFlow<List<TransferMainDestinationState>>
        get() = _transferMainDestinationStateList
    private val _transferMainDestinationStateList = MutableStateFlow(TransferMainDestinationState.entries.toList())

    private val _transferShebaDestinationState = MutableStateFlow(TransferShebaDestinationState.PayaState)
    val transferShebaDestinationState: StateFlow<TransferShebaDestinationState> get() = _transferShebaDestinationState

    val hasSelectShebaDestinationState: Flow<Boolean> =
        _transferMainDestinationState.map { it == TransferMainDestinationState.ToShebaState }

    val transferExtraViewState = MutableStateFlow(TransferExtraViewState.Collapsed)

    private val _transferPeriodicState = MutableStateFlow(TransferPeriodicState.Disabled)
    val transferPeriodicState: StateFlow<TransferPeriodicState> get() = _transferPeriodicState
    val isPeriodicEnabled: Flow<Boolean?> = _transferPeriodicState.map { it == TransferPeriodicState.Enabled }

    /** Scheduled transfers exist for deposits and Paya, from a deposit that is no satchel. */
    val hasPeriodic: Flow<Boolean> = combine(_selectedDeposit, _transferMainDestinationState, _transferShebaDestinationState) { deposit, main, sheba ->
        deposit?.isSatchelActive != true && isCharity != true && (main == TransferMainDestinationState.ToDepositState
                || (main == TransferMainDestinationState.ToShebaState && sheba == TransferShebaDestinationState.PayaState))
    }

    /** Paya and Satna take their fee from a deposit the user picks. */
    val isCommissionDepositSelectable: Flow<Boolean> = combine(_transferMainDestinationState, _transferShebaDestinationState) { main, sheba ->
        main == TransferMainDestinationState.ToShebaState && sheba != TransferShebaDestinationState.PolState
    }

    suspend fun setSourceDeposit(deposit: Deposit) {
        _selectedDeposit.emit(deposit)
        _transferMainDestinationStateList.value = allowedDestinations()
        if (_transferMainDestinationState.value !in _transferMainDestinationStateList.value)
            setTransferDestinationTypeState(TransferMainDestinationState.ToDepositState)
        if (deposit.isSatchelActive) setTransferPeriodicState(false)
    }

    private fun allowedDestinations() = when {
        isCharity == true -> listOf(TransferMainDestinationState.ToDepositState)
        _selectedDeposit.value?.isSatchelActive == true ->
            listOf(TransferMainDestinationState.ToDepositState, TransferMainDestinationState.ToShebaState)
        else -> TransferMainDestinationState.entries.toList()
    }

    fun setTransferDestinationTypeState(state: TransferMainDestinationState) {
        _transferMainDestinationState.value = state
    }

    /** A Sheba number given by the caller opens the form on the Sheba kind. */
    fun setTransferDestinationTypeState(hasDefaultSheba: Boolean) {
        if (hasDefaultSheba) setTransferDestinationTypeState(TransferMainDestinationState.ToShebaState)
    }

    fun setShebaDestinationTypeState(state: TransferShebaDestinationState) {
        _transferShebaDestinationState.value = state
    }

    fun toggleTransferExtraViewState() {
        transferExtraViewState.value = if (transferExtraViewState.value == TransferExtraViewState.Collapsed)
            TransferExtraViewState.Expanded else TransferExtraViewState.Collapsed
    }

    fun setTransferPeriodicState(isEnabled: Boolean?) {
        _transferPeriodicState.value = if (isEnabled == true) TransferPeriodicState.Enabled else TransferPeriodicState.Disabled
    }

    fun setIsDepositSelectable(isSelectable: Boolean) {
        _isDepositSelectable.value = isSelectable
    }

    fun setRulesAccepted(isAccepted: Boolean) {
        _isSatnaAndPayaRulesAccepted.value = isAccepted
    }

    fun setIsCharity(isCharity: Boolean?) {
        this.isCharity = isCharity
        _transferMainDestinationStateList.value = allowedDestinations()
        if (_transferMainDestinationState.value !in _transferMainDestinationStateList.value)
            setTransferDestinationTypeState(TransferMainDestinationState.ToDepositState)
    }
}
