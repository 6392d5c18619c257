/*
 * Wires the cheque inquiry layers together for Hilt in the singleton component, from the Retrofit
 * web service up to the repository interface.
 */
package mobile.banking.data.cheque.inquiry.di

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import mobile.banking.data.cheque.inquiry.api.abstraction.ChequeInquiryWebService
import mobile.banking.data.cheque.inquiry.datasource.api.abstraction.ChequeInquiryApiDataSource
import mobile.banking.data.cheque.inquiry.datasource.api.implementation.ChequeInquiryApiDataSourceImpl
import mobile.banking.data.cheque.inquiry.repository.abstraction.ChequeInquiryRepository
import mobile.banking.data.cheque.inquiry.repository.implementation.ChequeInquiryRepositoryImpl
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
abstract class ChequeInquiryDataModule {
    /**
     * Callers asking for ChequeInquiryApiDataSource get ChequeInquiryApiDataSourceImpl.
     */
    @Binds
    abstract fun bindChequeInquiryApiDataSource(dataSource: ChequeInquiryApiDataSourceImpl): ChequeInquiryApiDataSource

    /**
     * Callers asking for ChequeInquiryRepository get ChequeInquiryRepositoryImpl.
     */
    @Binds
    abstract fun bindChequeInquiryRepository(repository: ChequeInquiryRepositoryImpl): ChequeInquiryRepository

    companion object {
        /**
         * Builds the web service from the Retrofit instance named data-module-default-retrofit;
         * there is no scope annotation, so each injection creates a new proxy.
         */
        @Provides
        fun provideChequeInquiryWebService(@Named("data-module-default-retrofit") retrofit: Retrofit): ChequeInquiryWebService =
            retrofit.create(ChequeInquiryWebService::class.java)
    }
}
