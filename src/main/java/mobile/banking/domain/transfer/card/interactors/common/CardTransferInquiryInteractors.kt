/*
 * Runs the inquiry step of a card transfer as a cold flow, with one interactor per destination
 * kind. Each interactor hands cardTransferInquiryFlow the Application, a deferred repository call
 * with its request unchanged, and a lambda that puts the answer into a single field of
 * CardTransferViewState. The shared flow emits loading, awaits the call, and then emits either
 * that view state with a Success dialog message or the error's user message.
 * CardTransferInquiryInteractors only bundles the three for injection.
 */
package mobile.banking.domain.transfer.card.interactors.common

import android.app.Application
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import mobile.banking.data.common.api.Result
import mobile.banking.data.transfer.card.model.tocard.CardToCardRequestDomainEntity
import mobile.banking.data.transfer.card.model.todeposit.CardToDepositRequestDomainEntity
import mobile.banking.data.transfer.card.model.tosheba.CardToIbanRequestDomainEntity
import mobile.banking.data.transfer.card.repository.CardTransferRepository
import mobile.banking.domain.account.login.interactors.userMessage
import mobile.banking.domain.state.DataState
import mobile.banking.domain.state.MessageType
import mobile.banking.domain.state.Response
import mobile.banking.domain.state.ResponseStateMessage
import mobile.banking.domain.state.UIComponentType
import mobile.banking.domain.transfer.card.interactors.common.state.inquiry.CardTransferInquiryStateEvent
import mobile.banking.domain.transfer.card.interactors.common.state.inquiry.CardTransferViewState

/**
 * The inquiries of the card transfer screen, one per destination kind.
 */
class CardTransferInquiryInteractors @Inject constructor(
    val cardToCardTransferInquiryInteractor: CardToCardTransferInquiryInteractor,
    val cardToDepositTransferInquiryInteractor: CardToDepositTransferInquiryInteractor,
    val cardToIbanTransferInquiryInteractor: CardToIbanTransferInquiryInteractor,
)

/**
 * One inquiry: loading, then its answer in a view state with a Success message (the screen goes on
 * to the confirmation), or the bank's error message.
 */
internal fun <T> cardTransferInquiryFlow(
    application: Application,
    call: suspend () -> Result<T>,
    toViewState: (T) -> CardTransferViewState,
): Flow<DataState<CardTransferViewState>> = flow {
    /**
     * Loading is emitted before the call suspends, so the screen has it while the request is in
     * flight.
     */
    emit(DataState.loading())
    /**
     * The call runs inside the flow builder, so it runs again on every collection; a second
     * collect sends a second inquiry.
     */
    when (val result = call()) {
        is Result.Success -> emit(
            DataState.data(
                toViewState(result.data),
                ResponseStateMessage(Response(null, UIComponentType.Dialog, MessageType.Success))
            )
        )
        is Result.Error -> emit(DataState.error(result.error.userMessage(application)))
        // Loading adds nothing here, so the earlier loading state stays the last emission.
        Result.Loading -> Unit
    }
}

class CardToCardTransferInquiryInteractor @Inject constructor(
    private val application: Application,
    private val repository: CardTransferRepository,
) {
    /**
     * The view state built below sets only cardToCardInquiryResponseDomainEntity; every other
     * field keeps the constructor's default.
     */
    fun fetchCardToCardInquiry(stateEvent: CardTransferInquiryStateEvent, domainEntity: CardToCardRequestDomainEntity) =
        cardTransferInquiryFlow(application, { repository.cardToCardInquiry(domainEntity) }) {
            CardTransferViewState(cardToCardInquiryResponseDomainEntity = it)
        }
}

class CardToDepositTransferInquiryInteractor @Inject constructor(
    private val application: Application,
    private val repository: CardTransferRepository,
) {
    /**
     * This follows the same path as the card inquiry, but the answer fills
     * cardToDepositInquiryResponseDomainEntity.
     */
    fun fetchCardToDepositInquiry(stateEvent: CardTransferInquiryStateEvent, domainEntity: CardToDepositRequestDomainEntity) =
        cardTransferInquiryFlow(application, { repository.cardToDepositInquiry(domainEntity) }) {
            CardTransferViewState(cardToDepositInquiryResponseDomainEntity = it)
        }
}

class CardToIbanTransferInquiryInteractor @Inject constructor(
    private val application: Application,
    private val repository: CardTransferRepository,
) {
    /**
     * The IBAN inquiry goes to repository.cardToIbanInquiry and fills
     * cardToIbanInquiryResponseDomainEntity.
     */
    fun fetchCardToIbanInquiry(stateEvent: CardTransferInquiryStateEvent, domainEntity: CardToIbanRequestDomainEntity) =
        cardTransferInquiryFlow(application, { repository.cardToIbanInquiry(domainEntity) }) {
            CardTransferViewState(cardToIbanInquiryResponseDomainEntity = it)
        }
}
