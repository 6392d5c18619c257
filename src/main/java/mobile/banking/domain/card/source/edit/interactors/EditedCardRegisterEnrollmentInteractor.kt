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
 * Starts an edited card's registration in the Shaparak hub (the card is given on the hub's page):
 * the bank gives the transaction and the page.
 */
class EditedCardRegisterEnrollmentInteractor @Inject constructor(
    private val application: Application,
    private val repository: SourceCardRepository,
) {
    fun fetchCardEnrollment(
        stateEvent: EditSourceCardStateEvent.RegisterEnrollmentEvent,
        callbackUrl: String,
    ): Flow<DataState<EditSourceCardViewState>> = notebookCall(
        application, EditSourceCardViewState.RegisterEnrollmentLoading, EditSourceCardViewState.RegisterEnrollmentError,
        { repository.cardEnrollment(null, callbackUrl) },
    ) { EditSourceCardViewState.RegisterEnrollmentSuccess(it) }
}
