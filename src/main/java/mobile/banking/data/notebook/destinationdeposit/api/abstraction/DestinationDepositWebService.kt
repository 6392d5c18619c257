/*
 * Mirrors the destination card service for saved destination deposits: a GET lists entries, and
 * POSTs add, update, delete one or delete a group, all under notebook/deposit. Headers are
 * supplied per call, and each method yields the parsed body, so HTTP errors surface as exceptions
 * from the suspend call.
 */
package mobile.banking.data.notebook.destinationdeposit.api.abstraction

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST

import mobile.banking.data.notebook.destinationdeposit.api.model.DestinationDepositAddRequestApiEntity
import mobile.banking.data.notebook.destinationdeposit.api.model.DestinationDepositAddResponseApiEntity
import mobile.banking.data.notebook.destinationdeposit.api.model.DestinationDepositListResponseApiEntity
import mobile.banking.data.notebook.destinationdeposit.api.model.DestinationDepositMultipleDeleteRequestApiEntity
import mobile.banking.data.notebook.destinationdeposit.api.model.DestinationDepositSingleDeleteRequestApiEntity
import mobile.banking.data.notebook.destinationdeposit.api.model.DestinationDepositUpdateRequestApiEntity
import mobile.banking.rest.entity.BaseResponseMessage

interface DestinationDepositWebService {

    /**
     * The list request sends only headers and no body, which is why it can use GET while the
     * others use POST.
     */
    @GET("notebook/deposit/list")
    suspend fun getDestinationDepositList(
        @HeaderMap headers: Map<String, String>,
    ): DestinationDepositListResponseApiEntity

    @POST("notebook/deposit/add")
    suspend fun addDestinationDeposit(
        @HeaderMap headers: Map<String, String>,
        @Body request: DestinationDepositAddRequestApiEntity,
    ): DestinationDepositAddResponseApiEntity

    /**
     * Update and both deletes return the BaseResponseMessage from the rest.entity package, a
     * different class from the one the deposit invoice service imports from mobile.banking.rest.
     */
    @POST("notebook/deposit/update")
    suspend fun updateDestinationDeposit(
        @HeaderMap headers: Map<String, String>,
        @Body request: DestinationDepositUpdateRequestApiEntity,
    ): BaseResponseMessage

    @POST("notebook/deposit/delete")
    suspend fun deleteSingleDestinationDeposit(
        @HeaderMap headers: Map<String, String>,
        @Body request: DestinationDepositSingleDeleteRequestApiEntity,
    ): BaseResponseMessage

    @POST("notebook/deposit/group-deletion")
    suspend fun deleteMultipleDestinationDeposit(
        @HeaderMap headers: Map<String, String>,
        @Body request: DestinationDepositMultipleDeleteRequestApiEntity,
    ): BaseResponseMessage

}
