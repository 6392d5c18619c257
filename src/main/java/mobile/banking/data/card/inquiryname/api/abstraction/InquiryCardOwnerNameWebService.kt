/*
 * Retrofit endpoint that posts a card owner-name inquiry with caller-supplied headers and suspends
 * until the decoded response arrives.
 */
package mobile.banking.data.card.inquiryname.api.abstraction

import mobile.banking.data.card.inquiryname.api.model.InquiryCardOwnerNameRequestApiEntity
import mobile.banking.data.card.inquiryname.api.model.InquiryCardOwnerNameResponseApiEntity

import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface InquiryCardOwnerNameWebService {
    /**
     * The path is resolved against the Retrofit base URL.
     */
    @POST("card/owner-name")
    suspend fun inquiryCardOwnerName(
        @HeaderMap headers: Map<String, String>,
        @Body request: InquiryCardOwnerNameRequestApiEntity
    ): InquiryCardOwnerNameResponseApiEntity
}
