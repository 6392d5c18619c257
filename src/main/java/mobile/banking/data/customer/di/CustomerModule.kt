/*
 * Gives Hilt the customer web service for the repositories.
 */
package mobile.banking.data.customer.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import mobile.banking.data.customer.api.abstraction.CustomerWebService
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object CustomerModule {
    /**
     * Created from the Retrofit instance named data-module-default-retrofit, and unscoped.
     */
    @Provides
    fun provideCustomerWebService(@Named("data-module-default-retrofit") retrofit: Retrofit): CustomerWebService =
        retrofit.create(CustomerWebService::class.java)
}
