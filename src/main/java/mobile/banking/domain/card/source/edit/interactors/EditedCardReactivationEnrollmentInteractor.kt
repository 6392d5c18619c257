package mobile.banking.domain.card.source.edit.interactors

import android.app.Application
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import mobile.banking.data.card.common.repository.SourceCardRepository
import mobile.banking.domain.card.source.edit.interactors.state.EditSourceCardStateEvent
import mobile.banking.domain.card.source.edit.interactors.state.EditSourceCardViewState
import mobile.banking.domain.state.DataState
import mobile.banking.domain.notebook.common.notebookCall

/**
 * Starts an edited card's reactivation in the Shaparak hub (the card is given on the hub's page):
 * the bank gives the transaction and the page.
 */
class EditedCardReactivationEnrollmentInteractor @Inject constructor(
    private val application: Application,
    private val repository: SourceCardRepository,
) {
    fun fetchReactivation(
        stateEvent: EditSourceCardStateEvent.ReactivationEnrollmentEvent,
        callbackUrl: String,
    ): Flow<DataState<EditSourceCardViewState>> = notebookCall(
        application, EditSourceCardViewState.ReactivationEnrollmentLoading, EditSourceCardViewState.ReactivationEnrollmentError,
        { repository.reactivationEnrollment(null, callbackUrl) },
    ) { EditSourceCardViewState.ReactivationEnrollmentSuccess(it) }
}
