/*
 * Declares the two suspend POSTs for a card-to-IBAN transfer: an inquiry on the destination IBAN
 * and the confirming transfer. Each pairs the caller's header map with its own request entity and
 * response type, and Retrofit reports failures by throwing.
 */
package mobile.banking.data.transfer.card.api.abstraction.tosheba

import mobile.banking.data.transfer.card.api.model.tosheba.CardToIbanConfirmRequestApiEntity
import mobile.banking.data.transfer.card.api.model.tosheba.CardToIbanConfirmResponseApiEntity
import mobile.banking.data.transfer.card.api.model.tosheba.CardToIbanInquiryRequestApiEntity
import mobile.banking.data.transfer.card.api.model.tosheba.CardToIbanInquiryResponseApiEntity
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

/**
 * The Retrofit API service for fund transfer from card to IBAN.
 */
interface CardToIbanTransferWebService {

    @POST("transfer/inquiry/destination-iban")
    suspend fun transferCardToIbanInquiryService(
        @HeaderMap headers: Map<String, String>,
        @Body request: CardToIbanInquiryRequestApiEntity
    ): CardToIbanInquiryResponseApiEntity

    /**
     * Unlike the card-to-deposit pair, this confirm path, transfer/card-to-iban, does not share a
     * prefix with its inquiry path.
     */
    @POST("transfer/card-to-iban")
    suspend fun transferCardToIbanConfirmService(
        @HeaderMap headers: Map<String, String>,
        @Body request: CardToIbanConfirmRequestApiEntity
    ): CardToIbanConfirmResponseApiEntity

}
