/*
 * Gives Hilt the general web service for branch and category lists.
 */
package mobile.banking.data.general.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import mobile.banking.data.general.api.abstraction.GeneralWebService
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object GeneralModule {
    /**
     * Created from the Retrofit instance named data-module-default-retrofit; it is unscoped.
     */
    @Provides
    fun provideGeneralWebService(@Named("data-module-default-retrofit") retrofit: Retrofit): GeneralWebService =
        retrofit.create(GeneralWebService::class.java)
}
