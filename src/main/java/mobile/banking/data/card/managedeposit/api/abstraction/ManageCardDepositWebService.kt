/*
 * Retrofit declarations whose relative paths resolve against the base URL of the default Retrofit
 * instance. Each call takes the header map and suspends until the parsed body returns. Adding and
 * removing a deposit share one request and one response type. The report call takes the filter
 * codes and dates whose choices getReportConfig lists.
 */
package mobile.banking.data.card.managedeposit.api.abstraction

import mobile.banking.data.card.managedeposit.api.model.CardIssueCommissionConfigApiEntity
import mobile.banking.data.card.managedeposit.api.model.CardSubsidiaryDepositConfigApiEntity
import mobile.banking.data.card.managedeposit.api.model.CardSubsidiaryDepositReportRequestApiEntity
import mobile.banking.data.card.managedeposit.api.model.CardSubsidiaryDepositReportResponseApiEntity
import mobile.banking.data.card.managedeposit.api.model.CardSubsidiaryDepositRequestApiEntity
import mobile.banking.data.card.managedeposit.api.model.CardSubsidiaryDepositResponseApiEntity
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The deposits joined to a card besides its main one (its subsidiary deposits): joining one, taking
 * one off, the commission the bank's settings name for it, and the report of such requests with its filter's choices.
 */
interface ManageCardDepositWebService {

    /**
     * configHash is sent as a query parameter; of the settings, only cardIssueCommissionAmount is
     * read from the body.
     */
    @GET("general/get-config")
    suspend fun getConfig(
        @HeaderMap headers: Map<String, String>,
        @Query("configHash") configHash: String,
    ): CardIssueCommissionConfigApiEntity

    /**
     * The response lists the card's subsidiary deposits after the deposit is joined.
     */
    @POST("card/subsidiary-deposit/add")
    suspend fun addSubsidiaryDeposit(
        @HeaderMap headers: Map<String, String>,
        @Body request: CardSubsidiaryDepositRequestApiEntity,
    ): CardSubsidiaryDepositResponseApiEntity

    @POST("card/subsidiary-deposit/remove")
    suspend fun removeSubsidiaryDeposit(
        @HeaderMap headers: Map<String, String>,
        @Body request: CardSubsidiaryDepositRequestApiEntity,
    ): CardSubsidiaryDepositResponseApiEntity

    /**
     * A GET with nothing beyond the headers; it gives statuses, subsystems and change types as
     * code and title pairs.
     */
    @GET("card/subsidiary-deposit/config")
    suspend fun getReportConfig(@HeaderMap headers: Map<String, String>): CardSubsidiaryDepositConfigApiEntity

    @POST("card/subsidiary-deposit/report")
    suspend fun getReport(
        @HeaderMap headers: Map<String, String>,
        @Body request: CardSubsidiaryDepositReportRequestApiEntity,
    ): CardSubsidiaryDepositReportResponseApiEntity
}
