package mobile.banking.domain.card.shaparak.interactors

import android.app.Application
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import mobile.banking.data.card.common.repository.SourceCardRepository
import mobile.banking.domain.card.source.add.insertnewcard.interactors.state.InsertNewCardFormViewState
import mobile.banking.domain.card.source.add.insertnewcard.interactors.state.InsertNewCardStateEvent
import mobile.banking.domain.notebook.common.notebookCall
import mobile.banking.domain.state.DataState

/**
 * Starts a new card's registration in the Shaparak hub from the new source card form (the card is
 * given on the hub's page): the bank gives the transaction and the page.
 */
class CardEnrollmentInteractor @Inject constructor(
    private val application: Application,
    private val repository: SourceCardRepository,
) {
    fun fetchCardEnrollment(stateEvent: InsertNewCardStateEvent.ShaparakCardEnrollment, appUrl: String): Flow<DataState<InsertNewCardFormViewState>> = notebookCall(
        application, null, InsertNewCardFormViewState.ShaparakEnrollmentError,
        { repository.cardEnrollment(null, appUrl) },
    ) { InsertNewCardFormViewState.ShaparakEnrollment(it) }
}
