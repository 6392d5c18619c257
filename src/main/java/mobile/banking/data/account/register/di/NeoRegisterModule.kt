/*
 * Hilt bindings for registration: NeoRegisterRepository resolves to NeoRegisterRepositoryImpl, and
 * NeoRegisterWebService is created from the Retrofit named data-module-default-retrofit.
 */
package mobile.banking.data.account.register.di

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import mobile.banking.data.account.register.api.abstraction.NeoRegisterWebService
import mobile.banking.data.account.register.repository.abstraction.NeoRegisterRepository
import mobile.banking.data.account.register.repository.implementation.NeoRegisterRepositoryImpl
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
abstract class NeoRegisterModule {

    /**
     * Hilt builds the implementation through its injected constructor.
     */
    @Binds
    abstract fun bindNeoRegisterRepository(impl: NeoRegisterRepositoryImpl): NeoRegisterRepository

    companion object {
        /**
         * Unscoped, so this runs for each injection; the service shares the named Retrofit's base
         * URL and client.
         */
        @Provides
        fun provideNeoRegisterWebService(@Named("data-module-default-retrofit") retrofit: Retrofit): NeoRegisterWebService =
            retrofit.create(NeoRegisterWebService::class.java)
    }
}
