/*
 * Hilt wiring for other loans in the singleton component: OtherLoanRepository resolves to
 * OtherLoanRepositoryImpl, and OtherLoanWebService is a Retrofit proxy built from the Retrofit
 * named data-module-default-retrofit.
 */
package mobile.banking.data.notebook.otherloan.di

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import mobile.banking.data.notebook.otherloan.api.abstraction.OtherLoanWebService
import mobile.banking.data.notebook.otherloan.repository.abstraction.OtherLoanRepository
import mobile.banking.data.notebook.otherloan.repository.implementation.OtherLoanRepositoryImpl
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
abstract class OtherLoanModule {

    @Binds
    abstract fun bindOtherLoanRepository(impl: OtherLoanRepositoryImpl): OtherLoanRepository

    companion object {
        /**
         * Unscoped, so each injection point gets a freshly created proxy.
         */
        @Provides
        fun provideOtherLoanWebService(@Named("data-module-default-retrofit") retrofit: Retrofit): OtherLoanWebService =
            retrofit.create(OtherLoanWebService::class.java)
    }
}
