/*
 * Backs the inquiry step of a transfer from a source deposit. Form setters cap and convert input,
 * keep Compose text-field state and copy the values into the DepositTransferViewState held by
 * BaseViewModel. DepositTransferInteractionManager owns the source deposit, destination type,
 * Sheba subtype and periodic flag, and combined flows turn those into UI flags, ceiling types and
 * the state event to fire. fireStateEvent folds scheduled events into plain ones, and
 * setStateEvent builds one of eight requests from the current view state and passes the
 * interactor's flow to launchJob. handleNewData stores returned responses together with the
 * isAllowedToGoConfirm flag.
 */
package mobile.banking.presentation.transfer.deposit.ui.inquiry

import android.app.Application
import android.text.TextUtils
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import mobile.banking.data.notebook.destinationdeposit.model.DestinationDepositDomainEntity
import mobile.banking.data.notebook.destinationiban.model.DestinationIbanDomainEntity
import mobile.banking.data.transfer.common.ceiling.enums.TransferCeilingTransactionType
import mobile.banking.data.transfer.common.ceiling.enums.TransferCeilingTransferType
import mobile.banking.data.transfer.deposit.model.todeposit.DepositToDepositInquiryResponseDomainEntity
import mobile.banking.data.transfer.deposit.model.todeposit.DepositToDepositRequestDomainEntity
import mobile.banking.data.transfer.deposit.model.todeposit.SatchelDepositToDepositInquiryResponseDomainEntity
import mobile.banking.data.transfer.deposit.model.todeposit.SatchelDepositToDepositRequestDomainEntity
import mobile.banking.data.transfer.deposit.model.todigital.DepositToDigitalInquiryResponseDomainEntity
import mobile.banking.data.transfer.deposit.model.todigital.DepositToDigitalRequestDomainEntity
import mobile.banking.data.transfer.deposit.model.tosheba.DestinationNamesDomainEntity
import mobile.banking.data.transfer.deposit.model.tosheba.PayaInquiryResponseDomainEntity
import mobile.banking.data.transfer.deposit.model.tosheba.PayaRequestDomainEntity
import mobile.banking.data.transfer.deposit.model.tosheba.PolInquiryResponseDomainEntity
import mobile.banking.data.transfer.deposit.model.tosheba.PolRequestDomainEntity
import mobile.banking.data.transfer.deposit.model.tosheba.SatchelPayaInquiryResponseDomainEntity
import mobile.banking.data.transfer.deposit.model.tosheba.SatchelPayaRequestDomainEntity
import mobile.banking.data.transfer.deposit.model.tosheba.SatchelSatnaInquiryResponseDomainEntity
import mobile.banking.data.transfer.deposit.model.tosheba.SatchelSatnaRequestDomainEntity
import mobile.banking.data.transfer.deposit.model.tosheba.SatnaInquiryResponseDomainEntity
import mobile.banking.data.transfer.deposit.model.tosheba.SatnaRequestDomainEntity
import mobile.banking.domain.state.DataState
import mobile.banking.domain.transfer.deposit.interactors.common.DepositTransferInquiryInteractors
import mobile.banking.domain.transfer.deposit.interactors.common.state.Babat
import mobile.banking.domain.transfer.deposit.interactors.common.state.DepositTransferInquiryStateEvent
import mobile.banking.domain.transfer.deposit.interactors.common.state.DepositTransferViewState
import mobile.banking.domain.transfer.deposit.interactors.common.state.PeriodicTransferModel
import mobile.banking.domain.transfer.deposit.interactors.common.state.TransferMainDestinationState
import mobile.banking.domain.transfer.deposit.interactors.common.state.getDestinationDepositNumber
import mobile.banking.domain.transfer.deposit.interactors.common.state.getDestinationShebaNumber
import mobile.banking.entity.Deposit
import mobile.banking.model.BaseMenuModel
import mobile.banking.model.OwnerShebaInformationModel
import mobile.banking.presentation.common.BaseViewModel
import mobile.banking.presentation.transfer.deposit.ui.interaction.DepositTransferInteractionManager
import mobile.banking.presentation.transfer.deposit.ui.interaction.TransferExtraViewState
import mobile.banking.presentation.transfer.deposit.ui.interaction.TransferPeriodicState
import mobile.banking.presentation.transfer.deposit.ui.interaction.TransferShebaDestinationState
import mobile.banking.session.SessionData
import mobile.banking.util.DateUtil
import mobile.banking.util.DepositUtils
import mobile.banking.util.IbanUtils
import mobile.banking.util.MobileUtil
import mobile.banking.util.PersianUtil
import mobile.banking.util.TransferUtil
import mobile.module.compose.components.picker.date.PersianDateFixedLeapYear
import mobile.module.compose.components.picker.view.PersianDatePicker

/**
 * Hilt builds this ViewModel. The Application goes to the base class and is also used by
 * TransferUtil.getBabatItems in setReason. Kotlin runs the field initializers and the init block
 * in textual order, so interactionManager must stay above the date picker and the flows that read
 * from it, and the init block runs after all of them.
 */
@HiltViewModel
class DepositTransferInquiryViewModel @Inject constructor(
    private val application: Application,
    private val depositTransferInquiryInteractors: DepositTransferInquiryInteractors,
    val savedStateHandle: SavedStateHandle
) : BaseViewModel<DepositTransferViewState, DepositTransferInquiryStateEvent>(application) {

    /**
     * StateFlow over the SavedStateHandle entry under this key. It stays null until a value is
     * stored there and then emits each change; nothing in this class writes the key.
     */
    val destDeposit = savedStateHandle.getStateFlow<DestinationDepositDomainEntity?>(
        key = "key_transfer_deposit",
        initialValue = null
    )
    /**
     * Same as destDeposit, but for the Sheba destination entity stored under its own key.
     */
    val destIban = savedStateHandle.getStateFlow<DestinationIbanDomainEntity?>(
        key = "key_transfer_sheba",
        initialValue = null
    )

    /**
     * A nullable Boolean, so null means no value has been stored under the key, which is different
     * from an explicit false.
     */
    val showSourceButton = savedStateHandle.getStateFlow<Boolean?>(
        key = "showSourceButton",
        initialValue = null
    )


    /**
     * These are the backing Compose states for the input fields. Callers read the read-only State
     * views below and should write only through the setters, which may store capped or converted
     * text instead of what was typed. The phone number and Satchel description states never become
     * null, because their setters return early on null input.
     */
    private val _digitalPhoneNumberTextFieldState = mutableStateOf(TextFieldValue())
    private val _commonDescriptionTextFieldState = mutableStateOf<TextFieldValue?>(TextFieldValue())
    private val _sourceDescriptionTextFieldState = mutableStateOf<TextFieldValue?>(TextFieldValue())
    private val _destinationDescriptionTextFieldState = mutableStateOf<TextFieldValue?>(TextFieldValue())
    private val _paymentIdTextFieldState = mutableStateOf<TextFieldValue?>(TextFieldValue())
    private val _amountTextFieldState = mutableStateOf<TextFieldValue?>(TextFieldValue())
    private val _satchelTitleTextFieldState = mutableStateOf<TextFieldValue?>(TextFieldValue())
    private val _satchelDescriptionTextFieldState = mutableStateOf(TextFieldValue())

    val digitalPhoneNumberTextFieldState: State<TextFieldValue> get() = _digitalPhoneNumberTextFieldState
    val commonDescriptionTextFieldState: State<TextFieldValue?> get() = _commonDescriptionTextFieldState
    val sourceDescriptionTextFieldState: State<TextFieldValue?> get() = _sourceDescriptionTextFieldState
    val destinationDescriptionTextFieldState: State<TextFieldValue?>
        get() = _destinationDescriptionTextFieldState
    val paymentIdTextFieldState: State<TextFieldValue?> get() = _paymentIdTextFieldState
    val amountTextFieldState: State<TextFieldValue?> get() = _amountTextFieldState
    val satchelTitleTextFieldState: State<TextFieldValue?> get() = _satchelTitleTextFieldState
    val satchelDescriptionTextFieldState: State<TextFieldValue>
        get() = _satchelDescriptionTextFieldState

    /**
     * Created here rather than injected, so one instance lives as long as this ViewModel. It holds
     * the source deposit, destination type, Sheba subtype, periodic flag, rules flag and
     * selectability. The getters that follow all delegate to it.
     */
    internal val interactionManager = DepositTransferInteractionManager(application)

    val isCharity: Boolean? get() = interactionManager.isCharity

    val isDepositSelectable: StateFlow<Boolean> get() = interactionManager.isDepositSelectable
    val isRulesAccepted: StateFlow<Boolean> get() = interactionManager.isSatnaAndPayaRulesAccepted
    val showPeriodic: Flow<Boolean> get() = interactionManager.hasPeriodic
    val isCommissionDepositSelectable: Flow<Boolean> get() = interactionManager.isCommissionDepositSelectable
    val transferPeriodicState: StateFlow<TransferPeriodicState> get() = interactionManager.transferPeriodicState
    val transferShebaDestinationState: StateFlow<TransferShebaDestinationState>
        get() = interactionManager.transferShebaDestinationState
    /**
     * Unlike its neighbours, this is exposed as a MutableStateFlow, so callers can write it
     * directly as well as through toggleTransferExtraState.
     */
    val transferExtraViewState: MutableStateFlow<TransferExtraViewState>
        get() = interactionManager.transferExtraViewState
    val currentMainDestinationState: StateFlow<TransferMainDestinationState>
        get() = interactionManager.transferMainDestinationState
    val currentMainDestinationStateList: StateFlow<List<TransferMainDestinationState>>
        get() = interactionManager.transferMainDestinationStateList

    /**
     * This picker's persianDate is the single source of the Satchel expiration date: both
     * initNewViewState and setSatchelExpirationDate derive satchelExpirationDate from its
     * timestamp. Its starting day, month and year come from the manager's
     * offsetSatchelPersianDate, and currentYear comes from a fresh PersianDateFixedLeapYear.
     */
    val satchelExpirationDatePicker = PersianDatePicker(
        initDay = interactionManager.offsetSatchelPersianDate.shDay,
        currentYear = PersianDateFixedLeapYear().shYear,
        initMonth = interactionManager.offsetSatchelPersianDate.shMonth,
        initYear = interactionManager.offsetSatchelPersianDate.shYear,
        maxYear = 1499,
    )

    /**
     * Combining a single flow works like a map here. The lambda ignores the emitted value and
     * reads currentMainDestinationState.value, the latest state. For example, ToShebaState or
     * ToDigitalState emits false, and any other destination emits true.
     */
    val hasGhavanin: Flow<Boolean> = combine(currentMainDestinationState) {
        when (currentMainDestinationState.value) {
            TransferMainDestinationState.ToShebaState,
            TransferMainDestinationState.ToDigitalState -> false

            else -> true
        }
    }

    /**
     * This uses the vararg combine: the transform ignores the Array<Any> it receives and reads
     * both StateFlows' current values. Within ToShebaState only the Paya, Satna and Pol subtypes
     * yield true, so any other subtype yields false. ToDigitalState yields false, and every other
     * destination yields true.
     */
    val hasTransferCeiling: Flow<Boolean> = combine<Any, Boolean>(
        currentMainDestinationState,
        transferShebaDestinationState,
    ) {
        when (currentMainDestinationState.value) {
            TransferMainDestinationState.ToShebaState -> {
                when (transferShebaDestinationState.value) {
                    TransferShebaDestinationState.PayaState,
                    TransferShebaDestinationState.SatnaState,
                    TransferShebaDestinationState.PolState -> true
                    else -> false
                }
            }
            TransferMainDestinationState.ToDigitalState -> false
            else -> true
        }
    }

    /**
     * Maps the destination pair to a ceiling transaction type. Within ToShebaState, SatnaState
     * gives SATNA, PolState gives POL, and any other subtype falls back to PAYA. Every non-Sheba
     * destination, ToDigitalState included, gives DEPOSIT. The Sheba fallback differs from
     * hasTransferCeiling, where an unmatched subtype gives false.
     */
    val transactionType: Flow<TransferCeilingTransactionType> = combine<Any, TransferCeilingTransactionType>(
        currentMainDestinationState,
        transferShebaDestinationState,
    ) {
        when (currentMainDestinationState.value) {
            TransferMainDestinationState.ToShebaState -> {
                when (transferShebaDestinationState.value) {
                    TransferShebaDestinationState.SatnaState -> TransferCeilingTransactionType.SATNA
                    TransferShebaDestinationState.PolState -> TransferCeilingTransactionType.POL
                    else -> TransferCeilingTransactionType.PAYA
                }
            }
            else -> TransferCeilingTransactionType.DEPOSIT
        }
    }

    val hasSelectShebaDestinationState = interactionManager.hasSelectShebaDestinationState


    /**
     * Re-evaluated whenever the destination type or the base view state changes, but both values
     * are read afresh instead of taken from the emission. For ToDepositState, a set
     * destinationDeposit gives ALL_ACCOUNT. A null one, as left by setSelfDestinationDeposit,
     * gives USER_ACCOUNT. Every other destination gives ALL_ACCOUNT.
     */
    val transferType: Flow<TransferCeilingTransferType> = combine(
        currentMainDestinationState,
        viewState
    ) { _, _ ->
        if (currentMainDestinationState.value == TransferMainDestinationState.ToDepositState) {
            if (getCurrentViewStateOrNew().destinationDeposit != null) {
                TransferCeilingTransferType.ALL_ACCOUNT
            } else {
                TransferCeilingTransferType.USER_ACCOUNT
            }
        } else {
            TransferCeilingTransferType.ALL_ACCOUNT
        }
    }

    /**
     * Derives the inquiry event to fire from the four emitted values. It yields null until a
     * source deposit is selected, and also for any destination type besides the three handled. A
     * null periodic flag counts as disabled, so only true selects the scheduled deposit event. For
     * example, a set source with ToShebaState and PolState gives PolTransferInquiryEvent, and an
     * unmatched Sheba subtype falls back to Paya. No Satchel event is ever produced here.
     */
    val currentStateEvent: Flow<DepositTransferInquiryStateEvent?> = combine(
        interactionManager.selectedDeposit,
        currentMainDestinationState,
        transferShebaDestinationState,
        interactionManager.isPeriodicEnabled
    ) { srcDeposit, destState, shebaDestState, isPeriodicEnabled ->
        if (srcDeposit == null) {
            return@combine null
        }

        when (destState) {
            TransferMainDestinationState.ToDepositState -> when (isPeriodicEnabled == true) {
                true -> DepositTransferInquiryStateEvent.ScheduledDepositToDepositTransferInquiryEvent
                else -> DepositTransferInquiryStateEvent.DepositToDepositTransferInquiryEvent
            }

            TransferMainDestinationState.ToDigitalState -> DepositTransferInquiryStateEvent.DepositToDigitalTransferInquiryEvent
            TransferMainDestinationState.ToShebaState -> {
                when (shebaDestState) {
                    TransferShebaDestinationState.PolState -> DepositTransferInquiryStateEvent.PolTransferInquiryEvent
                    TransferShebaDestinationState.SatnaState -> DepositTransferInquiryStateEvent.SatnaTransferInquiryEvent
                    else -> DepositTransferInquiryStateEvent.PayaTransferInquiryEvent
                }
            }

            else -> null
        }
    }

    // Keeps the view state's main destination type in sync with the selected destination
    val currentMainDestinationStateJob: Job = viewModelScope.launch {
        // The type written here is the copy that validateCurrentDestination branches on. The
        // collection runs for the ViewModel's lifetime, and the returned Job is kept as a public
        // field.
        currentMainDestinationState.collect { mainDestinationState ->
            setViewState(
                viewState = getCurrentViewStateOrNew().copy(
                    currentMainDestinationType = mainDestinationState
                )
            )
        }
    }

    /**
     * A null deposit is ignored, so an earlier source stays selected. The deposit goes only to the
     * interaction manager; the view state's sourceDeposit is filled in by the init block's
     * onDepositChanged collector, not here.
     */
    fun setSourceDeposit(deposit: Deposit?) {
        deposit ?: return
        viewModelScope.launch {
            interactionManager.setSourceDeposit(deposit)
        }
    }

    /**
     * Converts the integer id with TransferMainDestinationState.parse before handing it to the
     * manager; what an unrecognised id maps to is decided by parse.
     */
    fun setTransferDestinationTypeState(stateId: Int) {
        viewModelScope.launch {
            interactionManager.setTransferDestinationTypeState(
                TransferMainDestinationState.parse(
                    stateId
                )
            )
        }
    }

    fun toggleTransferExtraState() {
        interactionManager.toggleTransferExtraViewState()
    }

    /**
     * Collects the manager's deposit changes for the ViewModel's lifetime and copies each non-null
     * one into sourceDeposit. Every request builder reads the source number and currency from
     * there. A null emission leaves the previous source in place, and collectLatest cancels an
     * unfinished handler when a newer deposit arrives.
     */
    init {
        viewModelScope.launch {
            interactionManager.onDepositChanged.collectLatest {
                it?.let { fromDeposit ->
                    setViewState(getCurrentViewStateOrNew().copy(sourceDeposit = fromDeposit))
                }
            }
        }
    }

    /**
     * Handles every inquiry response present in the incoming data, not only the first, and stores
     * each one with a confirm flag. Deposit and digital responses always allow confirmation. The
     * Sheba-family responses allow it only when the first destination name has a non-empty
     * fullName, so an empty or missing destinationNames list blocks it.
     */
    override fun handleNewData(data: DepositTransferViewState) {
        // The name-based overload runs first, so the renamed destinationDeposit is already in the
        // view state that the response is then added to.
        data.depositToDepositInquiryResponseEntity?.let { toDepositData ->
            setDestinationDeposit(toDepositData.inquiryResult?.depositName)
            setDepositToDepositInquiryData(toDepositData, true)
        }
        data.satchelDepositToDepositInquiryResponseEntity?.let { toDepositData ->
            setDestinationDeposit(toDepositData.inquiryResult?.depositName)
            setSatchelDepositToDepositInquiryData(toDepositData, true)
        }
        data.payaInquiryResponseDomainEntity?.let { toShebaData ->
            val status = toShebaData.destinationNames?.getOrNull(0)
            setDestinationIban(toShebaData.destinationNames?.getOrNull(0)?.fullName)
            setPayaInquiryData(toShebaData, !status?.fullName.isNullOrEmpty())
        }
        data.satchelDepositToPayaInquiryResponseEntity?.let { toPayaData ->
            val status = toPayaData.destinationNames?.getOrNull(0)
            setDestinationIban(toPayaData.destinationNames?.getOrNull(0)?.fullName)
            setSatchelPayaInquiryData(toPayaData, !status?.fullName.isNullOrEmpty())
        }
        data.satnaInquiryResponseDomainEntity?.let { toShebaData ->
            val status = toShebaData.destinationNames?.getOrNull(0)
            setDestinationIban(toShebaData.destinationNames?.getOrNull(0)?.fullName)
            setSatnaInquiryData(toShebaData, !status?.fullName.isNullOrEmpty())
        }
        data.satchelDepositToSatnaInquiryResponseEntity?.let { toPayaData ->
            val status = toPayaData.destinationNames?.getOrNull(0)
            setDestinationIban(toPayaData.destinationNames?.getOrNull(0)?.fullName)
            setSatchelSatnaInquiryData(toPayaData, !status?.fullName.isNullOrEmpty())
        }
        // Pol reads the first name once into destinationTitle and follows the same rename and
        // confirm rule as Paya and Satna.
        data.polInquiryResponseDomainEntity?.let { toBlackListData ->
            val destinationTitle = toBlackListData.destinationNames?.getOrNull(0)?.fullName
            setDestinationIban(destinationTitle)
            setPolInquiryData(toBlackListData, !destinationTitle.isNullOrEmpty())
        }
        // The digital response carries no destination name here, so no destination field is
        // touched.
        data.depositToDigitalInquiryResponseDomainEntity?.let { toDigitalData ->
            setDigitalInquiryData(toDigitalData, true)
        }
    }

    /**
     * This helper and the other set…InquiryData helpers assign onto the object returned by
     * getCurrentViewStateOrNew and pass that same object to setViewState; the public setters build
     * a copy instead. Each helper stores one response type plus isAllowedToGoConfirm, and
     * responses of other types already in the view state are kept.
     */
    private fun setSatchelSatnaInquiryData(
        satchelDepositToSatnaData: SatchelSatnaInquiryResponseDomainEntity,
        isAllowedToGoConfirm: Boolean,
    ) {
        getCurrentViewStateOrNew().let { currentVS ->
            currentVS.satchelDepositToSatnaInquiryResponseEntity = satchelDepositToSatnaData
            currentVS.isAllowedToGoConfirm = isAllowedToGoConfirm
            setViewState(viewState = currentVS)
        }
    }

    private fun setSatchelPayaInquiryData(
        satchelDepositToPayaData: SatchelPayaInquiryResponseDomainEntity,
        isAllowedToGoConfirm: Boolean,
    ) {
        getCurrentViewStateOrNew().let { currentVS ->
            currentVS.satchelDepositToPayaInquiryResponseEntity = satchelDepositToPayaData
            currentVS.isAllowedToGoConfirm = isAllowedToGoConfirm
            setViewState(viewState = currentVS)
        }
    }

    private fun setSatchelDepositToDepositInquiryData(
        satchelDepositToDepositData: SatchelDepositToDepositInquiryResponseDomainEntity,
        isAllowedToGoConfirm: Boolean,
    ) {
        getCurrentViewStateOrNew().let { currentVS ->
            currentVS.satchelDepositToDepositInquiryResponseEntity = satchelDepositToDepositData
            currentVS.isAllowedToGoConfirm = isAllowedToGoConfirm
            setViewState(viewState = currentVS)
        }
    }

    private fun setPayaInquiryData(
        payaInquiryData: PayaInquiryResponseDomainEntity,
        isAllowedToGoConfirm: Boolean,
    ) {
        getCurrentViewStateOrNew().let { currentVS ->
            currentVS.payaInquiryResponseDomainEntity = payaInquiryData
            currentVS.isAllowedToGoConfirm = isAllowedToGoConfirm
            setViewState(viewState = currentVS)
        }
    }

    private fun setSatnaInquiryData(
        satnaInquiryData: SatnaInquiryResponseDomainEntity,
        isAllowedToGoConfirm: Boolean,
    ) {
        getCurrentViewStateOrNew().let { currentVS ->
            currentVS.satnaInquiryResponseDomainEntity = satnaInquiryData
            currentVS.isAllowedToGoConfirm = isAllowedToGoConfirm
            setViewState(viewState = currentVS)
        }
    }

    private fun setPolInquiryData(
        polInquiryData: PolInquiryResponseDomainEntity,
        isAllowedToGoConfirm: Boolean,
    ) {
        getCurrentViewStateOrNew().let { currentVS ->
            currentVS.polInquiryResponseDomainEntity = polInquiryData
            currentVS.isAllowedToGoConfirm = isAllowedToGoConfirm
            setViewState(viewState = currentVS)
        }
    }

    private fun setDigitalInquiryData(
        digitalInquiryData: DepositToDigitalInquiryResponseDomainEntity,
        isAllowedToGoConfirm: Boolean,
    ) {
        getCurrentViewStateOrNew().let { currentVS ->
            currentVS.depositToDigitalInquiryResponseDomainEntity = digitalInquiryData
            currentVS.isAllowedToGoConfirm = isAllowedToGoConfirm
            setViewState(viewState = currentVS)
        }
    }

    private fun setDepositToDepositInquiryData(
        depositToDepositData: DepositToDepositInquiryResponseDomainEntity,
        isAllowedToGoConfirm: Boolean,
    ) {
        getCurrentViewStateOrNew().let { currentVS ->
            currentVS.depositToDepositInquiryResponseEntity = depositToDepositData
            currentVS.isAllowedToGoConfirm = isAllowedToGoConfirm
            setViewState(viewState = currentVS)
        }
    }

    /**
     * Reads the view state at call time, so the request reflects whatever the setters last stored.
     * The amount text goes through PersianUtil.convertToEnglishNumber and then toLongOrNull. For
     * example, "1200" gives 1200, while null, empty text, or text that still holds non-digit
     * characters gives a null amount. The destination number comes from
     * getDestinationDepositNumber.
     */
    private fun createDepositToDepositInquiryRequest(): DepositToDepositRequestDomainEntity {
        val viewState = getCurrentViewStateOrNew()

        return DepositToDepositRequestDomainEntity(
            sourceDepositNumber = viewState.sourceDeposit?.number,
            destinationDepositNumber = viewState.getDestinationDepositNumber(),
            amount = PersianUtil.convertToEnglishNumber(
                viewState.amount
            )?.toLongOrNull(),
            currency = viewState.sourceDeposit?.currency,
            paymentId = viewState.paymentID,
            sourceDepositDescription = viewState.sourceDescription,
            destinationDepositDescription = viewState.destinationDescription
        )
    }

    /**
     * Paya sends sourceDescription as description1 and commonDescription as description2. It also
     * sends the commission deposit number and the reason code from babat.value, each null when not
     * chosen.
     */
    private fun createDepositToPayaInquiryRequest(): PayaRequestDomainEntity {
        val viewState = getCurrentViewStateOrNew()
        return PayaRequestDomainEntity(
            sourceDepositNumber = viewState.sourceDeposit?.number,
            destinationShebaNumber = viewState.getDestinationShebaNumber(),
            amount = PersianUtil.convertToEnglishNumber(viewState.amount)?.toLongOrNull(),
            paymentId = viewState.paymentID,
            description1 = viewState.sourceDescription,
            description2 = viewState.commonDescription,
            currency = viewState.sourceDeposit?.currency,
            commissionDepositNumber = viewState.commissionDeposit?.number,
            replCode = viewState.babat?.value
        )
    }

    /**
     * The destination is the phone-number text stored by setDigitalDestinationPhoneNumber, and
     * commonDescription is sent as destinationAdditionalData. No Sheba, reason or commission
     * fields are sent.
     */
    private fun createDepositToDigitalInquiryRequest(): DepositToDigitalRequestDomainEntity {
        val viewState = getCurrentViewStateOrNew()
        return DepositToDigitalRequestDomainEntity(
            sourceDepositNumber = viewState.sourceDeposit?.number,
            destinationDepositNumber = viewState.destinationDigitalNumber,
            amount = PersianUtil.convertToEnglishNumber(viewState.amount)?.toLongOrNull(),
            currency = viewState.sourceDeposit?.currency,
            paymentId = viewState.paymentID,
            destinationAdditionalData = viewState.commonDescription
        )
    }

    /**
     * Pol carries only commonDescription, as description2. It has no source description and no
     * commission deposit.
     */
    private fun createDepositToPolInquiryRequest(): PolRequestDomainEntity {
        val viewState = getCurrentViewStateOrNew()
        return PolRequestDomainEntity(
            sourceDepositNumber = viewState.sourceDeposit?.number,
            destinationShebaNumber = viewState.getDestinationShebaNumber(),
            amount = PersianUtil.convertToEnglishNumber(viewState.amount)?.toLongOrNull(),
            paymentId = viewState.paymentID,
            description2 = viewState.commonDescription,
            replCode = viewState.babat?.value,
            currency = viewState.sourceDeposit?.currency
        )
    }

    /**
     * Satna puts commonDescription in description1, the slot Paya fills with the source
     * description. Like Paya, it carries the commission deposit.
     */
    private fun createDepositToSatnaInquiryRequest(): SatnaRequestDomainEntity {
        val viewState = getCurrentViewStateOrNew()
        return SatnaRequestDomainEntity(
            sourceDepositNumber = viewState.sourceDeposit?.number,
            destinationShebaNumber = viewState.getDestinationShebaNumber(),
            amount = PersianUtil.convertToEnglishNumber(viewState.amount)?.toLongOrNull(),
            paymentId = viewState.paymentID,
            description1 = viewState.commonDescription,
            currency = viewState.sourceDeposit?.currency,
            replCode = viewState.babat?.value,
            commissionDepositNumber = viewState.commissionDeposit?.number
        )
    }

    /**
     * The Satchel deposit request adds the expiration date derived from the picker, plus the
     * Satchel title and description. It has no payment id.
     */
    private fun createSatchelDepositToDepositInquiryRequest():
            SatchelDepositToDepositRequestDomainEntity {
        val viewState = getCurrentViewStateOrNew()
        return SatchelDepositToDepositRequestDomainEntity(
            sourceDepositNumber = viewState.sourceDeposit?.number,
            destinationDepositNumber = viewState.getDestinationDepositNumber(),
            amount = PersianUtil.convertToEnglishNumber(
                viewState.amount
            )?.toLongOrNull(),
            currency = viewState.sourceDeposit?.currency,
            expirationDate = viewState.satchelExpirationDate,
            destinationDepositDescription = viewState.destinationDescription,
            sourceDepositDescription = viewState.sourceDescription,
            satchelDescription = viewState.satchelDescription,
            satchelTitle = viewState.satchelTitle
        )
    }

    /**
     * Carries the same Sheba fields as Paya, except the commission deposit, plus the Satchel date,
     * title and description. Here commonDescription is sent as destinationDescription alongside
     * sourceDescription.
     */
    private fun createSatchelDepositToPayaInquiryRequest():
            SatchelPayaRequestDomainEntity {
        val viewState = getCurrentViewStateOrNew()
        return SatchelPayaRequestDomainEntity(
            sourceDepositNumber = viewState.sourceDeposit?.number,
            destinationShebaNumber = viewState.getDestinationShebaNumber(),
            amount = PersianUtil.convertToEnglishNumber(viewState.amount)?.toLongOrNull(),
            currency = viewState.sourceDeposit?.currency,
            paymentId = viewState.paymentID,
            replCode = viewState.babat?.value,
            satchelExpirationDate = viewState.satchelExpirationDate,
            destinationDescription = viewState.commonDescription,
            satchelDescription = viewState.satchelDescription,
            satchelTitle = viewState.satchelTitle,
            sourceDescription = viewState.sourceDescription,
        )
    }

    /**
     * Like the Satchel Paya request, but without sourceDescription.
     */
    private fun createSatchelDepositToSatnaInquiryRequest():
            SatchelSatnaRequestDomainEntity {
        val viewState = getCurrentViewStateOrNew()
        return SatchelSatnaRequestDomainEntity(
            sourceDepositNumber = viewState.sourceDeposit?.number,
            destinationShebaNumber = viewState.getDestinationShebaNumber(),
            amount = PersianUtil.convertToEnglishNumber(viewState.amount)?.toLongOrNull(),
            currency = viewState.sourceDeposit?.currency,
            paymentId = viewState.paymentID,
            replCode = viewState.babat?.value,
            satchelExpirationDate = viewState.satchelExpirationDate,
            destinationDescription = viewState.commonDescription,
            satchelDescription = viewState.satchelDescription,
            satchelTitle = viewState.satchelTitle,
        )
    }


    /**
     * Entry point for callers. The scheduled deposit and scheduled Paya events are folded into
     * their plain forms before setStateEvent, so launchJob is keyed by the plain event. Every
     * other event passes through unchanged.
     */
    fun fireStateEvent(stateEvent: DepositTransferInquiryStateEvent) {
        val tempStateEvent = when (stateEvent) {
            DepositTransferInquiryStateEvent.DepositToDepositTransferInquiryEvent,
            DepositTransferInquiryStateEvent.ScheduledDepositToDepositTransferInquiryEvent -> {
                DepositTransferInquiryStateEvent.DepositToDepositTransferInquiryEvent
            }

            DepositTransferInquiryStateEvent.PayaTransferInquiryEvent,
            DepositTransferInquiryStateEvent.ScheduledDepositToPayaTransferInquiryEvent -> {
                DepositTransferInquiryStateEvent.PayaTransferInquiryEvent
            }

            else -> {
                stateEvent
            }
        }
        setStateEvent(tempStateEvent)
    }

    /**
     * Builds the request from the current view state, gets a DataState flow from the matching
     * interactor, and hands it to launchJob together with the event. The when is assigned to a
     * value, so it must be exhaustive: adding an event case forces a new branch here. A scheduled
     * event passed in directly still gets a plain-event request, but launchJob receives the
     * original event.
     */
    override fun setStateEvent(stateEvent: DepositTransferInquiryStateEvent) {
        val job: Flow<DataState<DepositTransferViewState>> = when (stateEvent) {
            DepositTransferInquiryStateEvent.DepositToDepositTransferInquiryEvent,
            DepositTransferInquiryStateEvent.ScheduledDepositToDepositTransferInquiryEvent -> {
                depositTransferInquiryInteractors.toDepositInquiryInteractor.depositTransferDepositToDepositInquiry(
                    request = createDepositToDepositInquiryRequest(),
                    stateEvent = DepositTransferInquiryStateEvent.DepositToDepositTransferInquiryEvent
                )
            }

            DepositTransferInquiryStateEvent.DepositToDigitalTransferInquiryEvent -> {
                depositTransferInquiryInteractors.toDigitalInquiryInteractor.depositTransferDepositToDigitalInquiry(
                    request = createDepositToDigitalInquiryRequest(),
                    stateEvent = DepositTransferInquiryStateEvent.DepositToDigitalTransferInquiryEvent
                )
            }

            DepositTransferInquiryStateEvent.PayaTransferInquiryEvent,
            DepositTransferInquiryStateEvent.ScheduledDepositToPayaTransferInquiryEvent -> {
                depositTransferInquiryInteractors.payaInquiryInteractor.depositTransferDepositToPayaInquiry(
                    request = createDepositToPayaInquiryRequest(),
                    stateEvent = DepositTransferInquiryStateEvent.PayaTransferInquiryEvent
                )
            }

            DepositTransferInquiryStateEvent.SatnaTransferInquiryEvent -> {
                depositTransferInquiryInteractors.satnaInquiryInteractor.depositTransferDepositToSatnaInquiry(
                    request = createDepositToSatnaInquiryRequest(),
                    stateEvent = DepositTransferInquiryStateEvent.SatnaTransferInquiryEvent
                )
            }

            DepositTransferInquiryStateEvent.PolTransferInquiryEvent -> {
                depositTransferInquiryInteractors.polInquiryInteractor.depositTransferDepositToPolInquiry(
                    request = createDepositToPolInquiryRequest(),
                    stateEvent = DepositTransferInquiryStateEvent.PolTransferInquiryEvent
                )
            }

            DepositTransferInquiryStateEvent.SatchelDepositToDepositTransferInquiryEvent -> {
                depositTransferInquiryInteractors.satchelTransferDepositToDepositInquiryInteractor
                    .satchelDepositTransferDepositToDepositInquiry(
                        request = createSatchelDepositToDepositInquiryRequest(),
                        stateEvent = DepositTransferInquiryStateEvent.SatchelDepositToDepositTransferInquiryEvent
                    )
            }

            DepositTransferInquiryStateEvent.SatchelDepositToPayaTransferInquiryEvent -> {
                depositTransferInquiryInteractors.satchelTransferPayaInquiryInteractor
                    .depositTransferSatchelDepositToPayaInquiry(
                        request = createSatchelDepositToPayaInquiryRequest(),
                        stateEvent = DepositTransferInquiryStateEvent.SatchelDepositToPayaTransferInquiryEvent
                    )
            }

            DepositTransferInquiryStateEvent.SatchelDepositToSatnaTransferInquiryEvent -> {
                depositTransferInquiryInteractors.satchelTransferSatnaInquiryInteractor
                    .depositTransferSatchelDepositToPayaInquiry(
                        request = createSatchelDepositToSatnaInquiryRequest(),
                        stateEvent = DepositTransferInquiryStateEvent.SatchelDepositToSatnaTransferInquiryEvent
                    )
            }
        }

        launchJob(stateEvent, job)
    }

    /**
     * A fresh view state starts with satchelExpirationDate taken from the picker's current date.
     * This keeps the date sent in Satchel requests equal to the picker's date even before
     * setSatchelExpirationDate is called.
     */
    override fun initNewViewState(): DepositTransferViewState {
        return DepositTransferViewState(
            satchelExpirationDate = DateUtil.getDate(satchelExpirationDatePicker.persianDate.timestamp)
        )
    }

    /**
     * Stores a list destination and clears the Sheba and self destinations, so at most one of the
     * three destination fields is set. Passing null clears all three. setDestinationIban and
     * setSelfDestinationDeposit follow the same rule.
     */
    fun setDestinationDeposit(destDeposit: DestinationDepositDomainEntity?) {
        getCurrentViewStateOrNew().let { oldVS ->
            setViewState(
                viewState = oldVS.copy(
                    destinationDeposit = destDeposit,
                    destinationSheba = null,
                    selfDestinationDeposit = null,
                )
            )
        }
    }

    fun setDestinationIban(destIban: DestinationIbanDomainEntity?) {
        getCurrentViewStateOrNew().let { oldVS ->
            setViewState(
                viewState = oldVS.copy(
                    destinationDeposit = null,
                    destinationSheba = destIban,
                    selfDestinationDeposit = null
                )
            )
        }
    }

    /**
     * Called from handleNewData with the inquiry's deposit name. It does nothing when a self
     * destination is selected or the name is null. Otherwise it copies destinationDeposit with the
     * new name. If destinationDeposit is null, the copy is null too, and the public overload then
     * clears every destination.
     */
    private fun setDestinationDeposit(destDepositName: String?) {
        val currentVS = getCurrentViewStateOrNew()
        if (currentVS.selfDestinationDeposit == null && destDepositName != null) {
            setDestinationDeposit(currentVS.destinationDeposit?.copy(depositName = destDepositName))
        }
    }

    /**
     * Unlike the deposit-name variant, this one does not check selfDestinationDeposit. A null
     * destinationSheba leads to setDestinationIban(null), which clears all three destination
     * fields.
     */
    private fun setDestinationIban(destIbanName: String?) {
        val currentVS = getCurrentViewStateOrNew()
        if (destIbanName != null) {
            setDestinationIban(currentVS.destinationSheba?.copy(ibanName = destIbanName))
        }
    }

    /**
     * Stores the text exactly as typed, with no length cap. Digit conversion and parsing wait
     * until a request is built, where non-numeric text becomes a null amount.
     */
    fun setAmount(amount: TextFieldValue?) {
        _amountTextFieldState.value = amount
        getCurrentViewStateOrNew().let { oldVS ->
            setViewState(
                viewState = oldVS.copy(
                    amount = amount?.text
                )
            )
        }
    }

    /**
     * Choosing one of the user's own deposits clears the other two destinations, which makes
     * transferType report USER_ACCOUNT for ToDepositState.
     */
    fun setSelfDestinationDeposit(deposit: Deposit?) {
        getCurrentViewStateOrNew().let { oldVS ->
            setViewState(
                viewState = oldVS.copy(
                    destinationSheba = null,
                    destinationDeposit = null,
                    selfDestinationDeposit = deposit,
                )
            )
        }
    }

    /**
     * Caps the text at 30 characters: longer input keeps its first 30, moves the cursor to the
     * end, and writes the same cut text into the view state. For example, pasting 35 characters
     * keeps characters 0 to 29 with selection TextRange(30). Null is stored as null in both
     * places.
     */
    fun setSourceDescription(description: TextFieldValue?) {
        if (description != null && description.text.count() > 30) {
            val modifiedText = description.text.substring(0, 30)
            _sourceDescriptionTextFieldState.value =
                description.copy(text = modifiedText, selection = TextRange(30))
            getCurrentViewStateOrNew().let { oldVS ->
                setViewState(
                    oldVS.copy(
                        sourceDescription = modifiedText
                    )
                )
            }
            return
        }
        _sourceDescriptionTextFieldState.value = description
        getCurrentViewStateOrNew().let { oldVS ->
            setViewState(
                viewState = oldVS.copy(
                    sourceDescription = description?.text
                )
            )
        }
    }

    /**
     * Applies the same 30-character rule to the destination description, which is sent in deposit
     * and Satchel deposit requests.
     */
    fun setDestinationDescription(description: TextFieldValue?) {
        if (description != null && description.text.count() > 30) {
            val modifiedText = description.text.substring(0, 30)
            _destinationDescriptionTextFieldState.value =
                description.copy(text = modifiedText, selection = TextRange(30))
            getCurrentViewStateOrNew().let { oldVS ->
                setViewState(
                    viewState = oldVS.copy(
                        destinationDescription = modifiedText
                    )
                )
            }
            return
        }
        _destinationDescriptionTextFieldState.value = description
        getCurrentViewStateOrNew().let { oldVS ->
            setViewState(
                viewState = oldVS.copy(
                    destinationDescription = description?.text
                )
            )
        }
    }

    /**
     * Digits are converted before the length check, so the 30-character cap counts the converted
     * text. A null input clears both the field and the view state's paymentID.
     */
    fun setPaymentId(paymentID: TextFieldValue?) {
        val value = paymentID?.let {
            it.copy(text = PersianUtil.convertToEnglishNumber(it.text))
        }

        if (value != null && value.text.count() > 30) {
            val modifiedText = value.text.substring(0, 30)
            _paymentIdTextFieldState.value =
                value.copy(text = modifiedText, selection = TextRange(30))
            getCurrentViewStateOrNew().let { oldVS ->
                setViewState(
                    viewState = oldVS.copy(
                        paymentID = modifiedText
                    )
                )
            }
            return
        }
        _paymentIdTextFieldState.value = value
        getCurrentViewStateOrNew().let { oldVS ->
            setViewState(
                viewState = oldVS.copy(
                    paymentID = value?.text
                )
            )
        }
    }

    /**
     * The Sheba subtype is held only by the manager. It reaches hasTransferCeiling,
     * transactionType and currentStateEvent through transferShebaDestinationState.
     */
    fun setShebaDestination(shebaDestinationState: TransferShebaDestinationState) {
        interactionManager.setShebaDestinationTypeState(shebaDestinationState)
    }

    /**
     * Updates the manager's periodic flag, which feeds currentStateEvent, and records the flag and
     * the chosen model in the view state. A null flag is treated as disabled when the event is
     * chosen.
     */
    fun setPeriodicState(isEnabled: Boolean?, periodicTrasferModel: PeriodicTransferModel?) {
        interactionManager.setTransferPeriodicState(isEnabled)
        getCurrentViewStateOrNew().let { oldVS ->
            setViewState(
                viewState = oldVS.copy(
                    hasPeriodicTransfer = isEnabled,
                    periodicTransferValue = periodicTrasferModel
                )
            )
        }
    }

    /**
     * Stores the reason as a Babat built from the menu item's value, converted to a string, and
     * its text1.
     */
    fun setReason(reason: BaseMenuModel) {
        getCurrentViewStateOrNew().let { oldVS ->
            val currentVS = oldVS.copy(
                babat = Babat(reason.value.toString(), reason.text1)
            )
            // The description is replaced only when empty or still holding a reason's default text
            if (currentVS.commonDescription.isNullOrEmpty()
                || TransferUtil.getBabatItems(application).any {
                    it.text1.take(30) == currentVS.commonDescription
                }
            ) {
                // The text is cut to 30 characters, the same length the condition compares
                // against, so a reason's default stays recognisable on the next call. For example,
                // a 40-character text1 becomes its first 30 characters, which match the take(30)
                // check when another reason is picked.
                currentVS.commonDescription = reason.text1?.take(30)
                val description = TextFieldValue(
                    text = currentVS.commonDescription ?: "",
                    selection = TextRange(
                        currentVS.commonDescription?.length ?: 0
                    )
                )
                // Goes through the normal setter so the text field and its cursor show the new
                // default. That setter also writes a view state copied from the state before babat
                // was set.
                setShebaDescription(description)
            }
            // Written last, so it replaces the state setShebaDescription wrote, which lacked the
            // new babat, with one holding both the reason and the description.
            setViewState(currentVS)
        }
    }

    /**
     * Same 30-character cap for commonDescription. That value is sent as description2 for Paya and
     * Pol, description1 for Satna, destinationAdditionalData for digital, and
     * destinationDescription for Satchel Sheba requests.
     */
    fun setShebaDescription(description: TextFieldValue?) {
        if (description != null && description.text.count() > 30) {
            val modifiedText = description.text.substring(0, 30)
            _commonDescriptionTextFieldState.value =
                description.copy(text = modifiedText, selection = TextRange(30))
            getCurrentViewStateOrNew().let { oldVS ->
                setViewState(
                    viewState = oldVS.copy(
                        commonDescription = modifiedText,
                    )
                )
            }
            return
        }
        _commonDescriptionTextFieldState.value = description
        getCurrentViewStateOrNew().let { oldVS ->
            setViewState(
                viewState = oldVS.copy(
                    commonDescription = description?.text,
                )
            )
        }
    }

    /**
     * Normalises the number with MobileUtil.standardize. If the result holds any non-digit
     * character, the input is dropped entirely, so the field keeps its previous value. Null input
     * is ignored. An empty result passes TextUtils.isDigitsOnly and clears the stored number.
     */
    fun setDigitalDestinationPhoneNumber(phoneNumber: TextFieldValue?) {
        val output = phoneNumber?.let {
            it.copy(text = MobileUtil.standardize(it.text))
        } ?: return

        if (!TextUtils.isDigitsOnly(output.text)) return
        _digitalPhoneNumberTextFieldState.value = output
        getCurrentViewStateOrNew().let { oldVS ->
            setViewState(
                oldVS.copy(
                    destinationDigitalNumber = output.text
                )
            )
        }
    }

    /**
     * The commission deposit is read only by the Paya and Satna request builders.
     */
    fun setCommissionDeposit(deposit: Deposit) {
        getCurrentViewStateOrNew().let { oldVS ->
            setViewState(viewState = oldVS.copy(commissionDeposit = deposit))
        }
    }

    /**
     * Moves the picker's own date first and then re-derives the view state's date from the
     * picker's timestamp, so the two stay in step. Month and day follow whatever numbering
     * persianDate.setDate expects.
     */
    fun setSatchelExpirationDate(
        year: Int,
        month: Int,
        day: Int
    ) {
        satchelExpirationDatePicker.persianDate.setDate(
            shYear = year,
            shMonth = month,
            shDay = day,
        )
        getCurrentViewStateOrNew().let { oldVS ->
            setViewState(
                viewState = oldVS.copy(
                    satchelExpirationDate = DateUtil.getDate(satchelExpirationDatePicker.persianDate.timestamp)
                )
            )
        }
    }

    /**
     * Forwards the flag to the manager, whose isDepositSelectable flow is exposed above.
     */
    fun setDepositIsSelectable(showSourceButton: Boolean) {
        interactionManager.setIsDepositSelectable(showSourceButton)
    }

    fun setRulesAccepted(it: Boolean) {
        interactionManager.setRulesAccepted(it)
    }

    /**
     * Null is ignored, so the field never becomes null. Text over 30 characters is cut to its
     * first 30 with the cursor at the end; otherwise it is stored as given.
     */
    fun setSatchelDescription(satchelDescription: TextFieldValue?) {
        satchelDescription ?: return
        if (satchelDescription.text.count() > 30
            && satchelDescription.text.count() > 30
        ) {
            val modifiedText = satchelDescription.text.substring(0, 30)
            _satchelDescriptionTextFieldState.value =
                satchelDescription.copy(text = modifiedText, selection = TextRange(30))
            getCurrentViewStateOrNew().let { oldVS ->
                setViewState(
                    viewState = oldVS.copy(
                        satchelDescription = modifiedText,
                    )
                )
            }
            return
        }
        _satchelDescriptionTextFieldState.value = satchelDescription
        getCurrentViewStateOrNew().let { oldVS ->
            setViewState(
                viewState = oldVS.copy(
                    satchelDescription = satchelDescription.text,
                )
            )
        }
    }

    /**
     * Unlike the description setters, this one rejects input over 30 characters instead of cutting
     * it, so the field keeps its previous value. Null is stored as null.
     */
    fun setSatchelTitle(satchelTitle: TextFieldValue?) {
        if (satchelTitle != null && satchelTitle.text.count() > 30) return
        _satchelTitleTextFieldState.value = satchelTitle
        getCurrentViewStateOrNew().let { oldVS ->
            setViewState(
                viewState = oldVS.copy(
                    satchelTitle = satchelTitle?.text,
                )
            )
        }
    }

    /**
     * Replaces the destination names of the stored response that matches the event with one entry
     * built from the owner's fistName and lastName. Only the Paya, Pol, Satchel Paya, Satchel
     * Satna and Satna responses are touched. For any other event, or when the matching response is
     * null, the view state is written back unchanged. The response is modified in place.
     */
    fun updateDestinationName(
        ownerShebaInformationModel: OwnerShebaInformationModel, currentStateEvent:
        DepositTransferInquiryStateEvent,
    ) {
        getCurrentViewStateOrNew().let { oldViewState ->
            val names = DestinationNamesDomainEntity(
                firstName = ownerShebaInformationModel.fistName,
                lastName = ownerShebaInformationModel.lastName
            )

            if (currentStateEvent == DepositTransferInquiryStateEvent.PayaTransferInquiryEvent) {
                oldViewState.payaInquiryResponseDomainEntity?.destinationNames =
                    arrayListOf(names)
            } else if (currentStateEvent == DepositTransferInquiryStateEvent.PolTransferInquiryEvent) {
                oldViewState.polInquiryResponseDomainEntity?.destinationNames = arrayListOf(names)
            } else if (currentStateEvent == DepositTransferInquiryStateEvent.SatchelDepositToPayaTransferInquiryEvent) {
                oldViewState.satchelDepositToPayaInquiryResponseEntity?.destinationNames =
                    arrayListOf(names)
            } else if (currentStateEvent == DepositTransferInquiryStateEvent.SatchelDepositToSatnaTransferInquiryEvent) {
                oldViewState.satchelDepositToSatnaInquiryResponseEntity?.destinationNames =
                    arrayListOf(names)
            } else if (currentStateEvent == DepositTransferInquiryStateEvent.SatnaTransferInquiryEvent) {
                oldViewState.satnaInquiryResponseDomainEntity?.destinationNames =
                    arrayListOf(names)
            }
            setViewState(
                viewState = oldViewState,
            )
        }
    }

    /**
     * Records the flag both in the view state and in the manager, whose isCharity getter backs
     * this class's isCharity.
     */
    fun setIsCharity(isCharity: Boolean?) {
        getCurrentViewStateOrNew().let { oldVS ->
            setViewState(
                oldVS.copy(
                    isCharity = isCharity
                )
            )
        }
        interactionManager.setIsCharity(isCharity)
    }

    /**
     * Lets the manager choose the destination type through its Boolean overload, based on whether
     * a default Sheba exists.
     */
    fun changeMainDestinationToSheba(hasDefaultSheba: Boolean) {
        interactionManager.setTransferDestinationTypeState(hasDefaultSheba)
    }

    /**
     * Clears all three destination fields at once. It leaves the destination type and any stored
     * inquiry responses untouched.
     */
    internal fun resetDestination() {
        setViewState(
            viewState = getCurrentViewStateOrNew().copy(
                destinationSheba = null,
                destinationDeposit = null,
                selfDestinationDeposit = null,
            )
        )
    }

    /**
     * Drops a destination that can no longer be found. For ToDepositState, a list destination is
     * cleared when DepositUtils.getDestinationDeposit returns null for its number, and a self
     * destination is cleared when SessionData.getAllDeposits has no key for its number. For
     * ToShebaState, the IBAN is checked with IbanUtils.getDestinationIban. The view state is read
     * again for each check, so a check that follows a reset sees cleared fields.
     */
    fun validateCurrentDestination() {
        when (getCurrentViewStateOrNew().currentMainDestinationType) {
            TransferMainDestinationState.ToDepositState -> {
                getCurrentViewStateOrNew().destinationDeposit?.let { deposit ->
                    DepositUtils.getDestinationDeposit(deposit.depositNumber)
                        ?: resetDestination()
                }

                getCurrentViewStateOrNew().selfDestinationDeposit?.let { deposit ->
                    if (!SessionData.getAllDeposits().containsKey(deposit.number)) {
                        resetDestination()
                    }
                }
            }
            TransferMainDestinationState.ToShebaState -> {
                getCurrentViewStateOrNew().destinationSheba?.let { sheba ->
                    IbanUtils.getDestinationIban(sheba.ibanNumber)
                        ?: resetDestination()
                }
            }
            else -> {}
        }
    }
}
