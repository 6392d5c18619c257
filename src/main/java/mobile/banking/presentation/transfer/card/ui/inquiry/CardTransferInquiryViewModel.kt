/*
 * Holds the state of a card-transfer inquiry form: a source card, one destination (a card, an own
 * deposit, another deposit or an IBAN), the amount and two descriptions. It sends the matching
 * inquiry request to the interactors. User input arrives through setters that write into the view
 * state inside viewModelScope coroutines, while the text fields are also mirrored into StateFlows
 * that the UI reads. fireStateEvent builds a request for the current destination kind and passes
 * it to setStateEvent, which launches the matching interactor through BaseViewModel. Results
 * return through handleNewData, which stores each response and looks the destination up again.
 * setQRData clears the form and refills it from a scanned QR model.
 */
package mobile.banking.presentation.transfer.card.ui.inquiry

import android.app.Application
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import mobile.banking.data.card.common.model.SourceCardResponseDomainModel
import mobile.banking.data.notebook.destinationcard.model.DestinationCardDomainEntity
import mobile.banking.data.notebook.destinationdeposit.model.DestinationDepositDomainEntity
import mobile.banking.data.notebook.destinationiban.model.DestinationIbanDomainEntity
import mobile.banking.data.transfer.card.model.tocard.CardToCardRequestDomainEntity
import mobile.banking.data.transfer.card.model.todeposit.CardToDepositRequestDomainEntity
import mobile.banking.data.transfer.card.model.tosheba.CardToIbanRequestDomainEntity
import mobile.banking.domain.state.MessageType
import mobile.banking.domain.transfer.card.interactors.common.CardTransferInquiryInteractors
import mobile.banking.domain.transfer.card.interactors.common.state.inquiry.CardTransferExtraViewState
import mobile.banking.domain.transfer.card.interactors.common.state.inquiry.CardTransferInquiryStateEvent
import mobile.banking.domain.transfer.card.interactors.common.state.inquiry.CardTransferMainDestinationState
import mobile.banking.domain.transfer.card.interactors.common.state.inquiry.CardTransferViewState
import mobile.banking.domain.transfer.card.interactors.common.state.inquiry.getDestinationDepositNumber
import mobile.banking.entity.Deposit
import mobile.banking.model.QRCodeCardTransferModel
import mobile.banking.presentation.card.common.CardUtils
import mobile.banking.presentation.common.BaseViewModel
import mobile.banking.presentation.notebook.common.NotebookUtils
import mobile.banking.presentation.transfer.card.ui.inquiry.interaction.CardTransferInteractionManager
import mobile.banking.util.BinUtilExtra
import mobile.banking.util.CardUtil
import mobile.banking.util.DepositUtil
import mobile.banking.util.DepositUtils
import mobile.banking.util.IbanUtils
import mobile.banking.util.ValidationUtil

@HiltViewModel
class CardTransferInquiryViewModel @Inject constructor(
    private val application: Application,
    private val cardTransferInquiryInteractors: CardTransferInquiryInteractors,
) : BaseViewModel<CardTransferViewState, CardTransferInquiryStateEvent>(application) {
    /**
     * Owns the selected source card, the expanded or collapsed "more" state and the list of main
     * destinations. It runs on viewModelScope, and the view model only reads these through
     * sourceCard, moreState and mainDestinationStates.
     */
    internal val interactionManager = CardTransferInteractionManager(viewModelScope)

    /**
     * These flows hold the full TextFieldValue, text plus selection, for the UI, while the view
     * state keeps only the text.
     */
    internal val _amountTextField = MutableStateFlow(TextFieldValue())
    internal val _sourceDescription = MutableStateFlow(TextFieldValue())
    internal val _destinationDescription = MutableStateFlow(TextFieldValue())

    /**
     * Only setQRData writes this flag, and only with true, when the scanned QR carries an amount.
     */
    private val _isQRScannedSuccessfully = MutableStateFlow(false)
    val isQRScannedSuccessfully: StateFlow<Boolean> = _isQRScannedSuccessfully.asStateFlow()

    // Keeps the view state in sync with the selected source card; cards of other banks only allow card destinations
    val sourceCard: Job = combine(
        interactionManager.sourceCard
    ) {
        // combine over a single flow reruns this block on every source card emission and reads the
        // value straight from the manager. A card that passes the bank BIN check keeps whatever
        // destination kind was selected before. Any other card forces ToCardState.
        setViewState(
            getCurrentViewStateOrNew().copy(
                sourceCard = interactionManager.sourceCard.value,
                currentCardDestinationState = if (
                    !BinUtilExtra.cardIsBelongsToThisBank(
                        interactionManager.sourceCard.value?.cardNumber
                    )
                ) CardTransferMainDestinationState.ToCardState
                else getCurrentViewStateOrNew().currentCardDestinationState
            )
        )
    }.launchIn(viewModelScope)

    val amountTextField: StateFlow<TextFieldValue>
        get() = _amountTextField

    val sourceDescription: StateFlow<TextFieldValue>
        get() = _sourceDescription

    val destinationDescription: StateFlow<TextFieldValue>
        get() = _destinationDescription

    /**
     * HideViewState decides whether createCardToCardDomainRequest sends the source card's
     * shaparakHubCardIndex.
     */
    val moreState: StateFlow<CardTransferExtraViewState>
        get() = interactionManager.moreState

    val mainDestinationStates: Flow<List<CardTransferMainDestinationState>>
        get() = interactionManager.cardMainDestinationStates

    /**
     * Each of the three response kinds is handled on its own, so one payload can update several of
     * them. Every response is stored first. Then, if the current destination kind matches that
     * response, the chosen destination is looked up again through a utility and passed back
     * through its setter. When a lookup returns null, the destination stays unchanged. Example: a
     * card-to-card response in ToCardState with a destination card set calls
     * CardUtils.getDestinationCard(cardNumber), and a non-null result goes through
     * setDestinationCard again, which also reapplies its card-name filter.
     */
    override fun handleNewData(data: CardTransferViewState) {
        data.cardToCardInquiryResponseDomainEntity?.let {
            val newViewState = getCurrentViewStateOrNew().copy(
                cardToCardInquiryResponseDomainEntity = it
            )
            setViewState(newViewState)
            if (getCurrentViewStateOrNew().currentCardDestinationState ==
                CardTransferMainDestinationState.ToCardState
            )
                getCurrentViewStateOrNew().destinationCard?.let {
                    CardUtils.getDestinationCard(it.cardNumber)?.let { cardDestinationDomainEntity ->
                        setDestinationCard(cardDestinationDomainEntity)
                    }
                }
        }
        data.cardToDepositInquiryResponseDomainEntity?.let {
            val newViewState = getCurrentViewStateOrNew().copy(
                cardToDepositInquiryResponseDomainEntity = it
            )
            setViewState(newViewState)
            if (getCurrentViewStateOrNew().currentCardDestinationState ==
                CardTransferMainDestinationState.ToDepositState
            )
                // An own deposit is resolved with DepositUtil.getSourceDeposit and set without a
                // null check. Another person's deposit is resolved with
                // DepositUtils.getDestinationDeposit and set only when found. Both use the number
                // from getDestinationDepositNumber.
                if (getCurrentViewStateOrNew().selfDestinationDeposit != null)
                    setSelfDestinationDeposit(
                        DepositUtil.getSourceDeposit(
                            getCurrentViewStateOrNew().getDestinationDepositNumber()
                        )
                    )
                else if (getCurrentViewStateOrNew().otherDestinationDeposit != null)
                    DepositUtils.getDestinationDeposit(
                        getCurrentViewStateOrNew().getDestinationDepositNumber()
                    )?.let {
                        setOtherDestinationDeposit(it)
                    }
        }
        data.cardToIbanInquiryResponseDomainEntity?.let {
            val newViewState = getCurrentViewStateOrNew().copy(
                cardToIbanInquiryResponseDomainEntity = it
            )
            setViewState(newViewState)
            if (getCurrentViewStateOrNew().currentCardDestinationState ==
                CardTransferMainDestinationState.ToShebaState
            )
                // The IBAN is looked up again only when one is stored. A null lookup result leaves
                // the stored IBAN in place.
                if (getCurrentViewStateOrNew().destinationSheba?.ibanNumber != null)
                    IbanUtils.getDestinationIban(
                        getCurrentViewStateOrNew().destinationSheba?.ibanNumber
                    )?.let {
                        setDestinationSheba(it)
                    }
        }
    }

    /**
     * The when has no else branch, so these three event types cover every case. Each interactor
     * gets the event together with its request entity, and what it returns is handed to launchJob
     * with the same event.
     */
    override fun setStateEvent(stateEvent: CardTransferInquiryStateEvent) {

        val job = when (stateEvent) {
            is CardTransferInquiryStateEvent.CardToCardInquiryStateEvent -> {
                cardTransferInquiryInteractors.cardToCardTransferInquiryInteractor.fetchCardToCardInquiry(
                    stateEvent = stateEvent,
                    domainEntity = stateEvent.cardToCardInquiryRequestDomainEntity
                )
            }

            is CardTransferInquiryStateEvent.CardToDepositInquiryStateEvent -> {
                cardTransferInquiryInteractors.cardToDepositTransferInquiryInteractor.fetchCardToDepositInquiry(
                    stateEvent = stateEvent,
                    domainEntity = stateEvent.cardToDepositInquiryRequestDomainEntity
                )
            }

            is CardTransferInquiryStateEvent.CardToShebaInquiryStateEvent -> {
                cardTransferInquiryInteractors.cardToIbanTransferInquiryInteractor.fetchCardToIbanInquiry(
                    stateEvent = stateEvent,
                    domainEntity = stateEvent.cardToShebaInquiryRequestDomainEntity
                )
            }
        }
        launchJob(
            stateEvent = stateEvent,
            jobFunction = job
        )
    }

    /**
     * A fresh state starts on the card destination, which is also the only kind allowed for source
     * cards of other banks.
     */
    override fun initNewViewState(): CardTransferViewState {
        return CardTransferViewState(
            currentCardDestinationState = CardTransferMainDestinationState.ToCardState
        )
    }

    /**
     * Only the interaction manager is updated here. The sourceCard combine then copies the card
     * into the view state and adjusts the destination kind.
     */
    fun setSourceCard(sourceCard: SourceCardResponseDomainModel) {
        viewModelScope.launch {
            interactionManager.setSourceCard(sourceCard)
        }
    }

    /**
     * The flag is stored in the view state as isSourceCardSelectable.
     */
    fun setIsSourceDepositSelectable(isSourceCardSelectable: Boolean) {
        viewModelScope.launch {
            setViewState(
                getCurrentViewStateOrNew().copy(
                    isSourceCardSelectable = isSourceCardSelectable
                )
            )
        }
    }

    /**
     * The index is converted by CardTransferMainDestinationState.parse. All four destinations are
     * cleared so a destination chosen for the previous kind cannot end up in a request for the new
     * kind.
     */
    fun setMainDestination(newMainDestinationStateIndex: Int) {
        viewModelScope.launch {
            setViewState(
                getCurrentViewStateOrNew().copy(
                    destinationCard = null,
                    selfDestinationDeposit = null,
                    otherDestinationDeposit = null,
                    destinationSheba = null,
                    currentCardDestinationState = CardTransferMainDestinationState.parse(
                        newMainDestinationStateIndex
                    )
                )
            )
        }
    }

    /**
     * The card name is compared with the localized "unknown" string before launching. If they are
     * equal, the stored copy gets a null cardName; any other name is kept. Like every destination
     * setter here, it clears the other three destinations, so at most one is ever set.
     */
    fun setDestinationCard(destCard: DestinationCardDomainEntity) {
        val cardName = destCard.cardName.takeIf { it != application.getString(mob.banking.android.R.string.unknown) }
        viewModelScope.launch {
            setViewState(
                getCurrentViewStateOrNew().copy(
                    destinationCard = destCard.copy(cardName = cardName),
                    selfDestinationDeposit = null,
                    otherDestinationDeposit = null,
                    destinationSheba = null
                )
            )
        }
    }

    /**
     * Replaces the destination with another person's deposit and clears the card, own deposit and
     * IBAN.
     */
    fun setOtherDestinationDeposit(destDeposit: DestinationDepositDomainEntity) {
        viewModelScope.launch {
            setViewState(
                getCurrentViewStateOrNew().copy(
                    destinationCard = null,
                    selfDestinationDeposit = null,
                    otherDestinationDeposit = destDeposit,
                    destinationSheba = null
                )
            )
        }
    }

    /**
     * Replaces the destination with an IBAN entity and clears the three other destination fields.
     */
    fun setDestinationSheba(destDeposit: DestinationIbanDomainEntity) {
        viewModelScope.launch {
            setViewState(
                getCurrentViewStateOrNew().copy(
                    destinationCard = null,
                    selfDestinationDeposit = null,
                    otherDestinationDeposit = null,
                    destinationSheba = destDeposit
                )
            )
        }
    }

    /**
     * Replaces the destination with one of the user's own deposits and clears the other three
     * destination fields.
     */
    fun setSelfDestinationDeposit(deposit: Deposit) {
        viewModelScope.launch {
            setViewState(
                getCurrentViewStateOrNew().copy(
                    destinationCard = null,
                    selfDestinationDeposit = deposit,
                    otherDestinationDeposit = null,
                    destinationSheba = null
                )
            )
        }
    }

    fun setTransferAmount(amount: TextFieldValue) {
        viewModelScope.launch {
            // Input longer than 12 characters is dropped entirely: neither the field nor the view
            // state changes, so the last accepted amount stays.
            if (amount.text.length > 12)
                return@launch
            _amountTextField.emit(amount)
            // The amount is stored as raw text. The request builders parse it with toLongOrNull,
            // so any text that is not a plain integer gives a null amount. Example: "1,000"
            // becomes null, while "1000" becomes 1000.
            setViewState(
                getCurrentViewStateOrNew().copy(
                    transferAmount = amount.text
                )
            )
        }
    }

    /**
     * Toggles the "more" section. This changes whether the card-to-card request carries the hub
     * card index.
     */
    fun changeMoreState() {
        viewModelScope.launch {
            interactionManager.changeMoreState()
        }
    }

    /**
     * Descriptions are capped at 30 characters the same way as the amount. A 31-character value is
     * ignored, and the field keeps its previous text.
     */
    fun setSourceDescription(sourceDescription: TextFieldValue) {
        viewModelScope.launch {
            if (sourceDescription.text.length > 30)
                return@launch

            _sourceDescription.emit(sourceDescription)
            setViewState(
                getCurrentViewStateOrNew().copy(
                    sourceDescription = sourceDescription.text
                )
            )
        }
    }

    /**
     * Uses the same 30-character cap as the source description. Longer input leaves both the field
     * and the view state unchanged.
     */
    fun setDestinationDescription(destinationDescription: TextFieldValue) {
        viewModelScope.launch {
            if (destinationDescription.text.length > 30)
                return@launch

            _destinationDescription.emit(destinationDescription)
            setViewState(
                getCurrentViewStateOrNew().copy(
                    destinationDescription = destinationDescription.text
                )
            )
        }
    }

    /**
     * Nothing is sent while the last response message is a Success, so after a successful inquiry
     * further calls do nothing until that message changes. A null destination kind also produces
     * no event. Otherwise, the request is built from the current view state at call time.
     */
    fun fireStateEvent() {
            if (responseStateMessage.value?.response?.messageType !=
                MessageType.Success
            )
                when (getCurrentViewStateOrNew().currentCardDestinationState) {
                    CardTransferMainDestinationState.ToCardState -> createCardToCardDomainRequest()

                    CardTransferMainDestinationState.ToDepositState -> createCardToDepositDomainRequest()

                    CardTransferMainDestinationState.ToShebaState -> createCardToShebaDomainRequest()
                    else -> null
                }?.let {
                    setStateEvent(it)
                }
    }

    /**
     * Fields missing from the view state are passed through as null, and the amount is parsed with
     * toLongOrNull.
     */
    private fun createCardToShebaDomainRequest(): CardTransferInquiryStateEvent.CardToShebaInquiryStateEvent {
        val request = CardToIbanRequestDomainEntity(
            sourceNumber = getCurrentViewStateOrNew().sourceCard?.cardNumber,
            destinationIbanNumber = getCurrentViewStateOrNew().destinationSheba?.ibanNumber,
            amount = getCurrentViewStateOrNew().transferAmount?.toLongOrNull()
        )
        return CardTransferInquiryStateEvent.CardToShebaInquiryStateEvent(request)
    }

    /**
     * The deposit number comes from the view-state extension getDestinationDepositNumber, which is
     * also used when handleNewData resolves deposits.
     */
    private fun createCardToDepositDomainRequest(): CardTransferInquiryStateEvent.CardToDepositInquiryStateEvent {
        val request = CardToDepositRequestDomainEntity(
            sourceNumber = getCurrentViewStateOrNew().sourceCard?.cardNumber,
            destinationDepositNumber = getCurrentViewStateOrNew().getDestinationDepositNumber(),
            amount = getCurrentViewStateOrNew().transferAmount?.toLongOrNull()
        )
        return CardTransferInquiryStateEvent.CardToDepositInquiryStateEvent(request)
    }

    /**
     * The hub card index is sent only while the "more" section is hidden, and it is null
     * otherwise. isOutOfBank is the inverse of the same BIN check that forces ToCardState.
     * Example: a source card from another bank gives isOutOfBank = true.
     */
    private fun createCardToCardDomainRequest(): CardTransferInquiryStateEvent.CardToCardInquiryStateEvent {
        val request = CardToCardRequestDomainEntity(
            sourcePan = getCurrentViewStateOrNew().sourceCard?.cardNumber,
            destinationNumber = getCurrentViewStateOrNew().destinationCard?.cardNumber,
            amount = getCurrentViewStateOrNew().transferAmount?.toLongOrNull(),
            shaparakHubCardIndex = if (moreState.value == CardTransferExtraViewState.HideViewState)
                getCurrentViewStateOrNew().sourceCard?.shaparakHubCardIndex
                else null,
            isOutOfBank = !(BinUtilExtra.cardIsBelongsToThisBank(
                getCurrentViewStateOrNew().sourceCard?.cardNumber
            ))
        )
        return CardTransferInquiryStateEvent.CardToCardInquiryStateEvent(request)
    }

    /**
     * Clears the amount, both descriptions and the destination card, and collapses the "more"
     * section, before applying the QR values. Each setter called here launches its own coroutine
     * inside this one.
     */
    fun setQRData(qrCodeCardTransferModel: QRCodeCardTransferModel) {
        viewModelScope.launch {
            // The "more" section is collapsed first and expanded again only when the QR carries a
            // description.
            interactionManager.changeMoreState(isMore = false)
            setTransferAmount(TextFieldValue())
            setSourceDescription(TextFieldValue())
            setDestinationDescription(TextFieldValue())
            setViewState(
                getCurrentViewStateOrNew().copy(
                    destinationCard = null
                )
            )

            // Everything after the clearing depends on the QR having an amount. Without one, the
            // form is only cleared and isQRScannedSuccessfully is not set. The destination card is
            // applied whenever the QR carries a card number.
            qrCodeCardTransferModel.amount?.let { amountString ->
                setTransferAmount(TextFieldValue(amountString, TextRange(amountString.length)))
                // One description fills both the source and destination descriptions. Text over 30
                // characters is dropped by their setters, yet the "more" section is still
                // expanded.
                if (!ValidationUtil.isEmpty(qrCodeCardTransferModel.description)) {
                    val qrCodeDescription = qrCodeCardTransferModel.description
                    setSourceDescription(
                        TextFieldValue(qrCodeDescription, TextRange(qrCodeDescription.length))
                    )
                    setDestinationDescription(
                        TextFieldValue(qrCodeDescription, TextRange(qrCodeDescription.length))
                    )
                    interactionManager.changeMoreState(isMore = true)
                }
                if (!ValidationUtil.isEmpty(qrCodeCardTransferModel.cardNumber)) {
                    // The card number is reformatted with CardUtil.getSeparatedCardNumber and
                    // wrapped into a temporary destination entity. It is passed through
                    // setDestinationCard, which clears the other destinations.
                    val destinationCardNumber =
                        CardUtil.getSeparatedCardNumber(qrCodeCardTransferModel.cardNumber)
                    setDestinationCard(
                        NotebookUtils.getTempDestinationCardDomainEntity(
                            context = application,
                            cardNumber = destinationCardNumber
                        )
                    )
                }
                // This is emitted once every QR value has been handed to its setter.
                _isQRScannedSuccessfully.emit(true)
            }
        }
    }

    /**
     * Clears all four destinations but keeps the current destination kind.
     */
    private fun resetDestination() {
        viewModelScope.launch {
            setViewState(
                getCurrentViewStateOrNew().copy(
                    destinationCard = null,
                    selfDestinationDeposit = null,
                    otherDestinationDeposit = null,
                    destinationSheba = null
                )
            )
        }
    }

    /**
     * Checks the stored destination for the current kind against its lookup utility and clears all
     * destinations when a stored one is no longer found. Example: in ToShebaState, an IBAN is set
     * but getDestinationIban returns null, so resetDestination runs. In the deposit case only the
     * other-deposit field is checked, and an own deposit is left as is. A null kind does nothing.
     */
    fun validateCurrentDestination() =
        run {
            when (getCurrentViewStateOrNew().currentCardDestinationState) {
                CardTransferMainDestinationState.ToShebaState -> {
                    if (getCurrentViewStateOrNew().destinationSheba != null && IbanUtils.getDestinationIban(
                            getCurrentViewStateOrNew().destinationSheba?.ibanNumber
                        ) == null
                    )
                        resetDestination()
                }

                CardTransferMainDestinationState.ToDepositState -> {
                    if (getCurrentViewStateOrNew().otherDestinationDeposit != null && DepositUtils
                            .getDestinationDeposit(
                                getCurrentViewStateOrNew().otherDestinationDeposit?.depositNumber
                            ) == null
                    )
                        resetDestination()
                }

                CardTransferMainDestinationState.ToCardState -> {
                    if (getCurrentViewStateOrNew().destinationCard != null && CardUtils.getDestinationCard(
                            getCurrentViewStateOrNew().destinationCard?.cardNumber
                        ) == null
                    )
                        resetDestination()
                }

                null -> Unit
            }
        }
}
