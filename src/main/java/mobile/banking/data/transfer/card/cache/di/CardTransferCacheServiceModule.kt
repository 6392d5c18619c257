/*
 * Tells Hilt which implementation to supply, in the application-wide component, wherever the card
 * transfer report cache service or its data source interface is injected.
 */
package mobile.banking.data.transfer.card.cache.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import mobile.banking.data.transfer.card.cache.abstraction.CardTransferReportCacheDataSource
import mobile.banking.data.transfer.card.cache.abstraction.CardTransferReportCacheService
import mobile.banking.data.transfer.card.cache.implementation.CardTransferReportCacheDataSourceImpl
import mobile.banking.data.transfer.card.cache.implementation.CardTransferReportCacheServiceImpl

/**
 * The Binds methods carry no scope annotation, so whether one instance is shared depends on how
 * each implementation class is scoped, not on the SingletonComponent it is installed in.
 */
@Module
@InstallIn(SingletonComponent::class)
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
