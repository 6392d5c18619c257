/*
 * Starts a source card's hub registration from either the card selector or the card tab, with one
 * overload for each chosen by the state event's type. Each overload calls the bank's
 * cardEnrollment with the card's number and the screen's app URL pattern. The success state keeps
 * the response together with stateEvent.card for the step after the hub page.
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
 * Starts a card's registration in the Shaparak hub: the bank gives the transaction and the hub's
 * page for the user.
 */
class SourceCardSelectRegisterEnrollmentInteractor @Inject constructor(
    private val application: Application,
    private val repository: SourceCardRepository,
) {
    /**
     * The selector overload gives notebookCall null in the position where the tab overload gives
     * CardEnrollmentLoading. Each overload uses its own screen's CardRegisterEnrollmentError
     * state.
     */
    fun cardEnrollment(stateEvent: SourceCardSelectStateEvent.CardRegisterEnrollmentStateEvent) = notebookCall(
        application, null, SelectSourceCardViewState.CardRegisterEnrollmentError,
        { repository.cardEnrollment(stateEvent.card.cardNumber, stateEvent.appUrlPattern) },
    ) { SelectSourceCardViewState.CardRegisterEnrollmentSuccess(it, stateEvent.card) }

    fun cardEnrollment(stateEvent: TabCardStateEvent.CardRegisterEnrollmentStateEvent) = notebookCall(
        application, TabCardViewState.CardEnrollmentLoading, TabCardViewState.CardRegisterEnrollmentError,
        { repository.cardEnrollment(stateEvent.card.cardNumber, stateEvent.appUrlPattern) },
    ) { TabCardViewState.CardRegisterEnrollmentSuccess(it, stateEvent.card) }
}
