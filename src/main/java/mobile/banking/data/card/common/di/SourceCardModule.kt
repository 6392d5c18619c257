/*
 * Hilt providers that build the source card and Shaparak Retrofit services from the Retrofit
 * instance named data-module-default-retrofit.
 */
package mobile.banking.data.card.common.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import mobile.banking.data.card.common.api.abstraction.SourceCardWebService
import mobile.banking.data.card.shaparak.api.abstraction.ShaparakWebService
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object SourceCardModule {
    /**
     * Unscoped, so each injection point gets a new proxy from create.
     */
    @Provides
    fun provideSourceCardWebService(@Named("data-module-default-retrofit") retrofit: Retrofit): SourceCardWebService =
        retrofit.create(SourceCardWebService::class.java)

    @Provides
    fun provideShaparakWebService(@Named("data-module-default-retrofit") retrofit: Retrofit): ShaparakWebService =
        retrofit.create(ShaparakWebService::class.java)
}
