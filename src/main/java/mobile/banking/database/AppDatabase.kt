/*
 * Declares the Room database and the entity classes whose tables it holds, covering transfer and
 * cheque reports plus cached source cards, card transfer reports, destination cards, deposits,
 * IBANs and other loans. Room generates the concrete subclass and each DAO implementation at build
 * time. Callers get a DAO from one database instance and run their reads and writes through it, so
 * all DAOs from that instance share its connection pool and transactions.
 */
package mobile.banking.database

import androidx.room.Database
import androidx.room.RoomDatabase
import mobile.banking.data.card.common.cache.model.SourceCardCacheEntity
import mobile.banking.data.card.common.cache.abstraction.SourceCardCacheDao
import mobile.banking.data.notebook.destinationcard.cache.abstraction.DestinationCardBankUserCacheDao
import mobile.banking.data.notebook.destinationcard.cache.abstraction.DestinationCardPaymentUserCacheDao
import mobile.banking.data.notebook.destinationcard.cache.model.DestinationCardBankUserCacheEntity
import mobile.banking.data.notebook.destinationcard.cache.model.DestinationCardPaymentUserCacheEntity
import mobile.banking.data.notebook.destinationdeposit.cache.abstraction.DestinationDepositBankUserCacheDao
import mobile.banking.data.notebook.destinationdeposit.cache.abstraction.DestinationDepositPaymentUserCacheDao
import mobile.banking.data.notebook.destinationdeposit.cache.model.DestinationDepositBankUserCacheEntity
import mobile.banking.data.notebook.destinationdeposit.cache.model.DestinationDepositPaymentUserCacheEntity
import mobile.banking.data.notebook.destinationiban.cache.abstraction.DestinationIbanBankUserCacheDao
import mobile.banking.data.notebook.destinationiban.cache.abstraction.DestinationIbanPaymentUserCacheDao
import mobile.banking.data.notebook.destinationiban.cache.model.DestinationIbanBankUserCacheEntity
import mobile.banking.data.notebook.destinationiban.cache.model.DestinationIbanPaymentUserCacheEntity
import mobile.banking.data.notebook.otherloan.cache.abstraction.OtherLoanCacheDao
import mobile.banking.data.notebook.otherloan.cache.model.OtherLoanCacheEntity
import mobile.banking.data.transfer.card.cache.abstraction.CardTransferReportCacheDao
import mobile.banking.data.transfer.card.cache.model.CardTransferReportCacheEntity
import mobile.banking.database.dao.MainReportDao
import mobile.banking.database.dao.ReportDao
import mobile.banking.database.dao.chakad.DigitalChequeIssueDao
import mobile.banking.database.dao.sayad.SayadConfirmDao
import mobile.banking.database.dao.sayad.SayadGiveBackDao
import mobile.banking.database.dao.sayad.SayadRegisterDao
import mobile.banking.database.dao.sayad.SayadTransferDao
import mobile.banking.database.entity.DigitalTransferReport
import mobile.banking.database.entity.chakad.DigitalChequeIssueModelReport
import mobile.banking.database.entity.sayad.PichakChequeConfirmReport
import mobile.banking.database.entity.sayad.SayadChequeGiveBackReport
import mobile.banking.database.entity.sayad.SayadChequeRegisterReport
import mobile.banking.database.entity.sayad.SayadChequeTransferReport

/**
 * Room compares this version with the schema stored on the device, so any change to an entity's
 * columns needs a higher version plus a migration, or opening the database fails. With
 * exportSchema false, no schema JSON is written at build time, so there is no schema history to
 * test migrations against.
 */
@Database(
    entities = [DigitalTransferReport::class, SayadChequeRegisterReport::class, PichakChequeConfirmReport::class,
        SayadChequeTransferReport::class, SayadChequeGiveBackReport::class, SourceCardCacheEntity::class,
        CardTransferReportCacheEntity::class, DestinationCardPaymentUserCacheEntity::class,
        DestinationCardBankUserCacheEntity::class, DestinationDepositBankUserCacheEntity::class,
        DestinationDepositPaymentUserCacheEntity::class, OtherLoanCacheEntity::class,
        DestinationIbanBankUserCacheEntity::class, DestinationIbanPaymentUserCacheEntity::class,
        DigitalChequeIssueModelReport::class],
    version = 5, exportSchema = false
)
/**
 * The class is abstract because Room builds its implementation. An instance must therefore come
 * from Room's database builder and cannot be created directly.
 */
abstract class AppDatabase : RoomDatabase() {

    /**
     * Room implements each abstract accessor below and returns a DAO bound to this database. A DAO
     * query may only reference tables of the entities listed above, otherwise compilation fails.
     */
    abstract fun destinationCardBankUserDao(): DestinationCardBankUserCacheDao

    abstract fun destinationCardPaymentUserDao(): DestinationCardPaymentUserCacheDao

    abstract fun destinationDepositBankUserCacheDao(): DestinationDepositBankUserCacheDao

    abstract fun destinationDepositPaymentUserCacheDao(): DestinationDepositPaymentUserCacheDao

    abstract fun destinationIbanBankUserCacheDao(): DestinationIbanBankUserCacheDao

    abstract fun destinationIbanPaymentUserCacheDao(): DestinationIbanPaymentUserCacheDao

    abstract fun otherLoanBankUserCacheDao(): OtherLoanCacheDao

    abstract fun digitalChequeIssueDao(): DigitalChequeIssueDao

    abstract fun sayadRegisterDao(): SayadRegisterDao

    abstract fun sayadGiveBackDao(): SayadGiveBackDao

    abstract fun sayadTransferDao(): SayadTransferDao

    abstract fun sayadConfirmDao(): SayadConfirmDao

    abstract fun cardTransferReportCacheDao(): CardTransferReportCacheDao

    abstract fun sourceCardDao(): SourceCardCacheDao

    abstract fun reportDao(): ReportDao

    abstract fun mainReportDao(): MainReportDao
}
