/*
 * Hilt wiring for destination cards in the singleton component: a request for
 * DestinationCardRepository gets DestinationCardRepositoryImpl, and the web service is a Retrofit
 * proxy built from the Retrofit named data-module-default-retrofit.
 */
package mobile.banking.data.notebook.destinationcard.di

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import mobile.banking.data.notebook.destinationcard.api.abstraction.DestinationCardWebService
import mobile.banking.data.notebook.destinationcard.repository.abstraction.DestinationCardRepository
import mobile.banking.data.notebook.destinationcard.repository.implementation.DestinationCardRepositoryImpl
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
abstract class DestinationCardModule {

    @Binds
    abstract fun bindDestinationCardRepository(impl: DestinationCardRepositoryImpl): DestinationCardRepository

    companion object {
        /**
         * Unscoped, so each injection point gets a freshly created proxy.
         */
        @Provides
        fun provideDestinationCardWebService(@Named("data-module-default-retrofit") retrofit: Retrofit): DestinationCardWebService =
            retrofit.create(DestinationCardWebService::class.java)
    }
}
