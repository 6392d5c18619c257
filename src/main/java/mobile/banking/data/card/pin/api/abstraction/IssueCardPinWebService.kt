/*
 * Declares the Retrofit calls that issue a card's first and second PIN. Both POST the same request
 * body type with headers built by the caller, and differ only in path and response type.
 */
package mobile.banking.data.card.pin.api.abstraction

import mobile.banking.data.card.pin.api.model.IssueCardFirstPinResponseApiEntity
import mobile.banking.data.card.pin.api.model.IssueCardPinRequestApiEntity
import mobile.banking.data.card.pin.api.model.IssueCardSecondPinResponseApiEntity
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface IssueCardPinWebService {

    @POST("issue-card/issue-pin1")
    suspend fun issuePin1(
        @HeaderMap headers: Map<String, String>,
        @Body request: IssueCardPinRequestApiEntity
    ): IssueCardFirstPinResponseApiEntity

    /**
     * Takes the same request type as issuePin1, but the reply is decoded into the second-PIN
     * response entity.
     */
    @POST("issue-card/issue-pin2")
    suspend fun issuePin2(
        @HeaderMap headers: Map<String, String>,
        @Body request: IssueCardPinRequestApiEntity
    ): IssueCardSecondPinResponseApiEntity
}
