/*
 * Provides DepositOfflineCloseApiService to Hilt for CloseDepositRepository, built from the
 * Retrofit named data-module-default-retrofit.
 */
package mobile.banking.repository

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import mobile.banking.rest.service.apiService.DepositOfflineCloseApiService
import retrofit2.Retrofit

/**
 * The close deposit service, made on the logged-in client.
 */
@Module
@InstallIn(SingletonComponent::class)
object CloseDepositModule {

    /**
     * Unscoped, so each injection gets a fresh proxy from retrofit.create.
     */
    @Provides
    fun provideDepositOfflineCloseApiService(@Named("data-module-default-retrofit") retrofit: Retrofit): DepositOfflineCloseApiService =
        retrofit.create(DepositOfflineCloseApiService::class.java)
}
