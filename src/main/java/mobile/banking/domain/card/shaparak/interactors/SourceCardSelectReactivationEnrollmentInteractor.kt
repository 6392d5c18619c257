/*
 * Starts a source card's hub reactivation from either the card selector or the card tab, with one
 * overload for each. Both overloads call the bank's reactivationEnrollment with the card number
 * and the screen's app URL pattern. Both wrap the response together with the same card in the
 * success state, so the next step still knows which card the hub page is for.
 */
package mobile.banking.domain.card.shaparak.interactors

import android.app.Application
import javax.inject.Inject
import mobile.banking.data.card.common.repository.SourceCardRepository
import mobile.banking.domain.card.common.interactors.common.state.SelectSourceCardViewState
import mobile.banking.domain.card.common.interactors.common.state.SourceCardSelectStateEvent
import mobile.banking.domain.card.common.interactors.common.state.TabCardStateEvent
import mobile.banking.domain.card.common.interactors.common.state.TabCardViewState
import mobile.banking.domain.notebook.common.notebookCall

/**
 * Starts a card's reactivation in the Shaparak hub: the bank gives the transaction and the hub's
 * page for the user.
 */
class SourceCardSelectReactivationEnrollmentInteractor @Inject constructor(
    private val application: Application,
    private val repository: SourceCardRepository,
) {
    fun reactivationEnrollment(stateEvent: SourceCardSelectStateEvent.CardReactivationEnrollmentStateEvent) = notebookCall(
        application, null, SelectSourceCardViewState.CardReactivationEnrollmentError,
        { repository.reactivationEnrollment(stateEvent.card.cardNumber, stateEvent.appUrlPattern) },
    ) { SelectSourceCardViewState.CardReactivationEnrollmentSuccess(it, stateEvent.card) }

    /**
     * Unlike the selector overload, which passes null, this overload passes CardEnrollmentLoading
     * to notebookCall.
     */
    fun reactivationEnrollment(stateEvent: TabCardStateEvent.CardReactivationEnrollmentStateEvent) = notebookCall(
        application, TabCardViewState.CardEnrollmentLoading, TabCardViewState.CardReactivationEnrollmentError,
        { repository.reactivationEnrollment(stateEvent.card.cardNumber, stateEvent.appUrlPattern) },
    ) { TabCardViewState.CardReactivationEnrollmentSuccess(it, stateEvent.card) }
}
