package mobile.banking.domain.card.shaparak.interactors

import android.app.Application
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import mobile.banking.data.card.common.repository.SourceCardRepository
import mobile.banking.data.card.shaparak.model.ShaparakProvisioningRequestDomainEntity
import mobile.banking.data.card.source.add.model.AddNewSourceCardRequestDomainEntity
import mobile.banking.domain.card.source.add.insertnewcard.interactors.state.InsertNewCardFormViewState
import mobile.banking.domain.card.source.add.insertnewcard.interactors.state.InsertNewCardStateEvent
import mobile.banking.domain.state.DataState

/**
 * Ends a new card's registration in the hub once the user is back from its page with a key: the
 * card is saved with the bank under that key and transaction.
 */
class ShaparakCardRegisterWithPublicKeyInteractor @Inject constructor(
    private val application: Application,
    private val repository: SourceCardRepository,
) {
    fun execute(
        addNewCardRequest: AddNewSourceCardRequestDomainEntity,
        stateEvent: InsertNewCardStateEvent.ShaparakCardRegisterWithPublicKey,
    ): Flow<DataState<InsertNewCardFormViewState>> = flow {
        shaparakHubStep(
            application, repository,
            ShaparakProvisioningRequestDomainEntity(addNewCardRequest.keyId, addNewCardRequest.transactionId), null,
            InsertNewCardFormViewState.RegisterInShaparakError, InsertNewCardFormViewState.RegisterInShaparakSuccess,
        ) { repository.addCardInHub(addNewCardRequest) }
    }
}
