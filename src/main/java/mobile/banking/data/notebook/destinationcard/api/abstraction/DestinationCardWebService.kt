/*
 * Declares the Retrofit endpoints for the saved destination card notebook: a GET lists cards, and
 * POSTs add, update, delete one card or delete a group. Every call takes a header map from the
 * caller and returns the parsed response body, so a non-2xx status is thrown rather than returned.
 */
package mobile.banking.data.notebook.destinationcard.api.abstraction

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST

import mobile.banking.data.notebook.destinationcard.api.model.DestinationCardAddRequestApiEntity
import mobile.banking.data.notebook.destinationcard.api.model.DestinationCardAddResponseApiEntity
import mobile.banking.data.notebook.destinationcard.api.model.DestinationCardListResponseApiEntity
import mobile.banking.data.notebook.destinationcard.api.model.DestinationCardMultipleDeleteRequestApiEntity
import mobile.banking.data.notebook.destinationcard.api.model.DestinationCardSingleDeleteRequestApiEntity
import mobile.banking.data.notebook.destinationcard.api.model.DestinationCardUpdateRequestApiEntity
import mobile.banking.rest.entity.BaseResponseMessage

interface DestinationCardWebService {

    @GET("notebook/card/list")
    suspend fun getDestinationCardList(
        @HeaderMap headers: Map<String, String>,
    ): DestinationCardListResponseApiEntity

    /**
     * Add is the only mutating call with its own response type; update and both deletes return the
     * shared BaseResponseMessage.
     */
    @POST("notebook/card/add")
    suspend fun addDestinationCard(
        @HeaderMap headers: Map<String, String>,
        @Body request: DestinationCardAddRequestApiEntity,
    ): DestinationCardAddResponseApiEntity

    @POST("notebook/card/update")
    suspend fun updateDestinationCard(
        @HeaderMap headers: Map<String, String>,
        @Body request: DestinationCardUpdateRequestApiEntity,
    ): BaseResponseMessage

    @POST("notebook/card/delete")
    suspend fun deleteSingleDestinationCard(
        @HeaderMap headers: Map<String, String>,
        @Body request: DestinationCardSingleDeleteRequestApiEntity,
    ): BaseResponseMessage

    /**
     * Group deletion uses its own request type and path rather than repeating the single-delete
     * call.
     */
    @POST("notebook/card/group-deletion")
    suspend fun deleteMultipleDestinationCard(
        @HeaderMap headers: Map<String, String>,
        @Body request: DestinationCardMultipleDeleteRequestApiEntity,
    ): BaseResponseMessage

}
