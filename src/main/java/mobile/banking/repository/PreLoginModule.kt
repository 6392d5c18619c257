package mobile.banking.repository

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

import mobile.banking.data.common.api.ApiConstants
import mobile.banking.rest.service.apiService.PreLoginApiService

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * PreLoginRepository's service. The pre-login calls need no token, so their client has no
 * refresh-token interceptor. The setting mobile.banking.server ("host:port") points it elsewhere.
 */
@Module
@InstallIn(SingletonComponent::class)
object PreLoginModule {

    @Provides
    @Singleton
    fun providePreLoginApiService(): PreLoginApiService =
        Retrofit.Builder()
            .baseUrl(System.getProperty("mobile.banking.server")?.let { "http://$it/MobileBankingServer/" }
                ?: ApiConstants.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(PreLoginApiService::class.java)
}
