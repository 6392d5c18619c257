/*
 * Tells Hilt how to build four cheque-related Retrofit service interfaces, each from the Retrofit
 * bound under the name data-module-default-retrofit. The providers carry no scope annotation, so
 * Hilt calls retrofit.create again for every injection site that asks for one of these services.
 * Repositories such as ChequeAgentRepository and InquirySayadIDAndSeriesSerialChequeRepository
 * receive them through their constructors.
 */
package mobile.banking.repository

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import mobile.banking.rest.service.apiService.ChequeAgentApiService
import mobile.banking.rest.service.apiService.InquiryBouncedChequesApiService
import mobile.banking.rest.service.apiService.PichakChequeConfirmApiService
import mobile.banking.rest.service.apiService.TransferChainApiService
import retrofit2.Retrofit

/**
 * The cheque inquiry services, made on the logged-in client.
 */
@Module
@InstallIn(SingletonComponent::class)
object ChequeInquiryModule {

    @Provides
    fun provideInquiryBouncedChequesApiService(@Named("data-module-default-retrofit") retrofit: Retrofit): InquiryBouncedChequesApiService =
        retrofit.create(InquiryBouncedChequesApiService::class.java)

    @Provides
    fun provideTransferChainApiService(@Named("data-module-default-retrofit") retrofit: Retrofit): TransferChainApiService =
        retrofit.create(TransferChainApiService::class.java)

    @Provides
    fun provideChequeAgentApiService(@Named("data-module-default-retrofit") retrofit: Retrofit): ChequeAgentApiService =
        retrofit.create(ChequeAgentApiService::class.java)

    /**
     * PichakChequeConfirmApiService backs the search in
     * InquirySayadIDAndSeriesSerialChequeRepository.
     */
    @Provides
    fun providePichakChequeConfirmApiService(@Named("data-module-default-retrofit") retrofit: Retrofit): PichakChequeConfirmApiService =
        retrofit.create(PichakChequeConfirmApiService::class.java)
}
