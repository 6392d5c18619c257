/*
 * Provides DepositInvoiceApiService to Hilt for InvoiceRepository, built from the Retrofit named
 * data-module-default-retrofit.
 */
package mobile.banking.repository

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import mobile.banking.data.invoice.deposit.api.abstraction.DepositInvoiceApiService
import retrofit2.Retrofit

/**
 * The deposit statement service, made on the logged-in client.
 */
@Module
@InstallIn(SingletonComponent::class)
object InvoiceModule {

    /**
     * Unscoped provider, so retrofit.create runs for each injection.
     */
    @Provides
    fun provideDepositInvoiceApiService(@Named("data-module-default-retrofit") retrofit: Retrofit): DepositInvoiceApiService =
        retrofit.create(DepositInvoiceApiService::class.java)
}
