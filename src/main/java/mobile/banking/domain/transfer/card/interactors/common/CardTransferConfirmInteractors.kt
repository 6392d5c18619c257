package mobile.banking.domain.transfer.card.interactors.common

import android.app.Application
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import mobile.banking.data.common.api.Result
import mobile.banking.data.transfer.card.model.common.CardTransferConfirmResponseDomainEntity
import mobile.banking.data.transfer.card.model.common.CardTransferOtpRequestDomainEntity
import mobile.banking.data.transfer.card.model.tocard.CustomerCardToCardConfirmRequestDomainEntity
import mobile.banking.data.transfer.card.model.tocard.HubCardToCardConfirmRequestDomainEntity
import mobile.banking.data.transfer.card.model.todeposit.CardToDepositConfirmRequestDomainEntity
import mobile.banking.data.transfer.card.model.tosheba.CardToIbanConfirmRequestDomainEntity
import mobile.banking.data.transfer.card.repository.CardTransferRepository
import mobile.banking.domain.account.login.interactors.userMessage
import mobile.banking.domain.state.DataState
import mobile.banking.domain.transfer.card.interactors.common.state.confirm.CardTransferConfirmStateEvent
import mobile.banking.domain.transfer.card.interactors.common.state.confirm.CardTransferConfirmViewState

/**
 * The confirmations of the card transfer screen and the second PIN's requests before them.
 */
class CardTransferConfirmInteractors @Inject constructor(
    val cardToDepositTransferConfirmInteractor: CardToDepositTransferConfirmInteractor,
    val cardToIbanTransferConfirmInteractor: CardToIbanTransferConfirmInteractor,
    val cardToCardByHubTransferConfirmInteractor: CardToCardByHubTransferConfirmInteractor,
    val cardToCardTransferConfirmInteractor: CardToCardTransferConfirmInteractor,
    val cardTransferHarim1OTPInteractor: CardTransferHarim1OTPInteractor,
    val cardTransferHarim2OTPInteractor: CardTransferHarim2OTPInteractor,
    val cardTransferShaparakOTPInteractor: CardTransferShaparakOTPInteractor,
)

/**
 * One confirmation: loading, then the transfer done, or the bank's error with SendConfirmError.
 */
internal fun cardTransferConfirmFlow(
    application: Application,
    call: suspend () -> Result<CardTransferConfirmResponseDomainEntity>,
    toViewState: (CardTransferConfirmResponseDomainEntity) -> CardTransferConfirmViewState,
): Flow<DataState<CardTransferConfirmViewState>> = flow {
    emit(DataState.loading(CardTransferConfirmViewState.SendConfirmLoading))
    when (val result = call()) {
        is Result.Success -> emit(DataState.data(toViewState(result.data)))
        is Result.Error -> emit(
            DataState.error(result.error.userMessage(application), CardTransferConfirmViewState.SendConfirmError(null))
        )
        Result.Loading -> Unit
    }
}

/**
 * One second PIN's request: loading, then sent (the user types it) or refused with the bank's
 * message.
 */
internal fun cardTransferOtpFlow(
    application: Application,
    call: suspend () -> Result<Long?>,
): Flow<DataState<CardTransferConfirmViewState>> = flow {
    emit(DataState.loading(CardTransferConfirmViewState.SecondPinLoading))
    when (val result = call()) {
        is Result.Success -> emit(DataState.data(CardTransferConfirmViewState.SecondPinSuccess(false, null)))
        is Result.Error -> emit(DataState.error(result.error.userMessage(application), CardTransferConfirmViewState.SecondPinError))
        Result.Loading -> Unit
    }
}

class CardToDepositTransferConfirmInteractor @Inject constructor(
    private val application: Application,
    private val repository: CardTransferRepository,
) {
    fun fetchCardToDepositConfirm(stateEvent: CardTransferConfirmStateEvent, domainEntity: CardToDepositConfirmRequestDomainEntity) =
        cardTransferConfirmFlow(application, { repository.cardToDepositConfirm(domainEntity) }) {
            CardTransferConfirmViewState.CardToDepositTransferSuccess(it)
        }
}

class CardToIbanTransferConfirmInteractor @Inject constructor(
    private val application: Application,
    private val repository: CardTransferRepository,
) {
    fun fetchCardToIbanConfirm(stateEvent: CardTransferConfirmStateEvent, cardToIbanConfirmRequest: CardToIbanConfirmRequestDomainEntity) =
        cardTransferConfirmFlow(application, { repository.cardToIbanConfirm(cardToIbanConfirmRequest) }) {
            CardTransferConfirmViewState.CardToIbanTransferSuccess(it)
        }
}

class CardToCardByHubTransferConfirmInteractor @Inject constructor(
    private val application: Application,
    private val repository: CardTransferRepository,
) {
    fun fetchCardToCardByHubConfirm(stateEvent: CardTransferConfirmStateEvent, hubCardToCardConfirmRequest: HubCardToCardConfirmRequestDomainEntity) =
        cardTransferConfirmFlow(application, { repository.cardToCardByHubConfirm(hubCardToCardConfirmRequest) }) {
            CardTransferConfirmViewState.HubCardToCardTransferSuccess(it)
        }
}

class CardToCardTransferConfirmInteractor @Inject constructor(
    private val application: Application,
    private val repository: CardTransferRepository,
) {
    fun fetchCardToCardConfirm(stateEvent: CardTransferConfirmStateEvent, customerCardToCardConfirmRequest: CustomerCardToCardConfirmRequestDomainEntity) =
        cardTransferConfirmFlow(application, { repository.cardToCardConfirm(customerCardToCardConfirmRequest) }) {
            CardTransferConfirmViewState.OperationCardToCardTransferSuccess(it)
        }
}

class CardTransferHarim1OTPInteractor @Inject constructor(
    private val application: Application,
    private val repository: CardTransferRepository,
) {
    fun requestHarim1OTP(stateEvent: CardTransferConfirmStateEvent.CustomerCardToCardSecondPinStateEvent) =
        cardTransferOtpFlow(application) { repository.harimV1Otp(stateEvent.request) }
}

class CardTransferHarim2OTPInteractor @Inject constructor(
    private val application: Application,
    private val repository: CardTransferRepository,
) {
    fun requestHarim2OTP(stateEvent: CardTransferConfirmStateEvent.OperationCardToCardSecondPinStateEvent) =
        cardTransferOtpFlow(application) { repository.harimV2Otp(stateEvent.request) }
}

class CardTransferShaparakOTPInteractor @Inject constructor(
    private val application: Application,
    private val repository: CardTransferRepository,
) {
    fun requestShaparakOTP(stateEvent: CardTransferConfirmStateEvent.HubCardToCardSecondPinConfirmStateEvent) =
        cardTransferOtpFlow(application) { repository.shaparakOtp(stateEvent.request) }
}
