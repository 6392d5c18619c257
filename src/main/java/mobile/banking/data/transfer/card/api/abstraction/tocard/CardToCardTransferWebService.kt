/*
 * Declares the card-to-card transfer calls: an inquiry about the destination card and two confirm
 * calls, one posting to shaparak/transfer and one to shaparak/transfer/by-hub. All three are
 * suspend POSTs, each with a caller-built header map and its own request and response entity. The
 * interface imposes no order between inquiry and confirm, so any such sequence must be kept by the
 * caller.
 */
package mobile.banking.data.transfer.card.api.abstraction.tocard

import mobile.banking.data.transfer.card.api.model.tocard.CardToCardByShaparakHubConfirmRequestApiEntity
import mobile.banking.data.transfer.card.api.model.tocard.CardToCardByShaparakHubConfirmResponseApiEntity
import mobile.banking.data.transfer.card.api.model.tocard.CardToCardConfirmRequestApiEntity
import mobile.banking.data.transfer.card.api.model.tocard.CardToCardConfirmResponseApiEntity
import mobile.banking.data.transfer.card.api.model.tocard.CardToCardInquiryRequestApiEntity
import mobile.banking.data.transfer.card.api.model.tocard.CardToCardInquiryResponseApiEntity
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

/**
 * The Retrofit API service for CardToCardTransfer.
 */
interface CardToCardTransferWebService {

    @POST("shaparak/inquiry/destination-card")
    suspend fun cardToCardInquiryService(
        @HeaderMap headers: Map<String, String>,
        @Body request: CardToCardInquiryRequestApiEntity
    ): CardToCardInquiryResponseApiEntity

    @POST("shaparak/transfer")
    suspend fun cardToCardConfirmService(
        @HeaderMap headers: Map<String, String>,
        @Body request: CardToCardConfirmRequestApiEntity
    ): CardToCardConfirmResponseApiEntity

    /**
     * The by-hub confirm differs from the plain one in its path and in both entity types, so
     * switching routes means building a different request.
     */
    @POST("shaparak/transfer/by-hub")
    suspend fun cardToCardByShaparakHubConfirmService(
        @HeaderMap headers: Map<String, String>,
        @Body request: CardToCardByShaparakHubConfirmRequestApiEntity
    ): CardToCardByShaparakHubConfirmResponseApiEntity

}
