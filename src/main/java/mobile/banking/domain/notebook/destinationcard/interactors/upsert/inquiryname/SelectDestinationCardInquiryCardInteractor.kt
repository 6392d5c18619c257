package mobile.banking.domain.notebook.destinationcard.interactors.upsert.inquiryname

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import mobile.banking.data.card.inquiryname.repository.InquiryCardOwnerNameRepository
import mobile.banking.data.common.api.Result
import mobile.banking.domain.notebook.destinationcard.interactors.common.state.SelectDestinationCardStateEvent
import mobile.banking.domain.notebook.destinationcard.interactors.common.state.SelectDestinationCardViewState
import mobile.banking.domain.state.DataState

/**
 * The holder's name of a card typed in the picker. A failed inquiry says nothing: the card is then saved under
 * the unknown name.
 */
class SelectDestinationCardInquiryCardInteractor @Inject constructor(
    private val repository: InquiryCardOwnerNameRepository,
) {
    operator fun invoke(stateEvent: SelectDestinationCardStateEvent.GetCardOwnerNameEvent): Flow<DataState<SelectDestinationCardViewState>> = flow {
        val result = repository.inquiryCardOwnerName(stateEvent.request)
        if (result is Result.Success)
            emit(DataState.data(SelectDestinationCardViewState.InquiryCardOwnerNameSuccess(result.data)))
    }
}
