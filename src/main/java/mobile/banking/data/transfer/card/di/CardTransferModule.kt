/*
 * Hilt module in the singleton component that builds the four card transfer web service
 * interfaces. Each comes from the Retrofit instance qualified as data-module-default-retrofit. The
 * providers carry no scope annotation, so Dagger calls retrofit.create again for every injection.
 * Each service therefore shares that Retrofit's base URL, client and converters.
 */
package mobile.banking.data.transfer.card.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import mobile.banking.data.transfer.card.api.abstraction.common.HarimOtpWebService
import mobile.banking.data.transfer.card.api.abstraction.tocard.CardToCardTransferWebService
import mobile.banking.data.transfer.card.api.abstraction.todeposit.CardToDepositTransferWebService
import mobile.banking.data.transfer.card.api.abstraction.tosheba.CardToIbanTransferWebService
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object CardTransferModule {

    /**
     * CardTransferRepository uses it for the card to card inquiry and for both card to card
     * confirms, direct and by hub.
     */
    @Provides
    fun provideCardToCardTransferWebService(@Named("data-module-default-retrofit") retrofit: Retrofit): CardToCardTransferWebService =
        retrofit.create(CardToCardTransferWebService::class.java)

    /**
     * Serves the card to deposit inquiry and confirm.
     */
    @Provides
    fun provideCardToDepositTransferWebService(@Named("data-module-default-retrofit") retrofit: Retrofit): CardToDepositTransferWebService =
        retrofit.create(CardToDepositTransferWebService::class.java)

    /**
     * Serves the card to IBAN inquiry and confirm.
     */
    @Provides
    fun provideCardToIbanTransferWebService(@Named("data-module-default-retrofit") retrofit: Retrofit): CardToIbanTransferWebService =
        retrofit.create(CardToIbanTransferWebService::class.java)

    /**
     * One interface serves all three second PIN requests: harim v1, harim v2 and shaparak.
     */
    @Provides
    fun provideHarimOtpWebService(@Named("data-module-default-retrofit") retrofit: Retrofit): HarimOtpWebService =
        retrofit.create(HarimOtpWebService::class.java)
}
