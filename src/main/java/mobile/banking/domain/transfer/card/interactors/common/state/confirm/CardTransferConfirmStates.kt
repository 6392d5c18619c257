package mobile.banking.domain.transfer.card.interactors.common.state.confirm

import mobile.banking.data.transfer.card.model.common.CardTransferConfirmResponseDomainEntity
import mobile.banking.data.transfer.card.model.common.CardTransferOtpRequestDomainEntity
import mobile.banking.data.transfer.card.model.tocard.CustomerCardToCardConfirmRequestDomainEntity
import mobile.banking.data.transfer.card.model.tocard.HubCardToCardConfirmRequestDomainEntity
import mobile.banking.data.transfer.card.model.todeposit.CardToDepositConfirmRequestDomainEntity
import mobile.banking.data.transfer.card.model.tosheba.CardToIbanConfirmRequestDomainEntity
import mobile.banking.domain.state.StateEvent

/**
 * The confirmation of a card transfer (by destination kind, and card to card by the bank or by the
 * Shaparak hub) and the one-time second PIN it may ask for first.
 */
sealed class CardTransferConfirmStateEvent : StateEvent {
    data class CardToDepositConfirmStateEvent(val cardToDepositConfirmRequestDomainEntity: CardToDepositConfirmRequestDomainEntity) :
        CardTransferConfirmStateEvent()

    data class CardToIbanConfirmStateEvent(val cardToIbanConfirmRequest: CardToIbanConfirmRequestDomainEntity) :
        CardTransferConfirmStateEvent()

    data class HubCardToCardConfirmStateEvent(val hubCardToCardConfirmRequest: HubCardToCardConfirmRequestDomainEntity) :
        CardTransferConfirmStateEvent()

    data class OperationCardToCardConfirmStateEvent(val customerCardToCardConfirmRequest: CustomerCardToCardConfirmRequestDomainEntity) :
        CardTransferConfirmStateEvent()

    /** The second PIN of a transfer to a deposit or an IBAN (Harim, first version). */
    data class CustomerCardToCardSecondPinStateEvent(val request: CardTransferOtpRequestDomainEntity) : CardTransferConfirmStateEvent()

    /** The second PIN of a card to card transfer by the bank (Harim). */
    data class OperationCardToCardSecondPinStateEvent(val request: CardTransferOtpRequestDomainEntity) : CardTransferConfirmStateEvent()

    /** The second PIN of a card to card transfer by the Shaparak hub. */
    data class HubCardToCardSecondPinConfirmStateEvent(val request: CardTransferOtpRequestDomainEntity) : CardTransferConfirmStateEvent()
}

/**
 * What the confirm screen shows: the request on its way, the transfer done (its answer), a
 * refusal (with the request's id) or the second PIN's request.
 */
sealed class CardTransferConfirmViewState {
    data object None : CardTransferConfirmViewState()

    data object SendConfirmLoading : CardTransferConfirmViewState()

    data class CardToDepositTransferSuccess(val cardToDepositTransferResponse: CardTransferConfirmResponseDomainEntity) :
        CardTransferConfirmViewState()

    data class CardToIbanTransferSuccess(val cardToIbanTransferResponse: CardTransferConfirmResponseDomainEntity) :
        CardTransferConfirmViewState()

    data class HubCardToCardTransferSuccess(val hubCardToCardConfirmResponseDomainEntity: CardTransferConfirmResponseDomainEntity) :
        CardTransferConfirmViewState()

    data class OperationCardToCardTransferSuccess(val cardToCardConfirmResponseDomainEntity: CardTransferConfirmResponseDomainEntity) :
        CardTransferConfirmViewState()

    data class SendConfirmError(val recordId: String?) : CardTransferConfirmViewState()

    data object SecondPinLoading : CardTransferConfirmViewState()

    data object SecondPinError : CardTransferConfirmViewState()

    data class SecondPinSuccess(val autoFillUserInput: Boolean, val secondPin: String?) : CardTransferConfirmViewState()
}
