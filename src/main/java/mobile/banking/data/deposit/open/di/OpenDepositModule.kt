/*
 * Binds the deposit-opening data source and repository to their implementations for Hilt, and
 * builds their web service from Retrofit.
 */
package mobile.banking.data.deposit.open.di

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import mobile.banking.data.deposit.open.api.abstraction.OpenDepositWebService
import mobile.banking.data.deposit.open.api.implementation.OpenDepositApiDataSourceImpl
import mobile.banking.data.deposit.open.repository.abstraction.OpenDepositRepository
import mobile.banking.data.deposit.open.repository.implementation.OpenDepositRepositoryImpl
import mobile.banking.domain.deposit.open.api.abstraction.OpenDepositApiDataSource
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
abstract class OpenDepositModule {

    /**
     * Callers asking for OpenDepositApiDataSource get OpenDepositApiDataSourceImpl.
     */
    @Binds
    abstract fun bindOpenDepositApiDataSource(impl: OpenDepositApiDataSourceImpl): OpenDepositApiDataSource

    /**
     * Callers asking for OpenDepositRepository get OpenDepositRepositoryImpl.
     */
    @Binds
    abstract fun bindOpenDepositRepository(impl: OpenDepositRepositoryImpl): OpenDepositRepository

    companion object {
        /**
         * The web service comes from the Retrofit instance named data-module-default-retrofit and
         * is unscoped.
         */
        @Provides
        fun provideOpenDepositWebService(@Named("data-module-default-retrofit") retrofit: Retrofit): OpenDepositWebService =
            retrofit.create(OpenDepositWebService::class.java)
    }
}
