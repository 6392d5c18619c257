/*
 * Fetches new-features data with a plain GET under the pre-login path.
 */
package mobile.banking.rest.service.apiService

import mobile.banking.rest.entity.NewFeaturesResponseEntity
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HeaderMap

interface NewFeaturesApiService {
    /**
     * Takes only headers. Failures come back as an unsuccessful Response, not as exceptions.
     */
    @GET("pre-login/new-features")
    suspend fun getNewFeatures(
        @HeaderMap headers : Map<String , String>
    ): Response<NewFeaturesResponseEntity>
}
