/*
 * Wraps every OkHttp call made through this interceptor. A call is answered at once with a built
 * error response when no cellular, Wi-Fi or Ethernet network is active. A 401 makes it call
 * RefreshTokenInteractor once and, on SUCCESS, resend the request with the new access token. It
 * reads the network through GeneralActivity.lastActivity and reads and writes SessionData, so both
 * must be set up before requests run.
 */
package mobile.banking.rest.interceptor

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

import java.net.ConnectException
import java.net.SocketTimeoutException

import javax.inject.Inject

import kotlinx.coroutines.runBlocking

import mobile.banking.activity.GeneralActivity
import mobile.banking.domain.account.login.interactors.refreshtoken.RefreshTokenInteractor
import mobile.banking.domain.account.login.interactors.refreshtoken.RefreshTokenState
import mobile.banking.manager.IdleTimeManager
import mobile.banking.session.SessionData
import mobile.banking.util.Log

import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class RefreshTokenRetrofitInterceptor @Inject constructor(
    private val refreshTokenInteractor: RefreshTokenInteractor
) : Interceptor {

    /**
     * Builds a response without sending anything, so callers get it as the reply to their own
     * request. The body is BODY with the placeholder replaced by the current time in milliseconds.
     */
    private fun errorResponse(chain: Interceptor.Chain, code: Int): Response {
        val errorTimeStamp = System.currentTimeMillis()
        val body = BODY.replace("<ERROR_TIMESTAMP>", errorTimeStamp.toString(), true)
        return Response.Builder()
            .code(code)
            .protocol(Protocol.HTTP_2)
            .message("Network Error")
            .body(
                body.toResponseBody(
                    "application/json".toMediaType()
                )
            )
            .request(chain.request())
            .build()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        // Offline calls stop here with code 12164 and are never sent.
        if (!isOnline()) {
            return errorResponse(chain, 12164)
        }
        return try {
            val request = chain.request()
            val requestBuilder = chain.request().newBuilder()
            requestBuilder.method(request.method, request.body)
            val erroneousRequest = requestBuilder.build()
            val response = chain.proceed(erroneousRequest)
            // Only a 401 starts a refresh. Any other code goes straight back to the caller.
            if (response.code == 401) {
                Log.e(
                    "refreshToken",
                    "Failed $erroneousRequest"
                )
                // runBlocking holds the OkHttp thread until the suspending refresh returns.
                val refreshTokenState =
                    runBlocking { refreshTokenInteractor.getRefreshToken() }
                when (refreshTokenState) {
                    RefreshTokenState.SUCCESS -> {
                        // The first response is closed before the chain proceeds again, so its
                        // body is not left open.
                        response.close()
                        val secondTryRequestBuilder = chain.request().newBuilder()
                        // header() replaces any earlier Authorization value with the token now
                        // held in SessionData.
                        secondTryRequestBuilder.header(
                            "Authorization",
                            SessionData.getAccessToken()
                        )
                        secondTryRequestBuilder.header("Content-Type", "application/json")
                        secondTryRequestBuilder.method(request.method, request.body)
                        val requestWithNewToken = secondTryRequestBuilder.build()
                        Log.e(
                            "refreshToken",
                            "Send $requestWithNewToken again with new token"
                        )
                        Log.e(
                            "refreshToken",
                            "--------------------------------------------------------------------------------"
                        )
                        val newResponse = chain.proceed(requestWithNewToken)
                        // The last transaction time moves only after a 2xx retry.
                        updateLastTransactionTime(newResponse)
                        return newResponse
                    }
                    // After logout the original 401 response is returned unchanged.
                    RefreshTokenState.LOGIN_REQUIRED -> {
                        IdleTimeManager.logoutUser()
                    }
                    // The original response is returned here too. updateLastTransactionTime
                    // records the time only when that response is 2xx.
                    RefreshTokenState.RETRY_ERROR -> {
                        Log.i("refreshToken", "req 200")
                        updateLastTransactionTime(response)
                    }
                    else -> {
                    }
                }
            }
            response
        } catch (e: SocketTimeoutException) {
            Log.e("RefreshTokenSocketTimeoutException", e.message)
            errorResponse(chain, 408)
        } catch (e: ConnectException) {
            Log.e("RefreshTokenConnectException", e.message)
            errorResponse(chain, 460)
        } catch (e: Exception) {
            Log.e("RefreshTokenException", e.message)
            errorResponse(chain, 460)
        }
    }

    /**
     * Reports true only when the active network has a cellular, Wi-Fi or Ethernet transport. With
     * no active network the capabilities are null and it returns false.
     */
    private fun isOnline(): Boolean {
        val connectivityManager =
            (GeneralActivity.lastActivity.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        val network = connectivityManager.activeNetwork
        val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
        if (networkCapabilities != null) {
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                Log.i("Internet", "NetworkCapabilities.TRANSPORT_CELLULAR")
                return true
            } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                Log.i("Internet", "NetworkCapabilities.TRANSPORT_WIFI")
                return true
            } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                Log.i("Internet", "NetworkCapabilities.TRANSPORT_ETHERNET")
                return true
            }
        }
        return false
    }

    /**
     * Exceptions are logged, not thrown, so a failure here cannot fail the call.
     */
    private fun updateLastTransactionTime(response: Response) {
        try {
            if (response.isSuccessful) {
                SessionData.lastTransactionTime = System.currentTimeMillis()
            }
        } catch (e: Exception) {
            Log.e("updateLastTransactionTime", e.message)
        }
    }

    companion object {
        /**
         * JSON template for errorResponse: errorCode 12164, a timestamp placeholder and a fixed
         * error message.
         */
        private const val BODY =
            "{\"errorCode\": 12164 ,\"timestamp\": <ERROR_TIMESTAMP> , \"errorMessage\":\"اشکال در برقراری ارتباط با سرور. از ارتباط اینترنتی مطمئن شوید و مجددا تلاش نمایید\"}"
    }
}
