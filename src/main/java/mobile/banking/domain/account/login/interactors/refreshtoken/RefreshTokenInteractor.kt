/*
 * Reads the refresh token from SessionData and posts it to the login API. On success it stores the
 * new access token back in SessionData. The outcome is always one RefreshTokenState.
 */
package mobile.banking.domain.account.login.interactors.refreshtoken

import com.google.gson.JsonObject
import mobile.banking.data.common.api.ApiConstants
import mobile.banking.rest.RetrofitBuilder
import mobile.banking.session.SessionData
import mobile.banking.util.Log
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Trades the refresh token of the login for a new access token. The bank refuses a refresh token
 * that has ended with a client error: then only a new login helps.
 */
class RefreshTokenInteractor {

    suspend fun getRefreshToken(): RefreshTokenState {
        val refreshToken = SessionData.refreshToken
        // With no token saved, no request is made.
        if (refreshToken.isNullOrEmpty())
            return RefreshTokenState.LOGIN_REQUIRED
        return try {
            val body = JsonObject().apply { addProperty("refreshToken", refreshToken) }
            // Only the language and operating-system headers go with the request.
            val response = RetrofitBuilder.postLoginApiService.refreshTokenSuspend(
                mapOf(
                    ApiConstants.HEADER_LANGUAGE to ApiConstants.HEADER_LANGUAGE_VALUE,
                    ApiConstants.HEADER_OPERATING_SYSTEM to ApiConstants.HEADER_OPERATING_SYSTEM_VALUE
                ),
                body.toString().toRequestBody("application/json".toMediaType())
            )
            val accessToken = response.body()?.accessToken
            when {
                // Success needs both a successful answer and a non-empty token. For example, a 401
                // gives LOGIN_REQUIRED, while a 500, or a 200 without a token, gives RETRY_ERROR.
                response.isSuccessful && !accessToken.isNullOrEmpty() -> {
                    SessionData.setAccessToken(accessToken)
                    RefreshTokenState.SUCCESS
                }
                response.code() in 400..499 -> RefreshTokenState.LOGIN_REQUIRED
                else -> RefreshTokenState.RETRY_ERROR
            }
        } catch (e: Exception) {
            // Any thrown exception, such as a failed connection, gives RETRY_ERROR, never
            // LOGIN_REQUIRED.
            Log.e("getRefreshToken", e.message)
            RefreshTokenState.RETRY_ERROR
        }
    }
}
