/*
 * Declares Retrofit endpoints for the source-card notebook: posting a list of cards, fetching the
 * stored cards and deleting one card. Each method suspends, sends the caller's map as request
 * headers and returns the response body decoded into its response entity.
 */
package mobile.banking.data.card.common.api.abstraction

import mobile.banking.data.card.common.api.model.AddShaparakSourceCardRequestApiEntity
import mobile.banking.data.card.common.api.model.AddSourceCardResponseApiEntity
import mobile.banking.data.card.common.api.model.DeleteSourceCardRequestApiEntity
import mobile.banking.data.card.common.api.model.DeleteSourceCardResponseApiEntity
import mobile.banking.data.card.common.api.model.ShaparakSourceCardResponseApiEntity

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface SourceCardWebService {

    /**
     * Retrofit adds every map entry as a request header and serializes the request entity as the
     * POST body.
     */
    @POST("shaparak/add-list")
    suspend fun addCardsToSourceNoteBook(
        @HeaderMap headers: Map<String, String>,
        @Body cards: AddShaparakSourceCardRequestApiEntity
    ): AddSourceCardResponseApiEntity


    @GET("shaparak/cards")
    suspend fun getShaparakSourceCards(
        @HeaderMap headers: Map<String, String>,
    ): ShaparakSourceCardResponseApiEntity


    @POST("shaparak/card/delete")
    suspend fun deleteSourceCard(
        @HeaderMap headers: Map<String, String>,
        @Body deleteRequest: DeleteSourceCardRequestApiEntity,
    ): DeleteSourceCardResponseApiEntity


}
