/*
 * Hilt module in the singleton component. It builds one AppDatabase from the application context
 * and hands out the DAOs that the report, card-transfer, Sayad cheque and digital cheque code
 * inject. The database is shared app-wide, while each DAO is fetched from it on request.
 */
package mobile.banking.database.di

import android.content.Context
import androidx.room.Room
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import mobile.banking.data.transfer.card.cache.abstraction.CardTransferReportCacheDao
import mobile.banking.database.AppDatabase
import mobile.banking.database.dao.chakad.DigitalChequeIssueDao
import mobile.banking.database.dao.sayad.SayadConfirmDao
import mobile.banking.database.dao.sayad.SayadGiveBackDao
import mobile.banking.database.dao.sayad.SayadRegisterDao
import mobile.banking.database.dao.sayad.SayadTransferDao
import mobile.banking.database.dao.MainReportDao
import mobile.banking.database.dao.ReportDao

/**
 * The app's one Room database and the DAOs its screens take. The report hub counts the stored
 * receipts on the main thread (MainReportViewModel.getReportCounts), so such queries are allowed.
 */
@Module
@InstallIn(SingletonComponent::class)
object DatabaseModule {

    @Provides
    @Singleton
    fun provideAppDatabase(@ApplicationContext context: Context): AppDatabase =
        Room.databaseBuilder(context, AppDatabase::class.java, "mobile_bank.db")
            .allowMainThreadQueries()
            .build()

    /**
     * The DAO providers carry no scope annotation, so each injection calls the shared database's
     * DAO getter again.
     */
    @Provides
    fun provideReportDao(database: AppDatabase): ReportDao = database.reportDao()

    @Provides
    fun provideMainReportDao(database: AppDatabase): MainReportDao = database.mainReportDao()

    /**
     * The card transfer cache DAO comes from the data layer's package but lives in this same
     * database.
     */
    @Provides
    fun provideCardTransferReportCacheDao(database: AppDatabase): CardTransferReportCacheDao = database.cardTransferReportCacheDao()

    @Provides
    fun provideSayadRegisterDao(database: AppDatabase): SayadRegisterDao = database.sayadRegisterDao()

    @Provides
    fun provideSayadTransferDao(database: AppDatabase): SayadTransferDao = database.sayadTransferDao()

    @Provides
    fun provideSayadGiveBackDao(database: AppDatabase): SayadGiveBackDao = database.sayadGiveBackDao()

    @Provides
    fun provideSayadConfirmDao(database: AppDatabase): SayadConfirmDao = database.sayadConfirmDao()

    @Provides
    fun provideDigitalChequeIssueDao(database: AppDatabase): DigitalChequeIssueDao = database.digitalChequeIssueDao()
}
