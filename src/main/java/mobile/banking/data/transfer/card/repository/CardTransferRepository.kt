/*
 * Turns domain requests into API bodies and runs each web service call on the IO dispatcher
 * through safeApiDataSourceCall. It then maps each answer back into a domain model. Each transfer
 * follows the same order. First comes the inquiry, which yields a transactionId and the owner's
 * name. A second PIN can then be requested. Last comes the confirm, which must carry that
 * transactionId. Every call sends headerMap(application) as its headers. Card numbers pass through
 * digits, but deposit and IBAN numbers go out as given.
 */
package mobile.banking.data.transfer.card.repository

import android.app.Application
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import mobile.banking.data.common.di.coroutine.IoDispatcher
import mobile.banking.data.transfer.card.api.abstraction.common.HarimOtpWebService
import mobile.banking.data.transfer.card.api.abstraction.tocard.CardToCardTransferWebService
import mobile.banking.data.transfer.card.api.abstraction.todeposit.CardToDepositTransferWebService
import mobile.banking.data.transfer.card.api.abstraction.tosheba.CardToIbanTransferWebService
import mobile.banking.data.transfer.card.api.model.common.CardTransferConfirmResponseApiEntity
import mobile.banking.data.transfer.card.api.model.common.CardTransferSourceCardApiEntity
import mobile.banking.data.transfer.card.api.model.common.HarimOtpV1RequestApiEntity
import mobile.banking.data.transfer.card.api.model.common.HarimOtpV2RequestApiEntity
import mobile.banking.data.transfer.card.api.model.common.ShaparakOtpRequestApiEntity
import mobile.banking.data.transfer.card.api.model.tocard.CardToCardByShaparakHubConfirmRequestApiEntity
import mobile.banking.data.transfer.card.api.model.tocard.CardToCardConfirmRequestApiEntity
import mobile.banking.data.transfer.card.api.model.tocard.CardToCardInquiryRequestApiEntity
import mobile.banking.data.transfer.card.api.model.todeposit.CardToDepositConfirmRequestApiEntity
import mobile.banking.data.transfer.card.api.model.todeposit.CardToDepositInquiryRequestApiEntity
import mobile.banking.data.transfer.card.api.model.tosheba.CardToIbanConfirmRequestApiEntity
import mobile.banking.data.transfer.card.api.model.tosheba.CardToIbanInquiryRequestApiEntity
import mobile.banking.data.transfer.card.model.common.CardTransferConfirmResponseDomainEntity
import mobile.banking.data.transfer.card.model.common.CardTransferOtpRequestDomainEntity
import mobile.banking.data.transfer.card.model.common.CardTransferSourceCardDomainEntity
import mobile.banking.data.transfer.card.model.tocard.CardToCardInquiryResponseDomainEntity
import mobile.banking.data.transfer.card.model.tocard.CardToCardRequestDomainEntity
import mobile.banking.data.transfer.card.model.tocard.CustomerCardToCardConfirmRequestDomainEntity
import mobile.banking.data.transfer.card.model.tocard.HubCardToCardConfirmRequestDomainEntity
import mobile.banking.data.transfer.card.model.todeposit.CardToDepositConfirmRequestDomainEntity
import mobile.banking.data.transfer.card.model.todeposit.CardToDepositInquiryResponseDomainEntity
import mobile.banking.data.transfer.card.model.todeposit.CardToDepositRequestDomainEntity
import mobile.banking.data.transfer.card.model.tosheba.CardToIbanConfirmRequestDomainEntity
import mobile.banking.data.transfer.card.model.tosheba.CardToIbanInquiryResponseDomainEntity
import mobile.banking.data.transfer.card.model.tosheba.CardToIbanRequestDomainEntity
import mobile.banking.data.util.headerMap
import mobile.banking.data.util.safeApiDataSourceCall
import mobile.banking.util.TextUtil

/**
 * The card transfers of the card services: the inquiry of a destination (card, deposit or IBAN),
 * the second PIN's request and the confirmation. Card numbers go out in digits only.
 */
class CardTransferRepository @Inject constructor(
    private val application: Application,
    private val toCardWebService: CardToCardTransferWebService,
    private val toDepositWebService: CardToDepositTransferWebService,
    private val toIbanWebService: CardToIbanTransferWebService,
    private val otpWebService: HarimOtpWebService,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) {
    /**
     * transferByHub == true turns a missing value into false, so the domain field is never null.
     * Which confirm follows depends on this field: false leads to cardToCardConfirm and true leads
     * to cardToCardByHubConfirm.
     */
    suspend fun cardToCardInquiry(request: CardToCardRequestDomainEntity) = safeApiDataSourceCall(ioDispatcher) {
        // Both the source and the destination PAN are reduced with digits before sending.
        toCardWebService.cardToCardInquiryService(
            headerMap(application),
            CardToCardInquiryRequestApiEntity(
                digits(request.sourcePan), digits(request.destinationNumber), request.amount,
                request.shaparakHubCardIndex, request.isOutOfBank,
            )
        ).run { CardToCardInquiryResponseDomainEntity(transactionId, destinationCardOwnerName, transferByHub == true) }
    }

    /**
     * Only the source card number is reduced; the returned transactionId is the one
     * cardToDepositConfirm needs.
     */
    suspend fun cardToDepositInquiry(request: CardToDepositRequestDomainEntity) = safeApiDataSourceCall(ioDispatcher) {
        toDepositWebService.transferCardToDepositInquiryService(
            headerMap(application),
            CardToDepositInquiryRequestApiEntity(digits(request.sourceNumber), request.destinationDepositNumber, request.amount)
        ).run { CardToDepositInquiryResponseDomainEntity(transactionId, destinationDepositOwnerName) }
    }

    /**
     * Only the source card number is reduced; the returned transactionId is the one
     * cardToIbanConfirm needs.
     */
    suspend fun cardToIbanInquiry(request: CardToIbanRequestDomainEntity) = safeApiDataSourceCall(ioDispatcher) {
        toIbanWebService.transferCardToIbanInquiryService(
            headerMap(application),
            CardToIbanInquiryRequestApiEntity(digits(request.sourceNumber), request.destinationIbanNumber, request.amount)
        ).run { CardToIbanInquiryResponseDomainEntity(transactionId, destinationIbanOwnerName) }
    }

    /**
     * Direct card to card confirm. The source card's number, CVV2, second PIN and expiry go in a
     * nested sourceCard built by sourceCard.
     */
    suspend fun cardToCardConfirm(request: CustomerCardToCardConfirmRequestDomainEntity) = safeApiDataSourceCall(ioDispatcher) {
        toCardWebService.cardToCardConfirmService(
            headerMap(application),
            CardToCardConfirmRequestApiEntity(
                request.transactionId, sourceCard(request.sourceCard), digits(request.destinationNumber), request.amount,
                request.sourceDescription, request.destinationDescription,
            )
        ).toDomain()
    }

    /**
     * Hub confirm. The secrets are top-level fields here, and pin2 is sent as an Int.
     * shaparakHubCardIndex is sent as given, while both PANs are reduced to digits.
     */
    suspend fun cardToCardByHubConfirm(request: HubCardToCardConfirmRequestDomainEntity) = safeApiDataSourceCall(ioDispatcher) {
        toCardWebService.cardToCardByShaparakHubConfirmService(
            headerMap(application),
            CardToCardByShaparakHubConfirmRequestApiEntity(
                request.transactionId, digits(request.sourcePan), request.shaparakHubCardIndex, request.cvv2, request.pin2,
                request.expireDate, digits(request.destinationNumber), request.amount, request.sourceDescription,
                request.destinationDescription,
            )
        ).toDomain()
    }

    /**
     * The deposit number is not reduced, unlike the source card inside sourceCard.
     */
    suspend fun cardToDepositConfirm(request: CardToDepositConfirmRequestDomainEntity) = safeApiDataSourceCall(ioDispatcher) {
        toDepositWebService.transferCardToDepositConfirmService(
            headerMap(application),
            CardToDepositConfirmRequestApiEntity(
                request.transactionId, sourceCard(request.sourceCard), request.destinationDepositNumber, request.amount,
                request.sourceDescription, request.destinationDescription,
            )
        ).toDomain()
    }

    suspend fun cardToIbanConfirm(request: CardToIbanConfirmRequestDomainEntity) = safeApiDataSourceCall(ioDispatcher) {
        toIbanWebService.transferCardToIbanConfirmService(
            headerMap(application),
            CardToIbanConfirmRequestApiEntity(
                request.transactionId, sourceCard(request.sourceCard), request.destinationIbanNumber, request.amount,
                request.sourceDescription, request.destinationDescription,
            )
        ).toDomain()
    }

    /**
     * Second PIN for a transfer from a card to a deposit or IBAN. It sends only the source card
     * and the amount, so destinationNumber and transactionId are not used. The result is
     * expireTime, the PIN's lifetime in milliseconds, which may be null.
     */
    suspend fun harimV1Otp(request: CardTransferOtpRequestDomainEntity) = safeApiDataSourceCall(ioDispatcher) {
        otpWebService.harimOtpV1Service(headerMap(application), HarimOtpV1RequestApiEntity(digits(request.sourceCardNumber), request.amount))
            .expireTime
    }

    /**
     * Second PIN for card to card. It sends both PANs as digits and the amount, but no
     * transactionId.
     */
    suspend fun harimV2Otp(request: CardTransferOtpRequestDomainEntity) = safeApiDataSourceCall(ioDispatcher) {
        otpWebService.harimOtpV2Service(
            headerMap(application),
            HarimOtpV2RequestApiEntity(digits(request.sourceCardNumber), digits(request.destinationNumber), request.amount)
        ).expireTime
    }

    /**
     * Second PIN for a hub transfer. It needs the inquiry's transactionId together with the source
     * card and the amount; the destination is not sent.
     */
    suspend fun shaparakOtp(request: CardTransferOtpRequestDomainEntity) = safeApiDataSourceCall(ioDispatcher) {
        otpWebService.shaparakOtpService(
            headerMap(application),
            ShaparakOtpRequestApiEntity(request.transactionId, digits(request.sourceCardNumber), request.amount)
        ).expireTime
    }

    /**
     * A null input stays null; any other value goes through TextUtil.extractNumberFromString.
     */
    private fun digits(cardNumber: String?): String? = cardNumber?.let { TextUtil.extractNumberFromString(it) }

    /**
     * A null card does not fail; it yields an API entity whose four fields are all null.
     */
    private fun sourceCard(card: CardTransferSourceCardDomainEntity?) =
        CardTransferSourceCardApiEntity(digits(card?.cardNumber), card?.cvv2, card?.secondPin, card?.expireDate)

    /**
     * A field-for-field copy used by all four confirm calls; their response subclasses add no
     * fields.
     */
    private fun CardTransferConfirmResponseApiEntity.toDomain() =
        CardTransferConfirmResponseDomainEntity(clientRequestId, transactionId, referenceNumber, transactionDate)
}
