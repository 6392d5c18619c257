/*
 * Hilt module creating ManageCardDepositWebService from the default Retrofit instance; it is
 * unscoped, so each injection gets a new proxy.
 */
package mobile.banking.data.card.managedeposit.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import mobile.banking.data.card.managedeposit.api.abstraction.ManageCardDepositWebService
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object ManageCardDepositModule {
    @Provides
    fun provideManageCardDepositWebService(@Named("data-module-default-retrofit") retrofit: Retrofit): ManageCardDepositWebService =
        retrofit.create(ManageCardDepositWebService::class.java)
}
