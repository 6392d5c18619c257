/*
 * Runs the confirmation of a card transfer, and the requests for its second PIN, as flows of
 * DataState for the card transfer screen. Each of the four confirm interactors builds a receipt
 * from its request. It then hands the receipt and its repository call to cardTransferConfirmFlow,
 * which emits loading, runs the call, stores the receipt as done or failed and emits the result.
 * The three OTP interactors share cardTransferOtpFlow in the same way.
 * CardTransferConfirmInteractors only gathers the seven interactors for injection.
 */
package mobile.banking.domain.transfer.card.interactors.common

import android.app.Application
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.util.UUID
import mobile.banking.data.common.api.Result
import mobile.banking.data.transfer.card.cache.abstraction.CardTransferReportCacheDataSource
import mobile.banking.data.transfer.card.enums.CardTransferState
import mobile.banking.data.transfer.card.enums.CardTransferType
import mobile.banking.data.transfer.card.model.common.CardTransferReportDomainEntity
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
import mobile.banking.session.SessionData
import mobile.banking.util.Log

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
 * Either way the receipt is kept (done or failed) under the request's id, which the error names.
 */
internal fun cardTransferConfirmFlow(
    application: Application,
    cache: CardTransferReportCacheDataSource,
    receipt: CardTransferReportDomainEntity,
    call: suspend () -> Result<CardTransferConfirmResponseDomainEntity>,
    toViewState: (CardTransferConfirmResponseDomainEntity) -> CardTransferConfirmViewState,
): Flow<DataState<CardTransferConfirmViewState>> = flow {
    /**
     * The loading emission comes first, so DataChannelManager marks the event as loading before
     * the call suspends.
     */
    emit(DataState.loading(CardTransferConfirmViewState.SendConfirmLoading))
    when (val result = call()) {
        is Result.Success -> {
            // The receipt is changed in place and then stored. It is built when the fetch method
            // is called, so collecting the same flow twice would edit one object.
            keep(cache, receipt.apply {
                // A non-null clientRequestId from the answer replaces the local UUID as reportId.
                // A null one keeps the UUID.
                result.data.clientRequestId?.let { reportId = it }
                referenceNumber = result.data.referenceNumber
                transactionId = result.data.transactionId
                transactionDate = result.data.transactionDate
                // The state is stored as the enum's ordinal, as the transfer type is, so
                // reordering CardTransferState changes what stored receipts mean.
                state = CardTransferState.Success.ordinal
            })
            // This is emitted only after keep returns. keep swallows its own failure, so a cache
            // problem does not stop a successful answer from reaching the screen.
            emit(DataState.data(toViewState(result.data)))
        }
        is Result.Error -> {
            // A failed confirmation still leaves a receipt, marked TransactionFail. It stays under
            // the UUID reportId, because clientRequestId is only read on success.
            keep(cache, receipt.apply { state = CardTransferState.TransactionFail.ordinal })
            // DataState.error shows the message in a Dialog by default. The DataState also carries
            // SendConfirmError, which names the stored failed receipt.
            emit(DataState.error(result.error.userMessage(application), CardTransferConfirmViewState.SendConfirmError(receipt.reportId)))
        }
        // For Result.Loading nothing more is emitted. The flow ends after its loading emission,
        // and DataChannelManager's onCompletion clears the flag.
        Result.Loading -> Unit
    }
}

/**
 * The receipt of a card transfer from the source card to the destination (a card, deposit or IBAN
 * by transferType), of the session's customer.
 */
internal fun cardTransferReceipt(
    transferType: CardTransferType,
    sourceCard: String?,
    destination: String?,
    amount: Long?,
    sourceDescription: String?,
    destinationDescription: String?,
) = CardTransferReportDomainEntity(
    reportId = UUID.randomUUID().toString(),
    sourceCardNumber = sourceCard,
    destinationCardNumber = destination.takeIf { transferType == CardTransferType.CardToCardConfirm },
    destinationDepositNumber = destination.takeIf { transferType == CardTransferType.CardToDepositConfirm },
    destIban = destination.takeIf { transferType == CardTransferType.CardToIbanConfirm },
    amount = amount?.toString(),
    transferFromDesc = sourceDescription,
    transferToDesc = destinationDescription,
    transferType = transferType.ordinal,
    customerNumber = SessionData.customerNumber,
)

private suspend fun keep(cache: CardTransferReportCacheDataSource, receipt: CardTransferReportDomainEntity) {
    // Any exception from insertReport is logged by its message under the CardTransferReceipt tag
    // and dropped, so the caller goes on to emit its result.
    runCatching { cache.insertReport(receipt) }.onFailure { Log.e("CardTransferReceipt", it.message) }
}

/**
 * One second PIN's request: loading, then sent (the user types it) or refused with the bank's
 * message.
 */
internal fun cardTransferOtpFlow(
    application: Application,
    call: suspend () -> Result<Long?>,
): Flow<DataState<CardTransferConfirmViewState>> = flow {
    // Has the same shape as the confirm flow, but nothing is stored.
    emit(DataState.loading(CardTransferConfirmViewState.SecondPinLoading))
    // The Long returned by the call is not read. Any success gives the same
    // SecondPinSuccess(false, null).
    when (val result = call()) {
        is Result.Success -> emit(DataState.data(CardTransferConfirmViewState.SecondPinSuccess(false, null)))
        is Result.Error -> emit(DataState.error(result.error.userMessage(application), CardTransferConfirmViewState.SecondPinError))
        Result.Loading -> Unit
    }
}

class CardToDepositTransferConfirmInteractor @Inject constructor(
    private val application: Application,
    private val repository: CardTransferRepository,
    private val cache: CardTransferReportCacheDataSource,
) {
    fun fetchCardToDepositConfirm(stateEvent: CardTransferConfirmStateEvent, domainEntity: CardToDepositConfirmRequestDomainEntity) =
        cardTransferConfirmFlow(application, cache, with(domainEntity) {
            // CardToDepositConfirm puts destinationDepositNumber in the receipt's deposit field
            // only and leaves the other destination fields null. A null sourceCard gives a null
            // source number.
            cardTransferReceipt(CardTransferType.CardToDepositConfirm, sourceCard?.cardNumber, destinationDepositNumber, amount, sourceDescription, destinationDescription)
        }, { repository.cardToDepositConfirm(domainEntity) }) {
            CardTransferConfirmViewState.CardToDepositTransferSuccess(it)
        }
}

class CardToIbanTransferConfirmInteractor @Inject constructor(
    private val application: Application,
    private val repository: CardTransferRepository,
    private val cache: CardTransferReportCacheDataSource,
) {
    fun fetchCardToIbanConfirm(stateEvent: CardTransferConfirmStateEvent, cardToIbanConfirmRequest: CardToIbanConfirmRequestDomainEntity) =
        cardTransferConfirmFlow(application, cache, with(cardToIbanConfirmRequest) {
            // CardToIbanConfirm puts destinationIbanNumber in the receipt's destIban only.
            cardTransferReceipt(CardTransferType.CardToIbanConfirm, sourceCard?.cardNumber, destinationIbanNumber, amount, sourceDescription, destinationDescription)
        }, { repository.cardToIbanConfirm(cardToIbanConfirmRequest) }) {
            CardTransferConfirmViewState.CardToIbanTransferSuccess(it)
        }
}

class CardToCardByHubTransferConfirmInteractor @Inject constructor(
    private val application: Application,
    private val repository: CardTransferRepository,
    private val cache: CardTransferReportCacheDataSource,
) {
    fun fetchCardToCardByHubConfirm(stateEvent: CardTransferConfirmStateEvent, hubCardToCardConfirmRequest: HubCardToCardConfirmRequestDomainEntity) =
        cardTransferConfirmFlow(application, cache, with(hubCardToCardConfirmRequest) {
            // The hub request names its source by sourcePan rather than a sourceCard object. It is
            // stored as CardToCardConfirm, like the customer card-to-card request.
            cardTransferReceipt(CardTransferType.CardToCardConfirm, sourcePan, destinationNumber, amount, sourceDescription, destinationDescription)
        }, { repository.cardToCardByHubConfirm(hubCardToCardConfirmRequest) }) {
            CardTransferConfirmViewState.HubCardToCardTransferSuccess(it)
        }
}

class CardToCardTransferConfirmInteractor @Inject constructor(
    private val application: Application,
    private val repository: CardTransferRepository,
    private val cache: CardTransferReportCacheDataSource,
) {
    fun fetchCardToCardConfirm(stateEvent: CardTransferConfirmStateEvent, customerCardToCardConfirmRequest: CustomerCardToCardConfirmRequestDomainEntity) =
        cardTransferConfirmFlow(application, cache, with(customerCardToCardConfirmRequest) {
            // Uses the same receipt type as the hub confirmation. Only the success view state,
            // OperationCardToCardTransferSuccess, tells the two apart.
            cardTransferReceipt(CardTransferType.CardToCardConfirm, sourceCard?.cardNumber, destinationNumber, amount, sourceDescription, destinationDescription)
        }, { repository.cardToCardConfirm(customerCardToCardConfirmRequest) }) {
            CardTransferConfirmViewState.OperationCardToCardTransferSuccess(it)
        }
}

class CardTransferHarim1OTPInteractor @Inject constructor(
    private val application: Application,
    private val repository: CardTransferRepository,
) {
    /**
     * Requests the second PIN for the customer card-to-card event through harimV1Otp.
     */
    fun requestHarim1OTP(stateEvent: CardTransferConfirmStateEvent.CustomerCardToCardSecondPinStateEvent) =
        cardTransferOtpFlow(application) { repository.harimV1Otp(stateEvent.request) }
}

class CardTransferHarim2OTPInteractor @Inject constructor(
    private val application: Application,
    private val repository: CardTransferRepository,
) {
    /**
     * Requests the second PIN for the operation card-to-card event through harimV2Otp.
     */
    fun requestHarim2OTP(stateEvent: CardTransferConfirmStateEvent.OperationCardToCardSecondPinStateEvent) =
        cardTransferOtpFlow(application) { repository.harimV2Otp(stateEvent.request) }
}

class CardTransferShaparakOTPInteractor @Inject constructor(
    private val application: Application,
    private val repository: CardTransferRepository,
) {
    /**
     * Requests the second PIN for the hub card-to-card event through shaparakOtp.
     */
    fun requestShaparakOTP(stateEvent: CardTransferConfirmStateEvent.HubCardToCardSecondPinConfirmStateEvent) =
        cardTransferOtpFlow(application) { repository.shaparakOtp(stateEvent.request) }
}
