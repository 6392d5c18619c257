/*
 * Makes the two calls available before login, the config call and the update check, through the
 * PreLoginApiService that PreLoginModule builds. Each call gets a fresh header map from headers()
 * and returns the raw Retrofit Response.
 */
package mobile.banking.repository

import javax.inject.Inject

import mob.banking.android.BuildConfig
import mobile.banking.data.common.api.ApiConstants
import mobile.banking.rest.entity.CheckForUpdateResponseEntity
import mobile.banking.rest.entity.PreLoginConfigResponse
import mobile.banking.rest.service.apiService.PreLoginApiService

import retrofit2.Response

/**
 * The calls made before anyone has logged in: they carry the app's headers and no token.
 */
class PreLoginRepository @Inject constructor(
    private val preLoginApiService: PreLoginApiService
) {

    /**
     * Language and operating system come from ApiConstants. The app version is
     * BuildConfig.VERSION_CODE written as a decimal string, so a build with version code 57 sends
     * "57".
     */
    private fun headers(): Map<String, String> = mapOf(
        ApiConstants.HEADER_LANGUAGE to ApiConstants.HEADER_LANGUAGE_VALUE,
        ApiConstants.HEADER_APP_VERSION to BuildConfig.VERSION_CODE.toString(),
        ApiConstants.HEADER_OPERATING_SYSTEM to ApiConstants.HEADER_OPERATING_SYSTEM_VALUE
    )

    suspend fun getPreLoginConfig(): Response<PreLoginConfigResponse> =
        preLoginApiService.getPreLoginConfig(headers())

    suspend fun checkForUpdate(): Response<CheckForUpdateResponseEntity> =
        preLoginApiService.checkForUpdate(headers())
}
