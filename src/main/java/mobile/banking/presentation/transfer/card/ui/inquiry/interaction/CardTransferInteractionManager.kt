package mobile.banking.presentation.transfer.card.ui.inquiry.interaction

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import mobile.banking.data.card.common.model.SourceCardResponseDomainModel
import mobile.banking.domain.transfer.card.interactors.common.state.inquiry.CardTransferExtraViewState
import mobile.banking.domain.transfer.card.interactors.common.state.inquiry.CardTransferMainDestinationState
import mobile.banking.util.BinUtilExtra

/**
 * The inquiry screen's own state: the source card, whether the descriptions show, and the
 * destination kinds the source card offers (a card of another bank goes to cards only).
 */
class CardTransferInteractionManager(private val scope: CoroutineScope) {

    private val _sourceCard = MutableStateFlow<SourceCardResponseDomainModel?>(null)
    val sourceCard: StateFlow<SourceCardResponseDomainModel?> = _sourceCard

    private val _moreState = MutableStateFlow(CardTransferExtraViewState.HideViewState)
    val moreState: StateFlow<CardTransferExtraViewState> = _moreState

    val cardMainDestinationStates: Flow<List<CardTransferMainDestinationState>> = _sourceCard.map { card ->
        if (card == null || BinUtilExtra.cardIsBelongsToThisBank(card.cardNumber)) CardTransferMainDestinationState.entries
        else listOf(CardTransferMainDestinationState.ToCardState)
    }

    suspend fun setSourceCard(sourceCard: SourceCardResponseDomainModel) {
        _sourceCard.emit(sourceCard)
    }

    /**
     * Shows the descriptions (isMore true), hides them (false) or switches them (null).
     */
    suspend fun changeMoreState(isMore: Boolean? = null) {
        val show = isMore ?: (_moreState.value == CardTransferExtraViewState.HideViewState)
        _moreState.emit(if (show) CardTransferExtraViewState.ShowViewState else CardTransferExtraViewState.HideViewState)
    }
}
