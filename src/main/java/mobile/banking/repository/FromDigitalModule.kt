/*
 * Gives Hilt the DigitalApiService that FromDigitalRepository injects, built from the Retrofit
 * named data-module-default-retrofit.
 */
package mobile.banking.repository

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import mobile.banking.rest.service.apiService.DigitalApiService
import retrofit2.Retrofit

/**
 * The digital account's service, made on the logged-in client.
 */
@Module
@InstallIn(SingletonComponent::class)
object FromDigitalModule {

    /**
     * Not scoped, so each injection gets a new retrofit.create proxy.
     */
    @Provides
    fun provideDigitalApiService(@Named("data-module-default-retrofit") retrofit: Retrofit): DigitalApiService =
        retrofit.create(DigitalApiService::class.java)
}
