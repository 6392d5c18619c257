/*
 * Drives a source card picker screen: it fetches and reorders cards, maps the view state to a
 * content state, and runs a two-step Shaparak flow that registers or reactivates a card.
 * setStateEvent picks an interactor for each event and passes its job to launchJob, and
 * handleNewData receives each resulting view state. For enrollment it first stores the card,
 * transaction id and key in fields, then publishes the state. The hub step builds its request from
 * these fields, so enrollment must succeed first, and resetEnrollment or an enrollment error
 * clears them.
 */
package mobile.banking.presentation.card.source.select.ui

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine

import mobile.banking.customLiveData.SingleLiveEvent
import mobile.banking.data.card.common.enums.ShaparakActivationState
import mobile.banking.data.card.common.model.SourceCardResponseDomainModel
import mobile.banking.data.card.shaparak.model.ShaparakProvisioningRequestDomainEntity
import mobile.banking.data.card.source.add.model.AddNewSourceCardRequestDomainEntity
import mobile.banking.domain.card.common.enums.SourceCardFilterType
import mobile.banking.domain.card.common.interactors.common.ChangeOrderCardSelectInteractor
import mobile.banking.domain.card.common.interactors.common.SourceCardSelectInteractor
import mobile.banking.domain.card.common.interactors.common.state.SelectSourceCardViewState
import mobile.banking.domain.card.common.interactors.common.state.SourceCardSelectStateEvent
import mobile.banking.domain.card.shaparak.interactors.ShaparakSelectCardRegisterWithPublicKeyInteractor
import mobile.banking.domain.card.shaparak.interactors.ShaparakSourceCardSelectReactivationInteractor
import mobile.banking.domain.card.shaparak.interactors.SourceCardSelectReactivationEnrollmentInteractor
import mobile.banking.domain.card.shaparak.interactors.SourceCardSelectRegisterEnrollmentInteractor
import mobile.banking.presentation.common.BaseViewModel
import mobile.module.compose.components.ContentState

@HiltViewModel
class ChooseSourceCardViewModel @Inject constructor(
    application: Application,
    private val sourceCardInteractor: SourceCardSelectInteractor,
    private val changeOrderCardInteractor: ChangeOrderCardSelectInteractor,
    /*shaparak*/
    private val sourceCardEnrollmentInteractor: SourceCardSelectRegisterEnrollmentInteractor,
    private val registerCardToInteractor: ShaparakSelectCardRegisterWithPublicKeyInteractor,
    private val sourceCardReactivationEnrollmentInteractor: SourceCardSelectReactivationEnrollmentInteractor,
    private val shaparakSourceCardSelectReactivationInteractor: ShaparakSourceCardSelectReactivationInteractor,
    val savedStateHandle: SavedStateHandle,
) : BaseViewModel<SelectSourceCardViewState, SourceCardSelectStateEvent>(application) {


    companion object {

        /**
         * Key in savedStateHandle for the added card. addedCard reads it and resetAddedCard writes
         * null to it.
         */
        const val SAVED_STATE_KEY_CARD = "card"

        /**
         * Key for the filter type. It is read once, when sourceCardFilterType is built.
         */
        const val SAVED_STATE_SOURCE_CARD_TYPE = "sourceCardFilterType"
    }


    /*shaparak*/
    var keyId: String? = null

    /*for shaparak operation, when we get provision id we should store card number for register*/
    var lastCardToRegisterInHub: SourceCardResponseDomainModel? = null

    /**
     * Emits null until something writes SAVED_STATE_KEY_CARD into the saved state.
     */
    val addedCard: StateFlow<String?> = savedStateHandle.getStateFlow(
        key = SAVED_STATE_KEY_CARD,
        initialValue = null
    )

    /**
     * Falls back to None when the saved state has no filter. setSourceCardFilterType changes only
     * this flow, not the saved state, and each fetch reads its value at call time.
     */
    private val sourceCardFilterType = MutableStateFlow(
        savedStateHandle.get<SourceCardFilterType>(
            SAVED_STATE_SOURCE_CARD_TYPE
        ) ?: SourceCardFilterType.None
    )

    /**
     * Receives every state passed to handleNewData. States set directly through setViewState
     * elsewhere in this class are not posted here.
     */
    private val _viewStateLiveData: SingleLiveEvent<SelectSourceCardViewState> =
        SingleLiveEvent()

    /*shaparak*/
    private val _shaparakSuccessOperationLiveData: MutableLiveData<SourceCardResponseDomainModel?> =
        MutableLiveData()

    val stateMessageEvent = getResponseStateMessage().asLiveData()
    /**
     * Transaction id from the latest enrollment success. It becomes null after an enrollment error
     * or resetEnrollment, and both hub requests read it.
     */
    private val _lastCardEnrollmentTransactionId: MutableStateFlow<String?> =
        MutableStateFlow(null)
    /**
     * Filled only from a SourceCardSuccess state while contentState is being collected. Any other
     * state leaves the previous list in place.
     */
    private val _cardList = MutableStateFlow<List<SourceCardResponseDomainModel>>(emptyList())
    val cardList = _cardList.asStateFlow()

    /*maps the view state to a content state and publishes the loaded cards on success*/
    val contentState: Flow<ContentState> = combine(
        viewState,
    ) {
        // The lambda ignores the combined value and reads the current view state instead. Wrapping
        // the single viewState flow in combine just re-runs this mapping on each emission.
        val currentViewState = getCurrentViewStateOrNew()
        when {
            currentViewState == SelectSourceCardViewState.SourceCardEmpty -> ContentState.Empty

            // Matched by type, so any SourceCardError instance maps to Error. Empty and Loading
            // are compared by equality.
            currentViewState is SelectSourceCardViewState.SourceCardError -> ContentState.Error

            currentViewState == SelectSourceCardViewState.SourceCardLoading -> ContentState.Loading

            else -> {
                // Every other state, including the enrollment states, maps to Success. Only
                // SourceCardSuccess with a non-null card map replaces the list, with the map's
                // values in their map order.
                if (getCurrentViewStateOrNew() is SelectSourceCardViewState.SourceCardSuccess) {
                    (getCurrentViewStateOrNew() as SelectSourceCardViewState.SourceCardSuccess).sourceCard?.cardList?.values?.toList()
                        ?.let { _cardList.value = it }
                }

                ContentState.Success
            }
        }
    }


    val viewStateLiveData: LiveData<SelectSourceCardViewState>
        get() = _viewStateLiveData

    /*shaparak*/
    val shaparakSuccessOperationLiveData: LiveData<SourceCardResponseDomainModel?>
        get() = _shaparakSuccessOperationLiveData

    /**
     * The enrollment fields are updated before the state is published, so observers reacting to it
     * see the new card and transaction id.
     */
    override fun handleNewData(data: SelectSourceCardViewState) {
        when {
            // An enrollment error drops the transaction id and the card but keeps keyId.
            data is SelectSourceCardViewState.CardRegisterEnrollmentError || data is SelectSourceCardViewState.CardReactivationEnrollmentError -> {
                setLastCardEnrollmentTransactionId(null)
                lastCardToRegisterInHub = null
            }

            data is SelectSourceCardViewState.CardRegisterEnrollmentSuccess -> {
                // Stores what the later hub request needs and clears keyId. A retry then restarts
                // enrollment unless keyId is set again first.
                setLastCardEnrollmentTransactionId(data.shaparakCardEnrollmentResponseDomainEntity.transactionId)
                lastCardToRegisterInHub = data.card
                keyId = null
            }

            data is SelectSourceCardViewState.CardReactivationEnrollmentSuccess -> {
                setLastCardEnrollmentTransactionId(data.shaparakReactivationResponseDomainEntity.transactionId)
                lastCardToRegisterInHub = data.card
                keyId = null
            }

            data is SelectSourceCardViewState.CardShaparakRegistrationSuccess || data is SelectSourceCardViewState.CardShaparakReactivationSuccess -> {
                // Posts the card kept from enrollment. If resetEnrollment ran in between, this
                // posts null.
                _shaparakSuccessOperationLiveData.postValue(lastCardToRegisterInHub)
            }
        }

        setViewState(data)

        _viewStateLiveData.postValue(data)
    }

    private fun setLastCardEnrollmentTransactionId(transactionID: String?) {
        this._lastCardEnrollmentTransactionId.value = transactionID
    }

    override fun setStateEvent(stateEvent: SourceCardSelectStateEvent) {
        // The when is used as an expression, so it must cover every event type, and each branch
        // yields the job to launch.
        val job = when (stateEvent) {
            is SourceCardSelectStateEvent.FetchSourceCardsStateEvent -> {
                sourceCardInteractor.fetchSourceCard(
                    stateEvent,
                    sourceCardFilterType.value
                )
            }

            is SourceCardSelectStateEvent.ChangeOrderCardsStateEvent -> {
                changeOrderCardInteractor.updateOrders(stateEvent)
            }

            /*shaparak*/
            is SourceCardSelectStateEvent.CardRegisterEnrollmentStateEvent -> {
                sourceCardEnrollmentInteractor.cardEnrollment(
                    stateEvent
                )
            }

            is SourceCardSelectStateEvent.RegisterSourceCardInHubStateEvent -> {
                // The key comes from the event, while the transaction id and card come from the
                // fields set at enrollment success.
                registerCardToInteractor.execute(
                    parameters = createRegisterToHubRequest(stateEvent.keyId),
                    stateEvent = stateEvent
                )
            }

            is SourceCardSelectStateEvent.CardReactivationEnrollmentStateEvent -> {
                sourceCardReactivationEnrollmentInteractor.reactivationEnrollment(
                    stateEvent
                )
            }

            is SourceCardSelectStateEvent.ReactivationSourceCardInHubStateEvent -> {
                // Unlike the register branch, the request here uses the keyId field, not the keyId
                // carried by the event.
                shaparakSourceCardSelectReactivationInteractor.getShaparakHubPublicKey(
                    stateEvent,
                    createProvisioningRequest()
                )
            }


        }

        launchJob(
            stateEvent,
            job
        )
    }

    /**
     * Pairs the current keyId with the stored enrollment transaction id. Either may be null.
     */
    private fun createProvisioningRequest(): ShaparakProvisioningRequestDomainEntity =
        ShaparakProvisioningRequestDomainEntity(
            keyId,
            _lastCardEnrollmentTransactionId.value
        )


    /**
     * The first state is Loading, so contentState starts as Loading.
     */
    override fun initNewViewState(): SelectSourceCardViewState =
        SelectSourceCardViewState.SourceCardLoading


    /*shaparak*/
    private fun createRegisterToHubRequest(keyId: String?) =
        AddNewSourceCardRequestDomainEntity(
            keyId, _lastCardEnrollmentTransactionId.value, (lastCardToRegisterInHub)?.cardNumber,
            lastCardToRegisterInHub?.holderName,
            lastCardToRegisterInHub?.mbsNoteBookUniqueId
        )


    /**
     * Cards without a number are ignored. For any other card, the card is stored before the event
     * is sent, even when its activation state is neither Register nor Reactivation; in that case
     * no event is sent.
     */
    fun fireShaparakEnrollmentHubStateEvent(
        card: SourceCardResponseDomainModel,
        appUrlPattern: String
    ) {
        card.cardNumber?.let {
            lastCardToRegisterInHub = card

            when (card.shaparakActivationState) {

                ShaparakActivationState.Register -> {
                    setStateEvent(
                        SourceCardSelectStateEvent.CardRegisterEnrollmentStateEvent(
                            card,
                            appUrlPattern
                        )
                    )

                }

                ShaparakActivationState.Reactivation -> {
                    setStateEvent(
                        SourceCardSelectStateEvent.CardReactivationEnrollmentStateEvent(
                            card,
                            appUrlPattern
                        )
                    )
                }

                else -> {}
            }
        }
    }

    /**
     * Clears all three enrollment fields, so the hub step and a retry have no card to act on.
     */
    fun resetEnrollment() {
        lastCardToRegisterInHub = null
        setLastCardEnrollmentTransactionId(null)
        keyId = null
    }

    /**
     * The stored card's activation state picks the hub call. With no stored card, nothing happens.
     */
    fun handleHubActivationStateEvent() {
        when (lastCardToRegisterInHub?.shaparakActivationState) {

            ShaparakActivationState.Register -> {
                setStateEvent(
                    SourceCardSelectStateEvent.RegisterSourceCardInHubStateEvent(
                        lastCardToRegisterInHub,
                        keyId
                    )
                )
            }

            ShaparakActivationState.Reactivation -> {
                setStateEvent(
                    SourceCardSelectStateEvent.ReactivationSourceCardInHubStateEvent(
                        lastCardToRegisterInHub,
                        keyId
                    )
                )
            }

            else -> {}
        }
    }

    /**
     * Example: a Register card with keyId null repeats the enrollment; with keyId set, it repeats
     * only RegisterSourceCardInHubStateEvent. With no stored card, nothing is sent.
     */
    fun handleRetryHubStateEvent(appUrlPattern: String) {


        lastCardToRegisterInHub?.let { sourceCard ->

            if (keyId == null) {
                fireShaparakEnrollmentHubStateEvent(sourceCard, appUrlPattern)
            } else {
                when (sourceCard.shaparakActivationState) {
                    ShaparakActivationState.Register -> {
                        setStateEvent(
                            SourceCardSelectStateEvent.RegisterSourceCardInHubStateEvent(
                                lastCardToRegisterInHub,
                                keyId
                            )
                        )
                    }

                    ShaparakActivationState.Reactivation -> {
                        setStateEvent(
                            SourceCardSelectStateEvent.ReactivationSourceCardInHubStateEvent(
                                lastCardToRegisterInHub,
                                keyId
                            )
                        )
                    }

                    else -> {}
                }
            }

        }
    }

    fun setSourceCardFilterType(sourceCardFilterType: SourceCardFilterType) {
        this.sourceCardFilterType.value = sourceCardFilterType
    }

    /**
     * Sets the error state directly instead of through handleNewData. The enrollment fields stay
     * intact and viewStateLiveData does not receive this state.
     */
    fun onShaparakActivationFailed() {
        when (lastCardToRegisterInHub?.shaparakActivationState) {
            ShaparakActivationState.Register -> {
                setViewState(
                    SelectSourceCardViewState
                        .CardShaparakRegistrationError
                )
            }

            ShaparakActivationState.Reactivation -> {
                setViewState(
                    SelectSourceCardViewState
                        .CardShaparakReactivationError
                )
            }

            else -> {}
        }
    }

    /**
     * Writing null makes addedCard emit null.
     */
    fun resetAddedCard() {
        savedStateHandle[SAVED_STATE_KEY_CARD] = null
    }

    /**
     * Rebuilds an enrollment success snapshot with the same response and card and true as the
     * third copy argument, then sets it without posting to viewStateLiveData. Other snapshot types
     * are ignored.
     */
    fun onShaparakURLOpened(uiStateSnapShot: SelectSourceCardViewState) {
        when (uiStateSnapShot) {
            is SelectSourceCardViewState.CardReactivationEnrollmentSuccess -> {
                setViewState(
                    uiStateSnapShot.copy(
                        uiStateSnapShot.shaparakReactivationResponseDomainEntity,
                        uiStateSnapShot.card,
                        true
                    )
                )
            }

            is SelectSourceCardViewState.CardRegisterEnrollmentSuccess -> {
                setViewState(
                    uiStateSnapShot.copy(
                        uiStateSnapShot.shaparakCardEnrollmentResponseDomainEntity,
                        uiStateSnapShot.card,
                        true
                    )
                )
            }
        }

    }

    /**
     * Posting null lets observers tell that the last success has already been handled.
     */
    fun resetShaparakResult() {
        _shaparakSuccessOperationLiveData.postValue(null)
    }

    /**
     * The fetch uses whatever filter type is current when the job starts.
     */
    fun fetchSourceCards() {
        setStateEvent(SourceCardSelectStateEvent.FetchSourceCardsStateEvent)
    }

}
