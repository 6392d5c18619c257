/*
 * Drives the card tab by turning each state event into an interactor flow and tracking a two-step
 * Shaparak hub enrollment for one card at a time. fireShaparakEnrollmentHubStateEvent starts
 * enrollment or reactivation, and handleNewData stores the returned transaction id and card on
 * success. A non-null keyId is only ever assigned from outside this class, and
 * handleHubActivationStateEvent then sends the hub request built from keyId, that transaction id
 * and the card. Hub success resets the enrollment state, while an enrollment error clears only the
 * transaction id and keyId. sourceCard, cached from fetch results, supplies the holder name and
 * notebook id for the hub request.
 */
package mobile.banking.presentation.card.common

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import mob.banking.android.R
import mobile.banking.common.Keys
import mobile.banking.customLiveData.SingleLiveEvent
import mobile.banking.data.card.common.enums.ShaparakActivationState
import mobile.banking.data.card.common.model.SourceCardResponseDomainEntity
import mobile.banking.data.card.common.model.SourceCardResponseDomainModel
import mobile.banking.data.card.shaparak.model.ShaparakProvisioningRequestDomainEntity
import mobile.banking.data.card.source.add.model.AddNewSourceCardRequestDomainEntity
import mobile.banking.domain.card.common.interactors.common.SourceCardInteractors
import mobile.banking.domain.card.common.interactors.common.state.TabCardStateEvent
import mobile.banking.domain.card.common.interactors.common.state.TabCardStateEvent.CardReactivationEnrollmentStateEvent
import mobile.banking.domain.card.common.interactors.common.state.TabCardStateEvent.CardRegisterEnrollmentStateEvent
import mobile.banking.domain.card.common.interactors.common.state.TabCardStateEvent.ChangeCardOrderStateEvent
import mobile.banking.domain.card.common.interactors.common.state.TabCardStateEvent.DeleteSourceCardsStateEvent
import mobile.banking.domain.card.common.interactors.common.state.TabCardStateEvent.FetchSourceCardsStateEvent
import mobile.banking.domain.card.common.interactors.common.state.TabCardStateEvent.ReactivationSourceCardInHubStateEvent
import mobile.banking.domain.card.common.interactors.common.state.TabCardStateEvent.RegisterSourceCardInHubStateEvent
import mobile.banking.domain.card.common.interactors.common.state.TabCardStateEvent.SubscribeSourceCard
import mobile.banking.domain.card.common.interactors.common.state.TabCardViewState
import mobile.banking.domain.card.common.interactors.common.state.TabCardViewState.CardReactivationEnrollmentError
import mobile.banking.domain.card.common.interactors.common.state.TabCardViewState.CardReactivationEnrollmentSuccess
import mobile.banking.domain.card.common.interactors.common.state.TabCardViewState.CardRegisterEnrollmentError
import mobile.banking.domain.card.common.interactors.common.state.TabCardViewState.CardRegisterEnrollmentSuccess
import mobile.banking.domain.card.common.interactors.common.state.TabCardViewState.CardShaparakReactivationSuccess
import mobile.banking.domain.card.common.interactors.common.state.TabCardViewState.CardShaparakRegistrationSuccess
import mobile.banking.domain.card.common.interactors.common.state.TabCardViewState.FetchSourceCardSuccess
import mobile.banking.domain.card.common.interactors.common.state.TabCardViewState.LoadingSourceCard
import mobile.banking.domain.state.ResponseStateMessage
import mobile.banking.entity.Card
import mobile.banking.presentation.common.BaseViewModel
import mobile.banking.session.SessionData
import mobile.banking.util.PreferenceUtil

@HiltViewModel
class CardTabViewModel @Inject constructor(
    private val application: Application,
    private val interactors: SourceCardInteractors
) : BaseViewModel<TabCardViewState, TabCardStateEvent>(application) {

    /**
     * Every state that reaches handleNewData is posted here, and the public viewStateLiveData is
     * derived from it.
     */
    private val _viewStateLiveData = SingleLiveEvent<TabCardViewState>()
    val viewStateLiveData: LiveData<TabCardViewState>

    val stateMessageEvent: LiveData<ResponseStateMessage> =
        getResponseStateMessage().asLiveData()

    /**
     * Card whose enrollment is in progress; both the hub step and retry read its activation state
     * from here.
     */
    private var lastCardToRegisterInHub: Card? = null
    private var lastCardTransactionId: String? = null
    /**
     * Last fetched card list; createRegisterToHubRequest looks up the pending card in it.
     */
    var sourceCard: SourceCardResponseDomainEntity? = null
    /**
     * Public and only cleared here; the hub step sends whatever value it holds, null included.
     */
    var keyId: String? = null

    init {
        // androidx map runs its lambda only while the result has an active observer, so sourceCard
        // is refreshed only when the view observes viewStateLiveData.
        viewStateLiveData = _viewStateLiveData.map { value ->
            if (value is FetchSourceCardSuccess) {
                sourceCard = value.sourceCard
            }
            value
        }
        // Starts the first card fetch as soon as the view model is built.
        setStateEvent(SubscribeSourceCard)
    }

    /**
     * Updates the enrollment fields first and then publishes the state, so observers and later hub
     * calls see the matching transaction id.
     */
    override fun handleNewData(data: TabCardViewState) {
        when (data) {
            is CardRegisterEnrollmentError,
            is CardReactivationEnrollmentError -> {
                handleCardEnrollmentError()
            }

            is CardRegisterEnrollmentSuccess -> {
                // Keeps the transaction id for the later hub request and clears any keyId from an
                // earlier attempt, so a new keyId must be supplied before the hub step.
                setLastCardEnrollmentTransactionId(data.shaparakCardEnrollmentResponseDomainEntity.transactionId)
                lastCardToRegisterInHub = data.card
                keyId = null
            }

            is CardReactivationEnrollmentSuccess -> {
                setLastCardEnrollmentTransactionId(data.shaparakReactivationResponseDomainEntity.transactionId)
                lastCardToRegisterInHub = data.card
                keyId = null
            }

            is CardShaparakRegistrationSuccess ->
                resetEnrollment()

            is CardShaparakReactivationSuccess ->
                resetEnrollment()

            else -> {}
        }
        // postValue delivers on the main thread later, while setViewState hands the same state to
        // the base class.
        _viewStateLiveData.postValue(data)
        setViewState(data)
    }

    override fun setStateEvent(stateEvent: TabCardStateEvent) {
        val flow = when (stateEvent) {
            // If the per-customer preference flag is set, the cards are updated instead of fetched
            // and the base class's active event counter is cleared.
            FetchSourceCardsStateEvent ->
                if (PreferenceUtil.getBooleanValue(Keys.getDependencyToCardKeyFlag(SessionData.customerNumber))) {
                    interactors.sourceCardInteractor.updateSourceCards().also {
                        dataChannelManager.clearActiveStateEventCounter()
                    }
                } else {
                    interactors.sourceCardInteractor.fetchSourceCard(stateEvent)
                }

            is ChangeCardOrderStateEvent ->
                interactors.changeOrderCardInteractor.updateOrders(stateEvent)

            is DeleteSourceCardsStateEvent ->
                interactors.deleteSourceCardInteractor.deleteSourceCard(stateEvent, stateEvent.cardModel)

            is CardRegisterEnrollmentStateEvent ->
                interactors.sourceCardTabEnrollmentInteractor.cardEnrollment(stateEvent)

            is RegisterSourceCardInHubStateEvent ->
                interactors.registerCardToInteractor.execute(createRegisterToHubRequest(stateEvent.keyId), stateEvent)

            is CardReactivationEnrollmentStateEvent ->
                interactors.reactivationEnrollmentInteractor.reactivationEnrollment(stateEvent)

            is ReactivationSourceCardInHubStateEvent ->
                interactors.shaparakSourceCardSelectReactivationInteractor.getShaparakHubPublicKey(
                    stateEvent,
                    createProvisioningRequest()
                )

            // Initial subscription uses the same fetch path as a plain fetch, but without the
            // preference check.
            SubscribeSourceCard ->
                interactors.sourceCardInteractor.fetchSourceCard(stateEvent)
        }
        // Every branch yields a flow, and each one is launched through the base class under its
        // event.
        launchJob(stateEvent, flow)
    }

    /**
     * Both fields may be null if enrollment has not succeeded or keyId was never set.
     */
    private fun createProvisioningRequest(): ShaparakProvisioningRequestDomainEntity =
        ShaparakProvisioningRequestDomainEntity(
            keyId = keyId,
            transactionId = lastCardTransactionId
        )

    private fun createRegisterToHubRequest(keyId: String?): AddNewSourceCardRequestDomainEntity {
        val cardList = sourceCard?.cardList
        // cardList is keyed by card number; an unknown number gets a default-constructed model,
        // and a missing sourceCard or list leaves cardName and noteBookId null.
        val cardModel: SourceCardResponseDomainModel? = if (sourceCard != null && cardList != null)
            cardList.getOrDefault(
                lastCardToRegisterInHub?.cardNumber,
                SourceCardResponseDomainModel()
            ) else null
        return AddNewSourceCardRequestDomainEntity(
            keyId = keyId,
            transactionId = lastCardTransactionId,
            cardNumber = lastCardToRegisterInHub?.cardNumber,
            cardName = cardModel?.holderName,
            noteBookId = cardModel?.mbsNoteBookUniqueId
        )
    }

    /**
     * Loading is the state used before any result arrives.
     */
    override fun initNewViewState(): TabCardViewState = LoadingSourceCard

    /**
     * Called after a successful hub registration or reactivation, and public so the view can
     * abandon the flow too.
     */
    fun resetEnrollment() {
        lastCardToRegisterInHub = null
        setLastCardEnrollmentTransactionId(null)
        keyId = null
    }

    /**
     * The card is kept so that handleRetryHubStateEvent can restart enrollment for it.
     */
    private fun handleCardEnrollmentError() {
        setLastCardEnrollmentTransactionId(null)
        keyId = null
    }

    /**
     * A card without a number changes nothing; any other card is stored even when its state is
     * neither Register nor Reactivation, in which case no event is fired.
     */
    fun fireShaparakEnrollmentHubStateEvent(card: Card) {
        if (card.cardNumber == null) return
        lastCardToRegisterInHub = card
        return when (card.shaparakActivationState) {
            ShaparakActivationState.Register -> {
                setStateEvent(CardRegisterEnrollmentStateEvent(card = card, appUrlPattern = getAppURLPattern()))
            }

            ShaparakActivationState.Reactivation -> {
                setStateEvent(CardReactivationEnrollmentStateEvent(card = card, appUrlPattern = getAppURLPattern()))
            }

            else -> return
        }
    }

    private fun getAppURLPattern(): String {
        val scheme = application.getString(R.string.deep_link_prefix)
        return "$scheme://android/shaparak/tab/card?keyId={}"
    }

    /**
     * Does nothing when no card is pending or its state is neither Register nor Reactivation.
     */
    fun handleHubActivationStateEvent() {
        when (lastCardToRegisterInHub?.shaparakActivationState) {
            ShaparakActivationState.Register -> {
                setStateEvent(RegisterSourceCardInHubStateEvent(lastCardToRegisterInHub, keyId))
            }

            ShaparakActivationState.Reactivation -> {
                setStateEvent(ReactivationSourceCardInHubStateEvent(lastCardToRegisterInHub, keyId))
            }

            else -> return
        }
    }

    /**
     * Without a keyId the flow restarts from enrollment; with one, only the hub step is sent
     * again, exactly as in handleHubActivationStateEvent.
     */
    fun handleRetryHubStateEvent() {
        if (lastCardToRegisterInHub != null) {
            if (keyId == null) fireShaparakEnrollmentHubStateEvent(lastCardToRegisterInHub!!)
            else {
                when (lastCardToRegisterInHub?.shaparakActivationState) {
                    ShaparakActivationState.Register -> {
                        setStateEvent(RegisterSourceCardInHubStateEvent(lastCardToRegisterInHub, keyId))
                    }

                    ShaparakActivationState.Reactivation -> {
                        setStateEvent(ReactivationSourceCardInHubStateEvent(lastCardToRegisterInHub, keyId))
                    }

                    else -> return
                }
            }
        }
    }

    /**
     * Single setter for the transaction id that both hub requests send.
     */
    private fun setLastCardEnrollmentTransactionId(transactionId: String?) {
        this.lastCardTransactionId = transactionId
    }
}
