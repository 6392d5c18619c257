/*
 * A Hilt module binds DepositTransferRepository to DepositTransferRepositoryImpl and provides nine
 * Retrofit web services for the deposit, digital, Paya, Satna, Pol, satchel and OTP calls. All
 * nine are built from the single Retrofit named data-module-default-retrofit. None of the
 * providers declares a scope.
 */
package mobile.banking.data.transfer.deposit.di

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import mobile.banking.data.transfer.deposit.api.abstraction.todeposit.DepositToDepositTransferWebService
import mobile.banking.data.transfer.deposit.api.abstraction.todigital.DepositToDigitalTransferWebService
import mobile.banking.data.transfer.deposit.api.abstraction.common.DepositTransferOTPWebService
import mobile.banking.data.transfer.deposit.api.abstraction.tosheba.PayaTransferWebService
import mobile.banking.data.transfer.deposit.api.abstraction.tosheba.PolTransferWebService
import mobile.banking.data.transfer.deposit.api.abstraction.todeposit.SatchelDepositToDepositWebService
import mobile.banking.data.transfer.deposit.api.abstraction.tosheba.SatchelPayaTransferWebService
import mobile.banking.data.transfer.deposit.api.abstraction.tosheba.SatchelSatnaTransferWebService
import mobile.banking.data.transfer.deposit.api.abstraction.tosheba.SatnaTransferWebService
import mobile.banking.data.transfer.deposit.repository.abstraction.DepositTransferRepository
import mobile.banking.data.transfer.deposit.repository.implementation.DepositTransferRepositoryImpl
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
abstract class DepositTransferModule {

    /**
     * Wherever DepositTransferRepository is injected, Dagger supplies
     * DepositTransferRepositoryImpl, which Dagger must be able to construct. This method declares
     * no scope of its own.
     */
    @Binds
    abstract fun bindDepositTransferRepository(impl: DepositTransferRepositoryImpl): DepositTransferRepository

    companion object {
        /**
         * Retrofit.create returns a proxy that turns each annotated interface method into an HTTP
         * call, using the named Retrofit's base URL and converters.
         */
        @Provides
        fun provideDepositToDepositTransferWebService(@Named("data-module-default-retrofit") retrofit: Retrofit): DepositToDepositTransferWebService =
            retrofit.create(DepositToDepositTransferWebService::class.java)

        /**
         * The satchel deposit-to-deposit calls follow the same pattern.
         */
        @Provides
        fun provideSatchelDepositToDepositWebService(@Named("data-module-default-retrofit") retrofit: Retrofit): SatchelDepositToDepositWebService =
            retrofit.create(SatchelDepositToDepositWebService::class.java)

        /**
         * Same pattern, for the deposit-to-digital calls.
         */
        @Provides
        fun provideDepositToDigitalTransferWebService(@Named("data-module-default-retrofit") retrofit: Retrofit): DepositToDigitalTransferWebService =
            retrofit.create(DepositToDigitalTransferWebService::class.java)

        /**
         * Same pattern, for the Paya calls.
         */
        @Provides
        fun providePayaTransferWebService(@Named("data-module-default-retrofit") retrofit: Retrofit): PayaTransferWebService =
            retrofit.create(PayaTransferWebService::class.java)

        @Provides
        fun provideSatnaTransferWebService(@Named("data-module-default-retrofit") retrofit: Retrofit): SatnaTransferWebService =
            retrofit.create(SatnaTransferWebService::class.java)

        /**
         * Same pattern, for the Pol calls.
         */
        @Provides
        fun providePolTransferWebService(@Named("data-module-default-retrofit") retrofit: Retrofit): PolTransferWebService =
            retrofit.create(PolTransferWebService::class.java)

        @Provides
        fun provideSatchelPayaTransferWebService(@Named("data-module-default-retrofit") retrofit: Retrofit): SatchelPayaTransferWebService =
            retrofit.create(SatchelPayaTransferWebService::class.java)

        @Provides
        fun provideSatchelSatnaTransferWebService(@Named("data-module-default-retrofit") retrofit: Retrofit): SatchelSatnaTransferWebService =
            retrofit.create(SatchelSatnaTransferWebService::class.java)

        /**
         * The OTP calls share the same Retrofit instance as the transfer calls.
         */
        @Provides
        fun provideDepositTransferOTPWebService(@Named("data-module-default-retrofit") retrofit: Retrofit): DepositTransferOTPWebService =
            retrofit.create(DepositTransferOTPWebService::class.java)
    }
}
