package mobile.banking.domain.card.source.edit.interactors

import android.app.Application
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import mobile.banking.data.card.common.repository.SourceCardRepository
import mobile.banking.domain.card.source.edit.interactors.state.EditSourceCardStateEvent
import mobile.banking.domain.card.source.edit.interactors.state.EditSourceCardViewState
import mobile.banking.domain.state.DataState
import kotlinx.coroutines.flow.flow
import mobile.banking.data.card.shaparak.model.ShaparakInquiryCardRequestDomainEntity
import mobile.banking.data.card.shaparak.model.ShaparakProvisioningRequestDomainEntity
import mobile.banking.domain.card.shaparak.interactors.shaparakHubStep
import mobile.banking.presentation.card.source.edit.model.EditSourceCardRequestDomainModel

/**
 * Ends an edited card's reactivation once the user is back from the hub's page with a key: the
 * hub's key is fetched and the bank asks the hub for the card again under that transaction (the
 * form then edits the card in the notebook).
 */
class FinalizationReactivationEditedCardInteractor @Inject constructor(
    private val application: Application,
    private val repository: SourceCardRepository,
) {
    fun getShaparakHubPublicKey(
        stateEvent: EditSourceCardStateEvent.FinalizationReactivationEvent,
        editSourceCardRequestModel: EditSourceCardRequestDomainModel,
    ): Flow<DataState<EditSourceCardViewState>> = flow {
        shaparakHubStep(
            application, repository,
            ShaparakProvisioningRequestDomainEntity(editSourceCardRequestModel.keyId, editSourceCardRequestModel.transactionId),
            EditSourceCardViewState.FinalizationReactivationLoading,
            EditSourceCardViewState.FinalizationReactivationError, EditSourceCardViewState.FinalizationReactivationSuccess,
        ) {
            repository.inquiryCard(
                ShaparakInquiryCardRequestDomainEntity(
                    editSourceCardRequestModel.transactionId, editSourceCardRequestModel.cardNumber,
                    editSourceCardRequestModel.cardName, editSourceCardRequestModel.mbsNoteBookId,
                )
            )
        }
    }
}
