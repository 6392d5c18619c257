/*
 * Looks up a card owner's name at the bank for the new source card form. It turns the repository
 * result into InquirySourceCardNameSuccess or InquirySourceCardNameError through notebookCall.
 */
package mobile.banking.domain.card.source.add.inquiryname.interactors

import android.app.Application
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import mobile.banking.data.card.inquiryname.model.InquiryCardOwnerNameRequestDomainEntity
import mobile.banking.data.card.inquiryname.repository.InquiryCardOwnerNameRepository
import mobile.banking.domain.card.source.add.insertnewcard.interactors.state.InsertNewCardFormViewState
import mobile.banking.domain.card.source.add.insertnewcard.interactors.state.InsertNewCardStateEvent
import mobile.banking.domain.notebook.common.notebookCall
import mobile.banking.domain.state.DataState

/**
 * The name of a card's owner, as the bank knows it, for the new source card form.
 */
class GetSourceCardNameInteractor @Inject constructor(
    private val application: Application,
    private val repository: InquiryCardOwnerNameRepository,
) {
    /**
     * The request entity goes to inquiryCardOwnerName as given, and the response is wrapped
     * unchanged in the success state. This call passes null where other callers give notebookCall
     * a loading state.
     */
    fun fetchSourceCardName(
        sourceCardRequestDomainEntity: InquiryCardOwnerNameRequestDomainEntity,
        stateEvent: InsertNewCardStateEvent.GetSourceCardNameEvent,
    ): Flow<DataState<InsertNewCardFormViewState>> = notebookCall(
        application, null, InsertNewCardFormViewState.InquirySourceCardNameError,
        { repository.inquiryCardOwnerName(sourceCardRequestDomainEntity) },
    ) { InsertNewCardFormViewState.InquirySourceCardNameSuccess(it) }
}
