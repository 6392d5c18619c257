package mobile.banking.data.util

import com.google.gson.Gson
import java.io.IOException
import java.net.SocketTimeoutException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import mobile.banking.data.common.api.Result
import mobile.banking.data.common.model.ErrorResponseDomainEntity
import mobile.banking.util.Log
import retrofit2.HttpException

/**
 * Runs the call on the dispatcher. A non-2xx answer gives its error body
 * ({errorCode, errorMessage, ...}); a timeout gives 408 and any other failure to reach the
 * server 12164, the codes the app's interceptor uses for them.
 */
suspend fun <T> safeApiDataSourceCall(dispatcher: CoroutineDispatcher, call: suspend () -> T): Result<T> =
    withContext(dispatcher) {
        try {
            Result.Success(call())
        } catch (e: HttpException) {
            val error = try {
                Gson().fromJson(e.response()?.errorBody()?.string(), ErrorResponseDomainEntity::class.java)
            } catch (parse: Exception) {
                null
            }
            Result.Error(error ?: ErrorResponseDomainEntity(errorCode = e.code()))
        } catch (e: SocketTimeoutException) {
            Result.Error(ErrorResponseDomainEntity(errorCode = 408))
        } catch (e: IOException) {
            Log.e("safeApiDataSourceCall", e.message)
            Result.Error(ErrorResponseDomainEntity(errorCode = 12164))
        }
    }
