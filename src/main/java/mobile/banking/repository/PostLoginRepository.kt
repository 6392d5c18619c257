package mobile.banking.repository

import android.app.Application

import mobile.banking.data.util.headerMap
import mobile.banking.rest.RetrofitBuilder

import okhttp3.ResponseBody

import retrofit2.Response

/**
 * The calls made once the customer has logged in: they carry the session's token.
 */
class PostLoginRepository(private val application: Application) {

    /**
     * The bank's settings; no hash of earlier settings is kept, so the bank sends them whole.
     */
    suspend fun getPostLoginConfig(): Response<ResponseBody> =
        RetrofitBuilder.postLoginApiService.getPostConfig(headerMap(application), "")
}
