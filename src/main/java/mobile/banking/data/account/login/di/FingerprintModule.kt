/*
 * Hilt module that creates the fingerprint web service from the Retrofit instance named
 * data-module-default-retrofit.
 */
package mobile.banking.data.account.login.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import mobile.banking.data.account.login.api.abstraction.fingerprint.FingerprintWebService
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object FingerprintModule {

    /**
     * Retrofit builds the service from the interface's annotations; being unscoped, this runs for
     * each injection.
     */
    @Provides
    fun provideFingerprintWebService(@Named("data-module-default-retrofit") retrofit: Retrofit): FingerprintWebService =
        retrofit.create(FingerprintWebService::class.java)
}
