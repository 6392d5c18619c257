/*
 * Provides app-wide singletons for the HTTP stack: a Gson, a refresh-token interceptor, an OkHttp
 * client and a Retrofit built from them. The Named qualifiers wire the pieces together. The
 * interceptor is injected into the client by its name, and the client is injected into Retrofit by
 * its name. Client timeouts are read from MobileApplication.currentBank, so that value must be set
 * before the client is first requested.
 */
package mobile.banking.data.common.di

import com.google.gson.Gson

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import java.util.concurrent.TimeUnit

import javax.inject.Named
import javax.inject.Singleton

import mobile.banking.application.MobileApplication
import mobile.banking.domain.account.login.interactors.refreshtoken.RefreshTokenInteractor
import mobile.banking.rest.interceptor.RefreshTokenRetrofitInterceptor

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    @Provides
    @Singleton
    fun provideGson(): Gson = Gson()

    @Provides
    @Named("data-module-refresh-token-interceptor")
    @Singleton
    fun provideRefreshTokenInterceptor(): RefreshTokenRetrofitInterceptor {
        // Because this is a singleton, every client that asks for this qualifier shares one
        // interceptor and its RefreshTokenInteractor.
        return RefreshTokenRetrofitInterceptor(RefreshTokenInteractor())
    }

    @Singleton
    @Named("default-okhttp-client-data")
    @Provides
    fun provideDefaultOkHttpClient(
        @Named("data-module-refresh-token-interceptor")
        refreshTokenRetrofitInterceptor: RefreshTokenRetrofitInterceptor,
    ): OkHttpClient {
        // The same clientTimeOut applies to write, read and connect and is taken as milliseconds,
        // so 30000 means 30 seconds. Each `!!` throws if currentBank is null when the client is
        // built. As a singleton, the client keeps the timeouts read on first creation.
        val builder: OkHttpClient.Builder = OkHttpClient.Builder()
            .writeTimeout(
                MobileApplication.currentBank!!.clientTimeOut.toLong(),
                TimeUnit.MILLISECONDS
            )
            .readTimeout(
                MobileApplication.currentBank!!.clientTimeOut.toLong(),
                TimeUnit.MILLISECONDS
            )
            .connectTimeout(
                MobileApplication.currentBank!!.clientTimeOut.toLong(),
                TimeUnit.MILLISECONDS
            )
        // It is added as an application interceptor, so every call made through this client passes
        // through the refresh-token logic.
        builder.addInterceptor(refreshTokenRetrofitInterceptor)
        return builder.build()
    }

    /**
     * JSON bodies are converted with the shared Gson singleton, so Gson settings stay the same
     * across all services built from this Retrofit.
     */
    @Singleton
    @Named("data-module-default-retrofit")
    @Provides
    fun provideDefaultRetrofit(
        @Named("default-okhttp-client-data") client: OkHttpClient,
        gson: Gson,
    ): Retrofit {
        // Retrofit requires the base URL to end in "/"; endpoint paths resolve beneath it. The setting
        // mobile.banking.server ("host:port") points it elsewhere.
        return Retrofit.Builder()
            .baseUrl(System.getProperty("mobile.banking.server")?.let { "http://$it/MobileBankingServer/" }
                ?: "https://mb.mobilebank.example:443/MobileBankingServer/")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

}
