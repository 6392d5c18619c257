/*
 * Supplies the six digital cheque Retrofit interfaces, all created from the same named Retrofit
 * instance.
 */
package mobile.banking.repository

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import mobile.banking.rest.service.apiService.ChakadBaseApiService
import mobile.banking.rest.service.apiService.DigitalChequeApiService
import mobile.banking.rest.service.apiService.DigitalChequeIssueApiService
import mobile.banking.rest.service.apiService.DigitalChequeCashingApiService
import mobile.banking.rest.service.apiService.DigitalChequeRevokeApiService
import mobile.banking.rest.service.apiService.DigitalChequeSatchelApiService
import retrofit2.Retrofit

/**
 * The digital cheque (Chakad) services, made on the logged-in client.
 */
@Module
@InstallIn(SingletonComponent::class)
object ChakadModule {

    /**
     * The base service is the one used by the digital cheque search repository.
     */
    @Provides
    fun provideChakadBaseApiService(@Named("data-module-default-retrofit") retrofit: Retrofit): ChakadBaseApiService =
        retrofit.create(ChakadBaseApiService::class.java)

    /**
     * Each provider is unscoped, so retrofit.create runs again for every injection.
     */
    @Provides
    fun provideDigitalChequeApiService(@Named("data-module-default-retrofit") retrofit: Retrofit): DigitalChequeApiService =
        retrofit.create(DigitalChequeApiService::class.java)

    @Provides
    fun provideDigitalChequeRevokeApiService(@Named("data-module-default-retrofit") retrofit: Retrofit): DigitalChequeRevokeApiService =
        retrofit.create(DigitalChequeRevokeApiService::class.java)

    @Provides
    fun provideDigitalChequeIssueApiService(@Named("data-module-default-retrofit") retrofit: Retrofit): DigitalChequeIssueApiService =
        retrofit.create(DigitalChequeIssueApiService::class.java)

    @Provides
    fun provideDigitalChequeCashingApiService(@Named("data-module-default-retrofit") retrofit: Retrofit): DigitalChequeCashingApiService =
        retrofit.create(DigitalChequeCashingApiService::class.java)

    @Provides
    fun provideDigitalChequeSatchelApiService(@Named("data-module-default-retrofit") retrofit: Retrofit): DigitalChequeSatchelApiService =
        retrofit.create(DigitalChequeSatchelApiService::class.java)
}
