/*
 * Retrofit interface for opening a deposit account, with one POST endpoint for deposits without
 * interest and one for deposits with interest. Both suspend and take caller-built headers plus a
 * request body whose type differs per endpoint. Both return the same OpenDepositResponseApiEntity,
 * so either reply can be mapped the same way.
 */
package mobile.banking.data.deposit.open.api.abstraction

import mobile.banking.data.deposit.open.api.model.common.OpenDepositResponseApiEntity
import mobile.banking.data.deposit.open.api.model.withinterest.OpenDepositWithInterestRequestApiEntity
import mobile.banking.data.deposit.open.api.model.withoutinterest.OpenDepositWithoutInterestRequestApiEntity
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface OpenDepositWebService {

    @POST("open-deposit/without-interest")
    suspend fun openDepositWithoutInterest(
        @HeaderMap headerMap: Map<String, String>,
        @Body openDepositWithoutInterestRequestApiEntity: OpenDepositWithoutInterestRequestApiEntity,
    ): OpenDepositResponseApiEntity

    @POST("open-deposit/with-interest")
    suspend fun openDepositWithInterest(
        @HeaderMap headerMap: Map<String, String>,
        @Body openDepositWithoutInterestRequestApiEntity: OpenDepositWithInterestRequestApiEntity,
    ): OpenDepositResponseApiEntity
}
