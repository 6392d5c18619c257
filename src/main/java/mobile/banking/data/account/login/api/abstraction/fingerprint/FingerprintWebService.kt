/*
 * Retrofit call that requests fingerprint activation using only headers. It returns Unit, so any
 * response body is dropped.
 */
package mobile.banking.data.account.login.api.abstraction.fingerprint

import retrofit2.http.GET
import retrofit2.http.HeaderMap

interface FingerprintWebService {

    @GET("general/fingerprint-activation")
    suspend fun fingerprintActivation(
        @HeaderMap headers: Map<String, String>
    )
}
