/*
 * Hilt module that builds the transfer status web service from the default data-module Retrofit.
 */
package mobile.banking.data.transfer.card.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import mobile.banking.data.transfer.card.api.abstraction.common.TransferStatusWebService
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object TransferStatusModule {

    /**
     * Unscoped, so each injection creates a new Retrofit proxy.
     */
    @Provides
    fun provideTransferStatusWebService(@Named("data-module-default-retrofit") retrofit: Retrofit): TransferStatusWebService =
        retrofit.create(TransferStatusWebService::class.java)
}
