/*
 * Asks the inquiry repository for a card holder's name. On success it passes the answer to the
 * add-or-edit screen as InquiryCardOwnerNameSuccess.
 */
package mobile.banking.domain.notebook.destinationcard.interactors.upsert.inquiryname

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import mobile.banking.data.card.inquiryname.repository.InquiryCardOwnerNameRepository
import mobile.banking.data.common.api.Result
import mobile.banking.domain.notebook.destinationcard.interactors.upsert.state.DestinationCardUpsertStateEvent
import mobile.banking.domain.notebook.destinationcard.interactors.upsert.state.DestinationCardUpsertViewState
import mobile.banking.domain.state.DataState

/**
 * The holder's name of the card typed on the add-or-edit screen; a failed inquiry leaves the name to the user.
 */
class InquiryCardOwnerNameInteractor @Inject constructor(
    private val repository: InquiryCardOwnerNameRepository,
) {
    /**
     * No loading state is emitted, so the inquiry runs without a progress state on the screen.
     */
    operator fun invoke(stateEvent: DestinationCardUpsertStateEvent.GetCardOwnerNameEvent): Flow<DataState<DestinationCardUpsertViewState>> = flow {
        val result = repository.inquiryCardOwnerName(stateEvent.request)
        // Error and Loading results end the flow with no emission at all, not even an error
        // message.
        if (result is Result.Success)
            emit(DataState.data(DestinationCardUpsertViewState.InquiryCardOwnerNameSuccess(result.data)))
    }
}
