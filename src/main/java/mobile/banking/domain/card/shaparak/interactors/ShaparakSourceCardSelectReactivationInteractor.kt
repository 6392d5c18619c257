/*
 * Finishes a source card's hub reactivation for the card selector and the card tab, with one
 * overload for each chosen by the state event's type. The caller supplies the provisioning
 * request, and shaparakHubStep runs it. As its save step, shaparakHubStep then asks the bank via
 * inquiryCard for the card under that request's transaction id. The selector overload shows
 * SourceCardLoading first. The tab overload shows no loading state, but it refetches the tab's
 * cards after success.
 */
package mobile.banking.domain.card.shaparak.interactors

import android.app.Application
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import mobile.banking.data.card.common.repository.SourceCardRepository
import mobile.banking.data.card.shaparak.model.ShaparakInquiryCardRequestDomainEntity
import mobile.banking.data.card.shaparak.model.ShaparakProvisioningRequestDomainEntity
import mobile.banking.domain.card.common.interactors.common.SourceCardSelectInteractor
import mobile.banking.domain.card.common.interactors.common.state.SelectSourceCardViewState
import mobile.banking.domain.card.common.interactors.common.state.SourceCardSelectStateEvent
import mobile.banking.domain.card.common.interactors.common.state.TabCardStateEvent
import mobile.banking.domain.card.common.interactors.common.state.TabCardViewState
import mobile.banking.domain.state.DataState

/**
 * Ends a card's reactivation once the user is back from the hub's page with a key: the hub's key
 * is fetched and the bank asks the hub for the card again under that transaction. The tab lists
 * its cards again after.
 */
class ShaparakSourceCardSelectReactivationInteractor @Inject constructor(
    private val application: Application,
    private val repository: SourceCardRepository,
    private val sourceCardInteractor: SourceCardSelectInteractor,
) {
    fun getShaparakHubPublicKey(
        stateEvent: SourceCardSelectStateEvent.ReactivationSourceCardInHubStateEvent,
        provisioningRequest: ShaparakProvisioningRequestDomainEntity,
    ): Flow<DataState<SelectSourceCardViewState>> = flow {
        shaparakHubStep(
            application, repository, provisioningRequest, SelectSourceCardViewState.SourceCardLoading,
            SelectSourceCardViewState.CardShaparakReactivationError, SelectSourceCardViewState.CardShaparakReactivationSuccess,
        ) {
            // The card fields are read from stateEvent.card, so a null card sends a null number,
            // holder name and notebook id. This request includes the notebook unique id, while the
            // tab overload's request does not.
            repository.inquiryCard(
                ShaparakInquiryCardRequestDomainEntity(
                    provisioningRequest.transactionId, stateEvent.card?.cardNumber, stateEvent.card?.holderName,
                    stateEvent.card?.mbsNoteBookUniqueId,
                )
            )
        }
    }

    fun getShaparakHubPublicKey(
        stateEvent: TabCardStateEvent.ReactivationSourceCardInHubStateEvent,
        provisioningRequest: ShaparakProvisioningRequestDomainEntity,
    ): Flow<DataState<TabCardViewState>> = flow {
        // A false result comes from a failed provisioning or a failed inquiry. It leaves the flow
        // at the error dialog state with no refetch of the card list.
        if (shaparakHubStep(
                application, repository, provisioningRequest, null,
                TabCardViewState.CardShaparakReactivationError, TabCardViewState.CardShaparakReactivationSuccess,
            ) {
                // Uses the card's name where the selector overload uses holderName, and passes no
                // notebook id.
                repository.inquiryCard(
                    ShaparakInquiryCardRequestDomainEntity(
                        provisioningRequest.transactionId, stateEvent.card?.cardNumber, stateEvent.card?.name,
                    )
                )
            }
        ) emitAll(sourceCardInteractor.fetchSourceCard(TabCardStateEvent.FetchSourceCardsStateEvent))
    }
}
