package mobile.banking.domain.card.source.edit.interactors

import android.app.Application
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import mobile.banking.data.card.common.repository.SourceCardRepository
import mobile.banking.domain.card.source.edit.interactors.state.EditSourceCardStateEvent
import mobile.banking.domain.card.source.edit.interactors.state.EditSourceCardViewState
import mobile.banking.domain.state.DataState
import kotlinx.coroutines.flow.flow
import mobile.banking.data.card.shaparak.model.ShaparakProvisioningRequestDomainEntity
import mobile.banking.data.card.source.add.model.AddNewSourceCardRequestDomainEntity
import mobile.banking.domain.card.shaparak.interactors.shaparakHubStep

/**
 * Ends an edited card's registration in the hub once the user is back from its page with a key:
 * the card is saved with the bank, with its new name and expiry, under that key and transaction.
 */
class FinalizationRegistrationEditedCardInteractor @Inject constructor(
    private val application: Application,
    private val repository: SourceCardRepository,
) {
    fun execute(
        addNewSourceCardRequestDomainEntity: AddNewSourceCardRequestDomainEntity,
        stateEvent: EditSourceCardStateEvent.FinalizationRegistrationEvent,
    ): Flow<DataState<EditSourceCardViewState>> = flow {
        shaparakHubStep(
            application, repository,
            ShaparakProvisioningRequestDomainEntity(addNewSourceCardRequestDomainEntity.keyId, addNewSourceCardRequestDomainEntity.transactionId),
            EditSourceCardViewState.FinalizationRegistrationLoading,
            EditSourceCardViewState.FinalizationRegistrationError, EditSourceCardViewState.FinalizationRegistrationSuccess,
        ) { repository.addCardInHub(addNewSourceCardRequestDomainEntity) }
    }
}
