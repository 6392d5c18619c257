/*
 * Retrofit interface that posts a client card key request with caller-supplied headers. Retrofit
 * builds the implementation, and the suspend call returns the parsed response.
 */
package mobile.banking.data.account.login.api.abstraction.clientcardkey

import mobile.banking.data.account.login.api.model.clientcardkey.ClientCardKeyRequestApiEntity
import mobile.banking.data.account.login.api.model.clientcardkey.ClientCardKeyResponseApiEntity
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface ClientCardKeyWebService {

    /**
     * The path is resolved against the Retrofit base URL.
     */
    @POST("general/client-card-key")
    suspend fun clientCardKeyService(
        @HeaderMap headers: Map<String, String>,
        @Body clientCardKeyRequest: ClientCardKeyRequestApiEntity
    ): ClientCardKeyResponseApiEntity
}
