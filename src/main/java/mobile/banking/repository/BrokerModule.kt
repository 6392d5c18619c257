/*
 * Supplies the broker Retrofit interface from the named default Retrofit instance.
 */
package mobile.banking.repository

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import mobile.banking.rest.service.apiService.BrokerApiService
import retrofit2.Retrofit

/**
 * The broker service, made on the logged-in client.
 */
@Module
@InstallIn(SingletonComponent::class)
object BrokerModule {

    /**
     * The provider is unscoped, so each injection gets its own created interface.
     */
    @Provides
    fun provideBrokerApiService(@Named("data-module-default-retrofit") retrofit: Retrofit): BrokerApiService =
        retrofit.create(BrokerApiService::class.java)
}
