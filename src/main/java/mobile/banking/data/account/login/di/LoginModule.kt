/*
 * Hilt bindings for login: LoginRepository resolves to LoginRepositoryImpl. The login, core OTP
 * and Shahkar OTP services are each created from the Retrofit named data-module-default-retrofit.
 */
package mobile.banking.data.account.login.di

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import mobile.banking.data.account.login.api.abstraction.login.LoginWebService
import mobile.banking.data.account.login.api.abstraction.otp.CoreOTPWebService
import mobile.banking.data.account.login.api.abstraction.otp.ShahkarOTPWebService
import mobile.banking.data.account.login.repository.abstraction.LoginRepository
import mobile.banking.data.account.login.repository.implementation.LoginRepositoryImpl
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
abstract class LoginModule {

    /**
     * Hilt builds LoginRepositoryImpl through its injected constructor wherever LoginRepository is
     * asked for.
     */
    @Binds
    abstract fun bindLoginRepository(impl: LoginRepositoryImpl): LoginRepository

    /**
     * The Provides methods sit in the companion because an abstract module that holds Binds can
     * only have static Provides methods.
     */
    companion object {
        /**
         * Unscoped, so each injection gets a service created again from the same Retrofit.
         */
        @Provides
        fun provideLoginWebService(@Named("data-module-default-retrofit") retrofit: Retrofit): LoginWebService =
            retrofit.create(LoginWebService::class.java)

        @Provides
        fun provideCoreOTPWebService(@Named("data-module-default-retrofit") retrofit: Retrofit): CoreOTPWebService =
            retrofit.create(CoreOTPWebService::class.java)

        @Provides
        fun provideShahkarOTPWebService(@Named("data-module-default-retrofit") retrofit: Retrofit): ShahkarOTPWebService =
            retrofit.create(ShahkarOTPWebService::class.java)
    }
}
