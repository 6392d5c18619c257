/*
 * Sends a changed source card to the bank's editSourceCard. Through notebookCall it maps the call
 * to EditSourceCardLoading, EditSourceCardError, or EditSourceCardSuccess carrying the bank's
 * response.
 */
package mobile.banking.domain.card.source.edit.interactors

import android.app.Application
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import mobile.banking.data.card.common.repository.SourceCardRepository
import mobile.banking.domain.card.source.edit.interactors.state.EditSourceCardStateEvent
import mobile.banking.domain.card.source.edit.interactors.state.EditSourceCardViewState
import mobile.banking.domain.state.DataState
import mobile.banking.data.card.shaparak.model.ShaparakEditSourceCardRequestDomainEntity
import mobile.banking.domain.notebook.common.notebookCall

/**
 * Changes a source card's name and expiry in its notebook entry at the bank.
 */
class EditSourceCardInteractor @Inject constructor(
    private val application: Application,
    private val repository: SourceCardRepository,
) {
    /**
     * The request entity is passed on unchanged. Unlike the add-to-notebook path, this one gives
     * notebookCall a loading state, and its success state keeps the response rather than dropping
     * it.
     */
    fun editCard(
        request: ShaparakEditSourceCardRequestDomainEntity,
        stateEvent: EditSourceCardStateEvent.EditSourceCardEvent,
    ): Flow<DataState<EditSourceCardViewState>> = notebookCall(
        application, EditSourceCardViewState.EditSourceCardLoading, EditSourceCardViewState.EditSourceCardError,
        { repository.editSourceCard(request) },
    ) { EditSourceCardViewState.EditSourceCardSuccess(it) }
}
