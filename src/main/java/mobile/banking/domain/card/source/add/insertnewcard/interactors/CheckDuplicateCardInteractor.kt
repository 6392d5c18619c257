/*
 * Reports whether a card number is already among the customer's source cards. It does this by
 * fetching the bank's whole list and checking it on the device.
 */
package mobile.banking.domain.card.source.add.insertnewcard.interactors

import android.app.Application
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import mobile.banking.data.card.common.repository.SourceCardRepository
import mobile.banking.domain.card.source.add.insertnewcard.interactors.state.InsertNewCardFormViewState
import mobile.banking.domain.card.source.add.insertnewcard.interactors.state.InsertNewCardStateEvent
import mobile.banking.domain.notebook.common.notebookCall
import mobile.banking.domain.state.DataState

/**
 * Whether a card number is in the customer's source card notebook already, from the bank's list.
 */
class CheckDuplicateCardInteractor @Inject constructor(
    private val application: Application,
    private val repository: SourceCardRepository,
) {
    /**
     * Both the loading state and the error state are null here. The check is a key lookup in
     * cardList, so a response with no cardList gives isDuplicate false. A number already listed as
     * a key gives true.
     */
    fun checkDuplicateCardNumber(card: String?, stateEvent: InsertNewCardStateEvent.CheckCardNumberISDuplicate): Flow<DataState<InsertNewCardFormViewState>> = notebookCall(
        application, null, null,
        { repository.getSourceCards() },
    ) { InsertNewCardFormViewState.CheckDuplicateCardNumber(it.cardList?.containsKey(card) == true) }
}
