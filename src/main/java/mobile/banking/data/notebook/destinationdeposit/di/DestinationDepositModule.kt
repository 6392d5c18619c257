/*
 * Hilt wiring for destination deposits in the singleton component: DestinationDepositRepository
 * resolves to DestinationDepositRepositoryImpl, and DestinationDepositWebService is a Retrofit
 * proxy built from the Retrofit named data-module-default-retrofit.
 */
package mobile.banking.data.notebook.destinationdeposit.di

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import mobile.banking.data.notebook.destinationdeposit.api.abstraction.DestinationDepositWebService
import mobile.banking.data.notebook.destinationdeposit.repository.abstraction.DestinationDepositRepository
import mobile.banking.data.notebook.destinationdeposit.repository.implementation.DestinationDepositRepositoryImpl
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
abstract class DestinationDepositModule {

    @Binds
    abstract fun bindDestinationDepositRepository(impl: DestinationDepositRepositoryImpl): DestinationDepositRepository

    companion object {
        /**
         * Unscoped, so each injection point gets a freshly created proxy.
         */
        @Provides
        fun provideDestinationDepositWebService(@Named("data-module-default-retrofit") retrofit: Retrofit): DestinationDepositWebService =
            retrofit.create(DestinationDepositWebService::class.java)
    }
}
