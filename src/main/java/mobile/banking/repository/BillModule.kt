/*
 * Supplies the bill and card payment Retrofit interfaces, both created from the same named
 * Retrofit instance.
 */
package mobile.banking.repository

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import mobile.banking.rest.service.apiService.BillApiService
import mobile.banking.rest.service.apiService.CardPaymentApiService
import retrofit2.Retrofit

/**
 * The bill and card payment services, made on the logged-in client.
 */
@Module
@InstallIn(SingletonComponent::class)
object BillModule {

    /**
     * The provider is unscoped, so Dagger calls it, and retrofit.create, for each injection.
     */
    @Provides
    fun provideBillApiService(@Named("data-module-default-retrofit") retrofit: Retrofit): BillApiService =
        retrofit.create(BillApiService::class.java)

    @Provides
    fun provideCardPaymentApiService(@Named("data-module-default-retrofit") retrofit: Retrofit): CardPaymentApiService =
        retrofit.create(CardPaymentApiService::class.java)
}
