/*
 * Declares the two suspend POSTs for moving funds from a card to a deposit: an inquiry at
 * transfer/card/deposit/inquiry and a confirm at transfer/card/deposit. Each sends the caller's
 * header map with its own request entity as the body and decodes a matching response type. Nothing
 * here links an inquiry result to the confirm request.
 */
package mobile.banking.data.transfer.card.api.abstraction.todeposit

import mobile.banking.data.transfer.card.api.model.todeposit.CardToDepositConfirmRequestApiEntity
import mobile.banking.data.transfer.card.api.model.todeposit.CardToDepositConfirmResponseApiEntity
import mobile.banking.data.transfer.card.api.model.todeposit.CardToDepositInquiryRequestApiEntity
import mobile.banking.data.transfer.card.api.model.todeposit.CardToDepositInquiryResponseApiEntity
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

/**
 * The Retrofit API service for fund transfer from card to deposit.
 */
interface CardToDepositTransferWebService {

    @POST("transfer/card/deposit/inquiry")
    suspend fun transferCardToDepositInquiryService(
        @HeaderMap headers: Map<String, String>,
        @Body request: CardToDepositInquiryRequestApiEntity
    ): CardToDepositInquiryResponseApiEntity

    @POST("transfer/card/deposit")
    suspend fun transferCardToDepositConfirmService(
        @HeaderMap headers: Map<String, String>,
        @Body request: CardToDepositConfirmRequestApiEntity
    ): CardToDepositConfirmResponseApiEntity

}
