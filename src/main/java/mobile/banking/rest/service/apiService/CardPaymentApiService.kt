/*
 * Declares card-payment endpoints: the harim/v1 and harim bill-payment POSTs, each returning an
 * OTP response entity, and a GET of the card list, all wrapped in Response for the caller to
 * check.
 */
package mobile.banking.rest.service.apiService

import mobile.banking.rest.entity.CardsListResponseEntity
import mobile.banking.rest.entity.Harim1RequestEntity
import mobile.banking.rest.entity.Harim2BillPaymentRequestEntity
import mobile.banking.rest.entity.HarimV1OTPResponseEntity
import mobile.banking.rest.entity.HarimV2OTPResponseEntity

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface CardPaymentApiService {
    @POST("harim/v1")
    suspend fun harim1(
        @HeaderMap headers: Map<String, String>,
        @Body request: Harim1RequestEntity
    ):Response<HarimV1OTPResponseEntity>

    @POST("harim/bill-payment")
    suspend fun harim2BillPayment(
        @HeaderMap headers: Map<String, String>,
        @Body request: Harim2BillPaymentRequestEntity
    ):Response<HarimV2OTPResponseEntity>

    /**
     * Uses the same path as CardListOtpApiService.listOfCards, but wraps the result in Response,
     * so an HTTP error is returned instead of thrown.
     */
    @GET("card/list")
    suspend fun listOfCards(
        @HeaderMap headers: Map<String, String>
    ):Response<CardsListResponseEntity>

}
