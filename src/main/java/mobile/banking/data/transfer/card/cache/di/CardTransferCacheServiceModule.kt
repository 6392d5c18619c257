package mobile.banking.data.transfer.card.cache.di

import dagger.Binds
import dagger.Module
import mobile.banking.data.transfer.card.cache.abstraction.CardTransferReportCacheDataSource
import mobile.banking.data.transfer.card.cache.abstraction.CardTransferReportCacheService
import mobile.banking.data.transfer.card.cache.implementation.CardTransferReportCacheDataSourceImpl
import mobile.banking.data.transfer.card.cache.implementation.CardTransferReportCacheServiceImpl

/**
 * No component is named here; these bindings apply only where a component includes this module.
 */
@Module
interface CardTransferCacheServiceModule {
    @Binds
    fun bindsCardTransferCacheService(
        sourceCardCacheServiceImpl: CardTransferReportCacheServiceImpl
    ): CardTransferReportCacheService

    @Binds
    fun bindsCardTransferCacheDataSource(
        cardTransferCacheDataSourceImpl: CardTransferReportCacheDataSourceImpl
    ): CardTransferReportCacheDataSource
}
