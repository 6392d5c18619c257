/*
 * Declares Retrofit endpoints for the card-issuing flow: issuing a new card, listing physically
 * issued cards, requesting that a card be printed, and the deliver-card call. Every method
 * suspends, sends the caller's header map as headers and returns the response body decoded into
 * its own response entity.
 */
package mobile.banking.data.card.issue.api.abstraction

import mobile.banking.data.card.issue.api.model.IssueCardActivationRequestApiEntity
import mobile.banking.data.card.issue.api.model.IssueCardActivationResponseApiEntity
import mobile.banking.data.card.issue.api.model.IssueCardDeliveryRequestApiEntity
import mobile.banking.data.card.issue.api.model.IssueCardDeliveryResponseApiEntity
import mobile.banking.data.card.issue.api.model.IssueCardPhysicallyCardListResponseApiEntity
import mobile.banking.data.card.issue.api.model.IssueNewCardRequestApiEntity
import mobile.banking.data.card.issue.api.model.IssueNewCardResponseApiEntity

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface IssueCardWebService {

    @POST("issue-card/new-card")
    suspend fun issueNewCard(
        @HeaderMap headers: Map<String, String>,
        @Body issueCardApiEntity: IssueNewCardRequestApiEntity,
    ): IssueNewCardResponseApiEntity

    /**
     * This is a GET with no body, so the only request data sent is the header map.
     */
    @GET("issue-card/physically-issued-card-list")
    suspend fun physicallyIssuedCardList(
        @HeaderMap headers: Map<String, String>
    ): IssueCardPhysicallyCardListResponseApiEntity

    /**
     * The method is named for delivery but posts to the print-card path, with the delivery request
     * and response entities.
     */
    @POST("issue-card/request-print-card")
    suspend fun requestCardDelivery(
        @HeaderMap headers: Map<String, String>,
        @Body issueCardDeliveryRequestApiEntity: IssueCardDeliveryRequestApiEntity
    ): IssueCardDeliveryResponseApiEntity

    /**
     * The method is named for activation but posts to the deliver-card path, with the activation
     * request and response entities.
     */
    @POST("issue-card/deliver-card")
    suspend fun activateCard(
        @HeaderMap headers: Map<String, String>,
        @Body issueCardActivationRequestApiEntity: IssueCardActivationRequestApiEntity
    ): IssueCardActivationResponseApiEntity
}
