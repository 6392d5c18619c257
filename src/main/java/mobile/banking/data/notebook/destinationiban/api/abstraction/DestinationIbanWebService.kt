/*
 * Declares the Retrofit calls for a notebook of saved destination IBANs: a GET that lists the
 * entries, and POSTs that add one, update one, delete one, or delete several at once. Each suspend
 * method takes a header map built by the caller. Each POST also takes a request entity that is
 * serialized as the body. Retrofit resumes with the decoded response or throws, for example on a
 * non-2xx status.
 */
package mobile.banking.data.notebook.destinationiban.api.abstraction

import mobile.banking.data.notebook.destinationiban.api.model.DestinationIbanAddRequestApiEntity
import mobile.banking.data.notebook.destinationiban.api.model.DestinationIbanAddResponseApiEntity
import mobile.banking.data.notebook.destinationiban.api.model.DestinationIbanListResponseApiEntity
import mobile.banking.data.notebook.destinationiban.api.model.DestinationIbanMultipleDeleteRequestApiEntity
import mobile.banking.data.notebook.destinationiban.api.model.DestinationIbanSingleDeleteRequestApiEntity
import mobile.banking.data.notebook.destinationiban.api.model.DestinationIbanUpdateRequestApiEntity
import mobile.banking.rest.entity.BaseResponseMessage
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST

/**
 * The Retrofit API service for fetching the list of saved destination IBANs and submit the
 * add request.
 */
interface DestinationIbanWebService {
    /**
     * The only call here without a body, so the header map is its whole input.
     */
    @GET("notebook/sheba/list")
    suspend fun getDestinationIbanList(
        @HeaderMap headers: Map<String, String>
    ): DestinationIbanListResponseApiEntity

    @POST("notebook/sheba/add")
    suspend fun addDestinationIban(
        @HeaderMap headers: Map<String, String>,
        @Body request: DestinationIbanAddRequestApiEntity
    ): DestinationIbanAddResponseApiEntity

    /**
     * Update and both deletes decode into the shared BaseResponseMessage, while list and add each
     * have a response type of their own.
     */
    @POST("notebook/sheba/update")
    suspend fun updateDestinationIban(
        @HeaderMap headers: Map<String, String>,
        @Body request: DestinationIbanUpdateRequestApiEntity
    ): BaseResponseMessage

    @POST("notebook/sheba/delete")
    suspend fun deleteSingleDestinationIban(
        @HeaderMap headers: Map<String, String>,
        @Body request: DestinationIbanSingleDeleteRequestApiEntity
    ): BaseResponseMessage

    @POST("notebook/sheba/group-deletion")
    suspend fun deleteMultipleDestinationIban(
        @HeaderMap headers: Map<String, String>,
        @Body request: DestinationIbanMultipleDeleteRequestApiEntity
    ): BaseResponseMessage
}
