/*
 * Fetches the card list; because it returns the body directly rather than a Response, Retrofit
 * throws on any non-2xx status.
 */
package mobile.banking.rest.service.apiService

import mobile.banking.rest.entity.CardsListResponseEntity

import retrofit2.http.GET
import retrofit2.http.HeaderMap

interface CardListOtpApiService {
    @GET("card/list")
    suspend fun listOfCards(
        @HeaderMap headers: Map<String, String>,
    ):CardsListResponseEntity
}
