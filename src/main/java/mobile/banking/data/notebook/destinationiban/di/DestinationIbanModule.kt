/*
 * Hilt wiring for destination IBANs in the singleton component: DestinationIbanRepository resolves
 * to DestinationIbanRepositoryImpl, and DestinationIbanWebService is a Retrofit proxy built from
 * the Retrofit named data-module-default-retrofit.
 */
package mobile.banking.data.notebook.destinationiban.di

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import mobile.banking.data.notebook.destinationiban.api.abstraction.DestinationIbanWebService
import mobile.banking.data.notebook.destinationiban.repository.abstraction.DestinationIbanRepository
import mobile.banking.data.notebook.destinationiban.repository.implementation.DestinationIbanRepositoryImpl
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
abstract class DestinationIbanModule {

    @Binds
    abstract fun bindDestinationIbanRepository(impl: DestinationIbanRepositoryImpl): DestinationIbanRepository

    companion object {
        /**
         * Unscoped, so each injection point gets a freshly created proxy.
         */
        @Provides
        fun provideDestinationIbanWebService(@Named("data-module-default-retrofit") retrofit: Retrofit): DestinationIbanWebService =
            retrofit.create(DestinationIbanWebService::class.java)
    }
}
