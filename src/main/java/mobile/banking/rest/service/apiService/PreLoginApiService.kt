package mobile.banking.rest.service.apiService

import mobile.banking.rest.entity.CheckForUpdateResponseEntity
import mobile.banking.rest.entity.PreLoginConfigResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HeaderMap

interface PreLoginApiService {

    @GET("pre-login/config")
    suspend fun getPreLoginConfig(
        @HeaderMap headers: Map<String, String>
    ): Response<PreLoginConfigResponse>

    /**
     * The server compares the AppVersion header with the newest and the oldest allowed version.
     */
    @GET("pre-login/check-for-update")
    suspend fun checkForUpdate(
        @HeaderMap headers: Map<String, String>
    ): Response<CheckForUpdateResponseEntity>
}
