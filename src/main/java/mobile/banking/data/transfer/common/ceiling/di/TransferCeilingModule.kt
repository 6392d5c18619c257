/*
 * Hilt provides a TransferCeilingWebService that Retrofit.create builds from the Retrofit named
 * data-module-default-retrofit. The provider has no scope, so each injection gets a new instance.
 */
package mobile.banking.data.transfer.common.ceiling.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import mobile.banking.data.transfer.common.ceiling.api.abstraction.TransferCeilingWebService
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object TransferCeilingModule {
    @Provides
    fun provideTransferCeilingWebService(@Named("data-module-default-retrofit") retrofit: Retrofit): TransferCeilingWebService =
        retrofit.create(TransferCeilingWebService::class.java)
}
