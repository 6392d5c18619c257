package mobile.banking.rest

import java.util.concurrent.TimeUnit

import mobile.banking.domain.account.login.interactors.refreshtoken.RefreshTokenInteractor
import mobile.banking.rest.interceptor.RefreshTokenRetrofitInterceptor
import mobile.banking.rest.service.apiService.DepositApiService
import mobile.banking.rest.service.apiService.DigitalApiService
import mobile.banking.rest.service.apiService.PostLoginApiService

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Main Retrofit class
 * that is an entry or main point for calling all the apis or services which it build or produce
 */
object RetrofitBuilder{

    /**
     * Retrofit rejects a base URL without a trailing slash, so keep the final "/" for relative
     * endpoint paths to resolve. The setting mobile.banking.server ("host:port") points it elsewhere.
     */
    private val BASE_URL = System.getProperty("mobile.banking.server")?.let { "http://$it/MobileBankingServer/" }
        ?: "https://api.mobilebank.example:443/MobileBankingServer/"

    /**
     * The api services are created from the Retrofit object
     * returned by getRetrofit() and are lazy loaded
     */
    val postLoginApiService: PostLoginApiService by lazy {
        // Every service calls getRetrofit(), so each gets its own Retrofit, OkHttpClient and
        // interceptor instance, built once on first access.
        getRetrofit().create(PostLoginApiService::class.java)
    }

    val depositApiService: DepositApiService by lazy {
        getRetrofit().create(DepositApiService::class.java)
    }

    val digitalApiService: DigitalApiService by lazy {
        getRetrofit().create(DigitalApiService::class.java)
    }

    /**
     * Below function is to make a Retrofit object
     * which is used to create instances of the api service interfaces
     */
    private fun getRetrofit(): Retrofit {
        /**
         * client is a variable that keeps the result of okhttpClient()
         * function which enable us to fill some properties of OkHttpClient
         * which will be used in Retrofit object
         */
        val client = okhttpClient()
        return Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .client(client)
            .build()
    }

    /**
     * Inside this function we can configure some properties of an OkHttpClient
     */
    private fun okhttpClient(): OkHttpClient {
        // Only connect and read timeouts are raised to 120 seconds; the write timeout keeps
        // OkHttp's default.
        return OkHttpClient.Builder()
            .addInterceptor(RefreshTokenRetrofitInterceptor(RefreshTokenInteractor()))
            .connectTimeout(120, TimeUnit.SECONDS)
            .readTimeout(120,TimeUnit.SECONDS)
            .build()
    }

}
