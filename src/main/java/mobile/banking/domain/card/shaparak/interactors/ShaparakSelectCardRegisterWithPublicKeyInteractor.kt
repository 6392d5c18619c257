/*
 * Finishes a source card's hub registration for two screens, the card selector and the card tab,
 * with one overload for each chosen by the state event's type. Both overloads build the
 * provisioning request from the add request's key id and transaction id, then pass it to
 * shaparakHubStep, whose save step is addCardInHub. The selector overload shows SourceCardLoading
 * first. The tab overload shows no loading state, but on success it goes on to emit the tab's
 * refetched card list in the same flow.
 */
package mobile.banking.domain.card.shaparak.interactors

import android.app.Application
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import mobile.banking.data.card.common.repository.SourceCardRepository
import mobile.banking.data.card.shaparak.model.ShaparakProvisioningRequestDomainEntity
import mobile.banking.data.card.source.add.model.AddNewSourceCardRequestDomainEntity
import mobile.banking.domain.card.common.interactors.common.SourceCardSelectInteractor
import mobile.banking.domain.card.common.interactors.common.state.SelectSourceCardViewState
import mobile.banking.domain.card.common.interactors.common.state.SourceCardSelectStateEvent
import mobile.banking.domain.card.common.interactors.common.state.TabCardStateEvent
import mobile.banking.domain.card.common.interactors.common.state.TabCardViewState
import mobile.banking.domain.state.DataState

/**
 * Ends a card's registration in the hub once the user is back from its page with a key: the card
 * is saved with the bank under that key and transaction. The tab lists its cards again after.
 */
class ShaparakSelectCardRegisterWithPublicKeyInteractor @Inject constructor(
    private val application: Application,
    private val repository: SourceCardRepository,
    private val sourceCardInteractor: SourceCardSelectInteractor,
) {
    fun execute(
        parameters: AddNewSourceCardRequestDomainEntity,
        stateEvent: SourceCardSelectStateEvent.RegisterSourceCardInHubStateEvent,
    ): Flow<DataState<SelectSourceCardViewState>> = flow {
        // The returned Boolean is not needed here, because shaparakHubStep has already emitted
        // either the success state or the error dialog state.
        shaparakHubStep(
            application, repository, provisioningRequest(parameters), SelectSourceCardViewState.SourceCardLoading,
            SelectSourceCardViewState.CardShaparakRegistrationError, SelectSourceCardViewState.CardShaparakRegistrationSuccess,
        ) { repository.addCardInHub(parameters) }
    }

    fun execute(
        parameters: AddNewSourceCardRequestDomainEntity,
        stateEvent: TabCardStateEvent.RegisterSourceCardInHubStateEvent,
    ): Flow<DataState<TabCardViewState>> = flow {
        // Only a true result triggers the refetch, which means provisioning and addCardInHub both
        // succeeded. On failure the flow ends after the error dialog state.
        if (shaparakHubStep(
                application, repository, provisioningRequest(parameters), null,
                TabCardViewState.CardShaparakRegistrationError, TabCardViewState.CardShaparakRegistrationSuccess,
            ) { repository.addCardInHub(parameters) }
        ) emitAll(sourceCardInteractor.fetchSourceCard(TabCardStateEvent.FetchSourceCardsStateEvent))
    }

    /**
     * Both overloads share this helper, so the key id and transaction id always reach the request
     * in the same order.
     */
    private fun provisioningRequest(parameters: AddNewSourceCardRequestDomainEntity) =
        ShaparakProvisioningRequestDomainEntity(parameters.keyId, parameters.transactionId)
}
