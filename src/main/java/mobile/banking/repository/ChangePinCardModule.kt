/*
 * Supplies the PIN change and card list Retrofit interfaces from the named default Retrofit
 * instance.
 */
package mobile.banking.repository

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import mobile.banking.rest.service.apiService.CardListOtpApiService
import mobile.banking.rest.service.apiService.ChangePinCardApiService
import retrofit2.Retrofit

/**
 * The card list and PIN change services, made on the logged-in client.
 */
@Module
@InstallIn(SingletonComponent::class)
object ChangePinCardModule {

    /**
     * The provider is unscoped, so it creates a new interface on each injection.
     */
    @Provides
    fun provideChangePinCardApiService(@Named("data-module-default-retrofit") retrofit: Retrofit): ChangePinCardApiService =
        retrofit.create(ChangePinCardApiService::class.java)

    @Provides
    fun provideCardListOtpApiService(@Named("data-module-default-retrofit") retrofit: Retrofit): CardListOtpApiService =
        retrofit.create(CardListOtpApiService::class.java)
}
