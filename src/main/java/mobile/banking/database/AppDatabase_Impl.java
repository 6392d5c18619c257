/*
 * Defines and opens a Room database at schema version 5 with fifteen tables, from
 * table_digital_transaction through destination_iban_payment_user_entity. createOpenHelper wraps a
 * RoomOpenHelper delegate around the database file. On each open, that delegate creates the
 * tables, drops them for a destructive rebuild, or checks every table's columns against the
 * expected shape, then hands the live database to the invalidation tracker and to the builder's
 * callbacks. The same fifteen table names are listed separately in createAllTables, dropAllTables,
 * onValidateSchema, createInvalidationTracker and clearAllTables, so adding, removing or reshaping
 * a table means touching all five lists and the identity hash strings together. Sixteen DAO
 * getters each build their implementation on first use, hand it this database, and cache it in a
 * volatile field.
 */
package mobile.banking.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import mobile.banking.data.card.common.cache.abstraction.SourceCardCacheDao;
import mobile.banking.data.card.common.cache.abstraction.SourceCardCacheDao_Impl;
import mobile.banking.data.notebook.destinationcard.cache.abstraction.DestinationCardBankUserCacheDao;
import mobile.banking.data.notebook.destinationcard.cache.abstraction.DestinationCardBankUserCacheDao_Impl;
import mobile.banking.data.notebook.destinationcard.cache.abstraction.DestinationCardPaymentUserCacheDao;
import mobile.banking.data.notebook.destinationcard.cache.abstraction.DestinationCardPaymentUserCacheDao_Impl;
import mobile.banking.data.notebook.destinationdeposit.cache.abstraction.DestinationDepositBankUserCacheDao;
import mobile.banking.data.notebook.destinationdeposit.cache.abstraction.DestinationDepositBankUserCacheDao_Impl;
import mobile.banking.data.notebook.destinationdeposit.cache.abstraction.DestinationDepositPaymentUserCacheDao;
import mobile.banking.data.notebook.destinationdeposit.cache.abstraction.DestinationDepositPaymentUserCacheDao_Impl;
import mobile.banking.data.notebook.destinationiban.cache.abstraction.DestinationIbanBankUserCacheDao;
import mobile.banking.data.notebook.destinationiban.cache.abstraction.DestinationIbanBankUserCacheDao_Impl;
import mobile.banking.data.notebook.destinationiban.cache.abstraction.DestinationIbanPaymentUserCacheDao;
import mobile.banking.data.notebook.destinationiban.cache.abstraction.DestinationIbanPaymentUserCacheDao_Impl;
import mobile.banking.data.notebook.otherloan.cache.abstraction.OtherLoanCacheDao;
import mobile.banking.data.notebook.otherloan.cache.abstraction.OtherLoanCacheDao_Impl;
import mobile.banking.data.transfer.card.cache.abstraction.CardTransferReportCacheDao;
import mobile.banking.data.transfer.card.cache.abstraction.CardTransferReportCacheDao_Impl;
import mobile.banking.database.dao.MainReportDao;
import mobile.banking.database.dao.MainReportDao_Impl;
import mobile.banking.database.dao.ReportDao;
import mobile.banking.database.dao.ReportDao_Impl;
import mobile.banking.database.dao.chakad.DigitalChequeIssueDao;
import mobile.banking.database.dao.chakad.DigitalChequeIssueDao_Impl;
import mobile.banking.database.dao.sayad.SayadConfirmDao;
import mobile.banking.database.dao.sayad.SayadConfirmDao_Impl;
import mobile.banking.database.dao.sayad.SayadGiveBackDao;
import mobile.banking.database.dao.sayad.SayadGiveBackDao_Impl;
import mobile.banking.database.dao.sayad.SayadRegisterDao;
import mobile.banking.database.dao.sayad.SayadRegisterDao_Impl;
import mobile.banking.database.dao.sayad.SayadTransferDao;
import mobile.banking.database.dao.sayad.SayadTransferDao_Impl;

/**
 * Concrete database class. It supplies the pieces the RoomDatabase base class asks for: the open
 * helper with its schema delegate, the invalidation tracker, the table wipe, the converter and
 * auto-migration lists, and one lazily built DAO per abstract getter. Its own state is only the
 * sixteen DAO fields below. The open connection, the callback list and the tracker live in
 * base-class fields such as mDatabase and mCallbacks, which the delegate methods read and write.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Cache for reportDao(), null until that getter first runs. volatile makes the instance written
  // inside the synchronized block visible to the unlocked null check other threads do first, so
  // they never see a half-published object.
  private volatile ReportDao _reportDao;

  // Cache for sayadRegisterDao(). It follows the same pattern: it is written once under the lock
  // and then returned to every later caller without locking.
  private volatile SayadRegisterDao _sayadRegisterDao;

  // Cache for sayadConfirmDao(). It is filled on the first call and shared afterwards by all
  // callers of that getter.
  private volatile SayadConfirmDao _sayadConfirmDao;

  // Cache for sayadTransferDao(). It stays null until the first call creates SayadTransferDao_Impl
  // with this database.
  private volatile SayadTransferDao _sayadTransferDao;

  // Cache for sayadGiveBackDao(). It is set at most once, because the getter re-checks it under
  // the lock before creating an instance.
  private volatile SayadGiveBackDao _sayadGiveBackDao;

  // Cache for digitalChequeIssueDao(). Once set, it is returned by the getter without taking the
  // lock.
  private volatile DigitalChequeIssueDao _digitalChequeIssueDao;

  // Cache for mainReportDao(). This is a separate object from the ReportDao cached in _reportDao,
  // with its own getter and implementation class.
  private volatile MainReportDao _mainReportDao;

  // Cache for the getter named sourceCardDao(), which returns this SourceCardCacheDao instance.
  private volatile SourceCardCacheDao _sourceCardCacheDao;

  // Cache for cardTransferReportCacheDao(). It is filled lazily with
  // CardTransferReportCacheDao_Impl bound to this database.
  private volatile CardTransferReportCacheDao _cardTransferReportCacheDao;

  // Cache for the getter named destinationCardBankUserDao(), whose return type is
  // DestinationCardBankUserCacheDao.
  private volatile DestinationCardBankUserCacheDao _destinationCardBankUserCacheDao;

  // Cache for the getter named destinationCardPaymentUserDao(), whose return type is
  // DestinationCardPaymentUserCacheDao.
  private volatile DestinationCardPaymentUserCacheDao _destinationCardPaymentUserCacheDao;

  // Cache for destinationDepositBankUserCacheDao(). It is null until the first call and then fixed
  // for the life of this object.
  private volatile DestinationDepositBankUserCacheDao _destinationDepositBankUserCacheDao;

  // Cache for destinationDepositPaymentUserCacheDao(). It is created under the lock on first use.
  private volatile DestinationDepositPaymentUserCacheDao _destinationDepositPaymentUserCacheDao;

  // Cache for destinationIbanPaymentUserCacheDao(). It is written once and read many times,
  // without locking after the first write.
  private volatile DestinationIbanPaymentUserCacheDao _destinationIbanPaymentUserCacheDao;

  // Cache for destinationIbanBankUserCacheDao(). It is filled by that getter with
  // DestinationIbanBankUserCacheDao_Impl.
  private volatile DestinationIbanBankUserCacheDao _destinationIbanBankUserCacheDao;

  // Cache for the getter named otherLoanBankUserCacheDao(), which returns this OtherLoanCacheDao
  // instance.
  private volatile OtherLoanCacheDao _otherLoanCacheDao;

  // Builds the SQLite open helper. The RoomOpenHelper callback, not this method, decides at open
  // time whether the file is new, needs migrating, or only needs checking. It then calls back into
  // the delegate methods defined inline here. The helper factory taken from the configuration
  // finally wraps that callback around the named file.
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The version passed to the delegate, 5, is the schema version recorded in the file. A file at
    // a lower version sends Room looking for a migration path up to 5, such as the four automatic
    // steps returned by getAutoMigrations, and onValidateSchema then checks the result.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(5) {
      // Runs for a brand-new file and again after dropAllTables during a destructive rebuild.
      // Every statement uses IF NOT EXISTS, so a table that is already present is skipped rather
      // than raising an error. That means a stale table with the wrong columns survives this step
      // and is only caught by the later schema check.
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Every column except id and customerNumber is nullable TEXT, including amounts, dates and
        // timeInMillis, so values are stored as strings and never compared numerically by SQLite.
        // AUTOINCREMENT means SQLite will not reuse ids of deleted rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `table_digital_transaction` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `customerNumber` TEXT NOT NULL, `transactionId` TEXT, `transactionRequestId` TEXT, `date` TEXT, `time` TEXT, `result` TEXT, `srcDeposit` TEXT, `destDeposit` TEXT, `destDepositOwner` TEXT, `transferAmount` TEXT, `description` TEXT, `transferDate` TEXT, `docNo` TEXT, `paymentID` TEXT, `userAccessId` TEXT, `timeInMillis` TEXT, `itemNumber` TEXT, `digitalMobile` TEXT, `sourceCurrencyCode` TEXT, `status` TEXT, `requestDate` TEXT, `toolId` TEXT, `toolCode` TEXT, `type` TEXT, `cancelDate` TEXT, `transferStatus` TEXT, `transferMessage` TEXT)");
        // Unlike the other cheque tables, customerNumber here is nullable, while bankCode and
        // chequeType are NOT NULL. amount is stored as INTEGER rather than TEXT. An insert with a
        // null bankCode or chequeType fails the constraint.
        db.execSQL("CREATE TABLE IF NOT EXISTS `sayad_cheque_register` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `customerNumber` TEXT, `bankCode` TEXT NOT NULL, `receivers` TEXT, `identificationNumberSigners` TEXT, `sayadId` TEXT, `serialNo` TEXT, `seriesNo` TEXT, `amount` INTEGER, `dueDate` TEXT, `description` TEXT, `shebaNumber` TEXT, `reason` TEXT, `chequeType` INTEGER NOT NULL, `date` TEXT, `time` TEXT)");
        // Only id is required here. Every other column, amount included, is nullable TEXT, so any
        // field may be left empty by the DAO that writes this table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `sayad_cheque_confirm` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sayadId` TEXT, `bankCode` TEXT, `chequeStatusStr` TEXT, `serialNo` TEXT, `seriesNo` TEXT, `amount` TEXT, `dueDate` TEXT, `agent` TEXT, `description` TEXT, `customerNumber` TEXT, `date` TEXT, `time` TEXT)");
        // Twenty-two columns, all nullable. bankLogo is the only INTEGER column besides id. Series
        // and serial values are kept as TEXT under the names seriesNumber and serialNumber, not
        // the seriesNo and serialNo used by the register and confirm tables.
        db.execSQL("CREATE TABLE IF NOT EXISTS `sayad_cheque_transfer` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `customerNumber` TEXT, `sayadId` TEXT, `bankCode` TEXT, `description` TEXT, `shebaNumber` TEXT, `signerList` TEXT, `receivers` TEXT, `signers` TEXT, `reason` TEXT, `bankName` TEXT, `bankLogo` INTEGER, `reasonName` TEXT, `date` TEXT, `time` TEXT, `chequeMedia` TEXT, `seriesNumber` TEXT, `serialNumber` TEXT, `amount` TEXT, `issueDate` TEXT, `dueDate` TEXT, `guaranteeStatus` TEXT)");
        // It has the same first sixteen columns as sayad_cheque_transfer, in the same order, but
        // lacks seriesNumber, serialNumber, issueDate and guaranteeStatus, giving eighteen columns
        // in all. This matches the capacity used when the check builds its column map.
        db.execSQL("CREATE TABLE IF NOT EXISTS `sayad_cheque_give_back` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `customerNumber` TEXT, `sayadId` TEXT, `bankCode` TEXT, `description` TEXT, `shebaNumber` TEXT, `signerList` TEXT, `receivers` TEXT, `signers` TEXT, `reason` TEXT, `bankName` TEXT, `bankLogo` INTEGER, `reasonName` TEXT, `date` TEXT, `time` TEXT, `chequeMedia` TEXT, `amount` TEXT, `dueDate` TEXT)");
        // customerNumber is the one required column besides id. Identifiers and amount are TEXT,
        // so the table imposes no numeric format on them.
        db.execSQL("CREATE TABLE IF NOT EXISTS `digital_cheque_issue` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `customerNumber` TEXT NOT NULL, `date` TEXT, `time` TEXT, `depositNumber` TEXT, `sayadId` TEXT, `chequeSerialNumber` TEXT, `chequeSeriesNumber` TEXT, `amount` TEXT, `dueDate` TEXT, `toIban` TEXT, `reason` TEXT, `receivers` TEXT, `signers` TEXT, `description` TEXT)");
        // The primary key is a caller-supplied TEXT id with no AUTOINCREMENT, so inserting a
        // second row with the same id violates the key. `order` is backquoted because ORDER is an
        // SQL keyword, and here it is a nullable INTEGER.
        db.execSQL("CREATE TABLE IF NOT EXISTS `source_card_entity` (`id` TEXT NOT NULL, `cardNumber` TEXT NOT NULL, `customerNumber` TEXT NOT NULL, `order` INTEGER, `expireDate` TEXT, `holderName` TEXT, `isSynced` INTEGER, `needToDeleted` INTEGER, PRIMARY KEY(`id`))");
        // The primary key is the TEXT reportId, again supplied by the caller. cardTransferType and
        // state are nullable INTEGER columns, and every other column is nullable TEXT.
        db.execSQL("CREATE TABLE IF NOT EXISTS `report_card_entity` (`reportId` TEXT NOT NULL, `cardNumber` TEXT, `sequenceNumber` TEXT, `referenceNumber` TEXT, `destNumber` TEXT, `destOwner` TEXT, `transferAmount` TEXT, `balance` TEXT, `sourceDescription` TEXT, `destinationDescription` TEXT, `encryptedSMS` TEXT, `date` TEXT, `time` TEXT, `cardTransferType` INTEGER, `state` INTEGER, `description` TEXT, `customerNumber` TEXT, `transactionId` TEXT, `registrationDate` TEXT, `shaparakTID` TEXT, `persianDate` TEXT, PRIMARY KEY(`reportId`))");
        // `order` is a NOT NULL REAL here, so fractional values survive storage. The schema check
        // compares this REAL affinity exactly, so it must not be confused with the INTEGER order
        // in source_card_entity.
        db.execSQL("CREATE TABLE IF NOT EXISTS `destination_card_payment_user_entity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `order` REAL NOT NULL, `cardNumber` TEXT NOT NULL, `cardName` TEXT NOT NULL)");
        // This five-column shape (id, mbsId, customerNumber, order, shouldDelete, all NOT NULL) is
        // shared with destination_deposit_bank_user_entity, other_loan_entity and
        // destination_iban_bank_user_entity. shouldDelete is an INTEGER, so a true or false value
        // is stored as a number.
        db.execSQL("CREATE TABLE IF NOT EXISTS `destination_card_bank_user_entity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mbsId` INTEGER NOT NULL, `customerNumber` TEXT NOT NULL, `order` REAL NOT NULL, `shouldDelete` INTEGER NOT NULL)");
        // It has the same shape as destination_card_bank_user_entity. Inserting a null mbsId,
        // customerNumber, order or shouldDelete fails the NOT NULL constraint.
        db.execSQL("CREATE TABLE IF NOT EXISTS `destination_deposit_bank_user_entity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mbsId` INTEGER NOT NULL, `customerNumber` TEXT NOT NULL, `order` REAL NOT NULL, `shouldDelete` INTEGER NOT NULL)");
        // All four columns are required. The REAL order sits beside a depositNumber and name pair,
        // mirroring the card and IBAN payment-user tables.
        db.execSQL("CREATE TABLE IF NOT EXISTS `destination_deposit_payment_user_entity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `order` REAL NOT NULL, `depositNumber` TEXT NOT NULL, `name` TEXT NOT NULL)");
        // It keeps the shared bank-user shape with every column required, despite the different
        // table name.
        db.execSQL("CREATE TABLE IF NOT EXISTS `other_loan_entity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mbsId` INTEGER NOT NULL, `customerNumber` TEXT NOT NULL, `order` REAL NOT NULL, `shouldDelete` INTEGER NOT NULL)");
        // This is the last of the four tables with the mbsId, customerNumber, order and
        // shouldDelete layout.
        db.execSQL("CREATE TABLE IF NOT EXISTS `destination_iban_bank_user_entity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mbsId` INTEGER NOT NULL, `customerNumber` TEXT NOT NULL, `order` REAL NOT NULL, `shouldDelete` INTEGER NOT NULL)");
        // It has the same layout as the card and deposit payment-user tables, with ibanNumber and
        // ibanName as the required text pair.
        db.execSQL("CREATE TABLE IF NOT EXISTS `destination_iban_payment_user_entity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `order` REAL NOT NULL, `ibanNumber` TEXT NOT NULL, `ibanName` TEXT NOT NULL)");
        // room_master_table is not an entity table. It holds the schema identity row that
        // RoomOpenHelper reads on every open, which is why it is absent from the drop, validate,
        // tracker and clear lists.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keyed on a fixed id keeps the table at one row: running this again
        // overwrites the hash instead of adding a row. The stored string must equal the first hash
        // passed to RoomOpenHelper after this delegate, or opening reports an identity mismatch.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '34de7b8a94035ee3b8ec636fe3eb795f')");
      }

      // Used when Room falls back to a destructive rebuild. All fifteen entity tables are dropped,
      // room_master_table is left, and createAllTables runs next to recreate them empty and
      // rewrite the identity row.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // No table declares foreign keys, so the drop order carries no dependency. IF EXISTS lets
        // the rebuild go on when a table is already missing from an older file.
        db.execSQL("DROP TABLE IF EXISTS `table_digital_transaction`");
        db.execSQL("DROP TABLE IF EXISTS `sayad_cheque_register`");
        db.execSQL("DROP TABLE IF EXISTS `sayad_cheque_confirm`");
        db.execSQL("DROP TABLE IF EXISTS `sayad_cheque_transfer`");
        db.execSQL("DROP TABLE IF EXISTS `sayad_cheque_give_back`");
        db.execSQL("DROP TABLE IF EXISTS `digital_cheque_issue`");
        db.execSQL("DROP TABLE IF EXISTS `source_card_entity`");
        db.execSQL("DROP TABLE IF EXISTS `report_card_entity`");
        db.execSQL("DROP TABLE IF EXISTS `destination_card_payment_user_entity`");
        db.execSQL("DROP TABLE IF EXISTS `destination_card_bank_user_entity`");
        db.execSQL("DROP TABLE IF EXISTS `destination_deposit_bank_user_entity`");
        db.execSQL("DROP TABLE IF EXISTS `destination_deposit_payment_user_entity`");
        db.execSQL("DROP TABLE IF EXISTS `other_loan_entity`");
        db.execSQL("DROP TABLE IF EXISTS `destination_iban_bank_user_entity`");
        db.execSQL("DROP TABLE IF EXISTS `destination_iban_payment_user_entity`");
        // The callback list is read once into a local. It is null when the builder registered no
        // callbacks, which the check below handles by skipping notification.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            // Callbacks hear of the destructive migration only after every drop has run. At that
            // point the entity tables are gone, because the recreate happens after this method
            // returns.
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Runs once for a newly created file, after createAllTables. Callbacks receive the raw
      // SupportSQLiteDatabase, so any seed data they write goes straight to SQL rather than
      // through the DAOs.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      // Runs on every open, after any creation or migration has finished.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Publishes the live connection in the base class so isOpen() and later operations use
        // this connection. It must happen before callbacks run, since they may call into the
        // database.
        mDatabase = db;
        // Prepares the invalidation tracker on this connection before any user callback gets the
        // database. Table observers built from createInvalidationTracker then work from the first
        // query on.
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // Runs before migration steps alter tables. It drops the triggers Room keeps for FTS
      // syncing, so a migration can rebuild tables without those triggers firing against the old
      // layout.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Returns the first mismatch it meets between the expected shape of a table and what
      // TableInfo.read finds in the file, checking tables in creation order. A table is reported
      // only if every table before it passed. When the result is invalid, Room raises an error
      // carrying the message, so a bad migration surfaces at open time rather than on a later
      // query.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // The initial capacity is the number of columns put below, 28 here; every block sizes its
        // map the same way.
        final HashMap<String, TableInfo.Column> _columnsTableDigitalTransaction = new HashMap<String, TableInfo.Column>(28);
        // Column arguments are: name, declared type, whether NOT NULL is required, primary-key
        // position, expected default, and origin. Position 1 marks the first key column and 0
        // means the column is not part of the key. A null default means no DEFAULT clause is
        // expected.
        _columnsTableDigitalTransaction.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // true here mirrors customerNumber TEXT NOT NULL in createAllTables. If the two disagree,
        // even a freshly created file would fail this check.
        _columnsTableDigitalTransaction.put("customerNumber", new TableInfo.Column("customerNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableDigitalTransaction.put("transactionId", new TableInfo.Column("transactionId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableDigitalTransaction.put("transactionRequestId", new TableInfo.Column("transactionRequestId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableDigitalTransaction.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableDigitalTransaction.put("time", new TableInfo.Column("time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableDigitalTransaction.put("result", new TableInfo.Column("result", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableDigitalTransaction.put("srcDeposit", new TableInfo.Column("srcDeposit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableDigitalTransaction.put("destDeposit", new TableInfo.Column("destDeposit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableDigitalTransaction.put("destDepositOwner", new TableInfo.Column("destDepositOwner", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableDigitalTransaction.put("transferAmount", new TableInfo.Column("transferAmount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableDigitalTransaction.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableDigitalTransaction.put("transferDate", new TableInfo.Column("transferDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableDigitalTransaction.put("docNo", new TableInfo.Column("docNo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableDigitalTransaction.put("paymentID", new TableInfo.Column("paymentID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableDigitalTransaction.put("userAccessId", new TableInfo.Column("userAccessId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableDigitalTransaction.put("timeInMillis", new TableInfo.Column("timeInMillis", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableDigitalTransaction.put("itemNumber", new TableInfo.Column("itemNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableDigitalTransaction.put("digitalMobile", new TableInfo.Column("digitalMobile", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableDigitalTransaction.put("sourceCurrencyCode", new TableInfo.Column("sourceCurrencyCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableDigitalTransaction.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableDigitalTransaction.put("requestDate", new TableInfo.Column("requestDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableDigitalTransaction.put("toolId", new TableInfo.Column("toolId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableDigitalTransaction.put("toolCode", new TableInfo.Column("toolCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableDigitalTransaction.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableDigitalTransaction.put("cancelDate", new TableInfo.Column("cancelDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableDigitalTransaction.put("transferStatus", new TableInfo.Column("transferStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableDigitalTransaction.put("transferMessage", new TableInfo.Column("transferMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets mean the table must have no foreign keys and no indices. An index created by
        // hand in the file would therefore make the comparison below fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableDigitalTransaction = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTableDigitalTransaction = new HashSet<TableInfo.Index>(0);
        // The expected TableInfo is built from the maps above, while TableInfo.read inspects the
        // real table in the file. The two are compared by value, not by reference.
        final TableInfo _infoTableDigitalTransaction = new TableInfo("table_digital_transaction", _columnsTableDigitalTransaction, _foreignKeysTableDigitalTransaction, _indicesTableDigitalTransaction);
        final TableInfo _existingTableDigitalTransaction = TableInfo.read(db, "table_digital_transaction");
        // Example: if an older file stored transferAmount as INTEGER, the expected TEXT column
        // differs, equals returns false, and validation stops here without checking the remaining
        // fourteen tables.
        if (!_infoTableDigitalTransaction.equals(_existingTableDigitalTransaction)) {
          // The message names the table and its entity class, then prints the expected and found
          // descriptions on separate lines, so the exact column that differs can be read from the
          // error.
          return new RoomOpenHelper.ValidationResult(false, "table_digital_transaction(mobile.banking.database.entity.DigitalTransferReport).\n"
                  + " Expected:\n" + _infoTableDigitalTransaction + "\n"
                  + " Found:\n" + _existingTableDigitalTransaction);
        }
        // Sixteen columns. The notNull flags below match the register table's three required
        // columns: id, bankCode and chequeType.
        final HashMap<String, TableInfo.Column> _columnsSayadChequeRegister = new HashMap<String, TableInfo.Column>(16);
        _columnsSayadChequeRegister.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSayadChequeRegister.put("customerNumber", new TableInfo.Column("customerNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // bankCode is required here but nullable in the confirm, transfer and give-back checks, so
        // each table's flags must follow its own CREATE statement.
        _columnsSayadChequeRegister.put("bankCode", new TableInfo.Column("bankCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSayadChequeRegister.put("receivers", new TableInfo.Column("receivers", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSayadChequeRegister.put("identificationNumberSigners", new TableInfo.Column("identificationNumberSigners", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSayadChequeRegister.put("sayadId", new TableInfo.Column("sayadId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSayadChequeRegister.put("serialNo", new TableInfo.Column("serialNo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSayadChequeRegister.put("seriesNo", new TableInfo.Column("seriesNo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // INTEGER is expected for amount in this table alone. A migration that turned it into TEXT
        // would fail here even though the other cheque tables use TEXT.
        _columnsSayadChequeRegister.put("amount", new TableInfo.Column("amount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSayadChequeRegister.put("dueDate", new TableInfo.Column("dueDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSayadChequeRegister.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSayadChequeRegister.put("shebaNumber", new TableInfo.Column("shebaNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSayadChequeRegister.put("reason", new TableInfo.Column("reason", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // chequeType must be NOT NULL in the file. A nullable chequeType column left by an older
        // version is reported as a mismatch.
        _columnsSayadChequeRegister.put("chequeType", new TableInfo.Column("chequeType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSayadChequeRegister.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSayadChequeRegister.put("time", new TableInfo.Column("time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSayadChequeRegister = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSayadChequeRegister = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSayadChequeRegister = new TableInfo("sayad_cheque_register", _columnsSayadChequeRegister, _foreignKeysSayadChequeRegister, _indicesSayadChequeRegister);
        final TableInfo _existingSayadChequeRegister = TableInfo.read(db, "sayad_cheque_register");
        if (!_infoSayadChequeRegister.equals(_existingSayadChequeRegister)) {
          return new RoomOpenHelper.ValidationResult(false, "sayad_cheque_register(mobile.banking.database.entity.sayad.SayadChequeRegisterReport).\n"
                  + " Expected:\n" + _infoSayadChequeRegister + "\n"
                  + " Found:\n" + _existingSayadChequeRegister);
        }
        // Thirteen columns, and only id is NOT NULL, matching sayad_cheque_confirm as created.
        final HashMap<String, TableInfo.Column> _columnsSayadChequeConfirm = new HashMap<String, TableInfo.Column>(13);
        _columnsSayadChequeConfirm.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSayadChequeConfirm.put("sayadId", new TableInfo.Column("sayadId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSayadChequeConfirm.put("bankCode", new TableInfo.Column("bankCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSayadChequeConfirm.put("chequeStatusStr", new TableInfo.Column("chequeStatusStr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSayadChequeConfirm.put("serialNo", new TableInfo.Column("serialNo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSayadChequeConfirm.put("seriesNo", new TableInfo.Column("seriesNo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSayadChequeConfirm.put("amount", new TableInfo.Column("amount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSayadChequeConfirm.put("dueDate", new TableInfo.Column("dueDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSayadChequeConfirm.put("agent", new TableInfo.Column("agent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSayadChequeConfirm.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSayadChequeConfirm.put("customerNumber", new TableInfo.Column("customerNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSayadChequeConfirm.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSayadChequeConfirm.put("time", new TableInfo.Column("time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSayadChequeConfirm = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSayadChequeConfirm = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSayadChequeConfirm = new TableInfo("sayad_cheque_confirm", _columnsSayadChequeConfirm, _foreignKeysSayadChequeConfirm, _indicesSayadChequeConfirm);
        final TableInfo _existingSayadChequeConfirm = TableInfo.read(db, "sayad_cheque_confirm");
        if (!_infoSayadChequeConfirm.equals(_existingSayadChequeConfirm)) {
          return new RoomOpenHelper.ValidationResult(false, "sayad_cheque_confirm(mobile.banking.database.entity.sayad.PichakChequeConfirmReport).\n"
                  + " Expected:\n" + _infoSayadChequeConfirm + "\n"
                  + " Found:\n" + _existingSayadChequeConfirm);
        }
        // Twenty-two columns. The map must list the same names as the CREATE statement; a missing
        // or extra column in either place fails the check.
        final HashMap<String, TableInfo.Column> _columnsSayadChequeTransfer = new HashMap<String, TableInfo.Column>(22);
        _columnsSayadChequeTransfer.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSayadChequeTransfer.put("customerNumber", new TableInfo.Column("customerNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSayadChequeTransfer.put("sayadId", new TableInfo.Column("sayadId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSayadChequeTransfer.put("bankCode", new TableInfo.Column("bankCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSayadChequeTransfer.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSayadChequeTransfer.put("shebaNumber", new TableInfo.Column("shebaNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSayadChequeTransfer.put("signerList", new TableInfo.Column("signerList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSayadChequeTransfer.put("receivers", new TableInfo.Column("receivers", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSayadChequeTransfer.put("signers", new TableInfo.Column("signers", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSayadChequeTransfer.put("reason", new TableInfo.Column("reason", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSayadChequeTransfer.put("bankName", new TableInfo.Column("bankName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // bankLogo is the one INTEGER column after id; every other column in this table is
        // expected as nullable TEXT.
        _columnsSayadChequeTransfer.put("bankLogo", new TableInfo.Column("bankLogo", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSayadChequeTransfer.put("reasonName", new TableInfo.Column("reasonName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSayadChequeTransfer.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSayadChequeTransfer.put("time", new TableInfo.Column("time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSayadChequeTransfer.put("chequeMedia", new TableInfo.Column("chequeMedia", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSayadChequeTransfer.put("seriesNumber", new TableInfo.Column("seriesNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSayadChequeTransfer.put("serialNumber", new TableInfo.Column("serialNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSayadChequeTransfer.put("amount", new TableInfo.Column("amount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSayadChequeTransfer.put("issueDate", new TableInfo.Column("issueDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSayadChequeTransfer.put("dueDate", new TableInfo.Column("dueDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSayadChequeTransfer.put("guaranteeStatus", new TableInfo.Column("guaranteeStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSayadChequeTransfer = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSayadChequeTransfer = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSayadChequeTransfer = new TableInfo("sayad_cheque_transfer", _columnsSayadChequeTransfer, _foreignKeysSayadChequeTransfer, _indicesSayadChequeTransfer);
        final TableInfo _existingSayadChequeTransfer = TableInfo.read(db, "sayad_cheque_transfer");
        if (!_infoSayadChequeTransfer.equals(_existingSayadChequeTransfer)) {
          return new RoomOpenHelper.ValidationResult(false, "sayad_cheque_transfer(mobile.banking.database.entity.sayad.SayadChequeTransferReport).\n"
                  + " Expected:\n" + _infoSayadChequeTransfer + "\n"
                  + " Found:\n" + _existingSayadChequeTransfer);
        }
        // Eighteen columns, the transfer layout without its four series, serial, issue-date and
        // guarantee columns.
        final HashMap<String, TableInfo.Column> _columnsSayadChequeGiveBack = new HashMap<String, TableInfo.Column>(18);
        _columnsSayadChequeGiveBack.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSayadChequeGiveBack.put("customerNumber", new TableInfo.Column("customerNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSayadChequeGiveBack.put("sayadId", new TableInfo.Column("sayadId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSayadChequeGiveBack.put("bankCode", new TableInfo.Column("bankCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSayadChequeGiveBack.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSayadChequeGiveBack.put("shebaNumber", new TableInfo.Column("shebaNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSayadChequeGiveBack.put("signerList", new TableInfo.Column("signerList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSayadChequeGiveBack.put("receivers", new TableInfo.Column("receivers", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSayadChequeGiveBack.put("signers", new TableInfo.Column("signers", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSayadChequeGiveBack.put("reason", new TableInfo.Column("reason", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSayadChequeGiveBack.put("bankName", new TableInfo.Column("bankName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSayadChequeGiveBack.put("bankLogo", new TableInfo.Column("bankLogo", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSayadChequeGiveBack.put("reasonName", new TableInfo.Column("reasonName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSayadChequeGiveBack.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSayadChequeGiveBack.put("time", new TableInfo.Column("time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSayadChequeGiveBack.put("chequeMedia", new TableInfo.Column("chequeMedia", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSayadChequeGiveBack.put("amount", new TableInfo.Column("amount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSayadChequeGiveBack.put("dueDate", new TableInfo.Column("dueDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSayadChequeGiveBack = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSayadChequeGiveBack = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSayadChequeGiveBack = new TableInfo("sayad_cheque_give_back", _columnsSayadChequeGiveBack, _foreignKeysSayadChequeGiveBack, _indicesSayadChequeGiveBack);
        final TableInfo _existingSayadChequeGiveBack = TableInfo.read(db, "sayad_cheque_give_back");
        if (!_infoSayadChequeGiveBack.equals(_existingSayadChequeGiveBack)) {
          return new RoomOpenHelper.ValidationResult(false, "sayad_cheque_give_back(mobile.banking.database.entity.sayad.SayadChequeGiveBackReport).\n"
                  + " Expected:\n" + _infoSayadChequeGiveBack + "\n"
                  + " Found:\n" + _existingSayadChequeGiveBack);
        }
        // Fifteen columns, with customerNumber NOT NULL as in the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsDigitalChequeIssue = new HashMap<String, TableInfo.Column>(15);
        _columnsDigitalChequeIssue.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDigitalChequeIssue.put("customerNumber", new TableInfo.Column("customerNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDigitalChequeIssue.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDigitalChequeIssue.put("time", new TableInfo.Column("time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDigitalChequeIssue.put("depositNumber", new TableInfo.Column("depositNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDigitalChequeIssue.put("sayadId", new TableInfo.Column("sayadId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDigitalChequeIssue.put("chequeSerialNumber", new TableInfo.Column("chequeSerialNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDigitalChequeIssue.put("chequeSeriesNumber", new TableInfo.Column("chequeSeriesNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDigitalChequeIssue.put("amount", new TableInfo.Column("amount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDigitalChequeIssue.put("dueDate", new TableInfo.Column("dueDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDigitalChequeIssue.put("toIban", new TableInfo.Column("toIban", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDigitalChequeIssue.put("reason", new TableInfo.Column("reason", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDigitalChequeIssue.put("receivers", new TableInfo.Column("receivers", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDigitalChequeIssue.put("signers", new TableInfo.Column("signers", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDigitalChequeIssue.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDigitalChequeIssue = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDigitalChequeIssue = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDigitalChequeIssue = new TableInfo("digital_cheque_issue", _columnsDigitalChequeIssue, _foreignKeysDigitalChequeIssue, _indicesDigitalChequeIssue);
        final TableInfo _existingDigitalChequeIssue = TableInfo.read(db, "digital_cheque_issue");
        if (!_infoDigitalChequeIssue.equals(_existingDigitalChequeIssue)) {
          return new RoomOpenHelper.ValidationResult(false, "digital_cheque_issue(mobile.banking.database.entity.chakad.DigitalChequeIssueModelReport).\n"
                  + " Expected:\n" + _infoDigitalChequeIssue + "\n"
                  + " Found:\n" + _existingDigitalChequeIssue);
        }
        // Eight columns with a TEXT primary key. Affinity and key position must both match, so an
        // INTEGER id would fail.
        final HashMap<String, TableInfo.Column> _columnsSourceCardEntity = new HashMap<String, TableInfo.Column>(8);
        _columnsSourceCardEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSourceCardEntity.put("cardNumber", new TableInfo.Column("cardNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSourceCardEntity.put("customerNumber", new TableInfo.Column("customerNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // This order column is INTEGER and nullable, unlike the REAL NOT NULL order of the
        // notebook tables below.
        _columnsSourceCardEntity.put("order", new TableInfo.Column("order", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSourceCardEntity.put("expireDate", new TableInfo.Column("expireDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSourceCardEntity.put("holderName", new TableInfo.Column("holderName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSourceCardEntity.put("isSynced", new TableInfo.Column("isSynced", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // isSynced and needToDeleted are both nullable INTEGER columns in the file.
        _columnsSourceCardEntity.put("needToDeleted", new TableInfo.Column("needToDeleted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSourceCardEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSourceCardEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSourceCardEntity = new TableInfo("source_card_entity", _columnsSourceCardEntity, _foreignKeysSourceCardEntity, _indicesSourceCardEntity);
        final TableInfo _existingSourceCardEntity = TableInfo.read(db, "source_card_entity");
        if (!_infoSourceCardEntity.equals(_existingSourceCardEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "source_card_entity(mobile.banking.data.card.common.cache.model.SourceCardCacheEntity).\n"
                  + " Expected:\n" + _infoSourceCardEntity + "\n"
                  + " Found:\n" + _existingSourceCardEntity);
        }
        // Twenty-one columns keyed by the TEXT reportId.
        final HashMap<String, TableInfo.Column> _columnsReportCardEntity = new HashMap<String, TableInfo.Column>(21);
        _columnsReportCardEntity.put("reportId", new TableInfo.Column("reportId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportCardEntity.put("cardNumber", new TableInfo.Column("cardNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportCardEntity.put("sequenceNumber", new TableInfo.Column("sequenceNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportCardEntity.put("referenceNumber", new TableInfo.Column("referenceNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportCardEntity.put("destNumber", new TableInfo.Column("destNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportCardEntity.put("destOwner", new TableInfo.Column("destOwner", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportCardEntity.put("transferAmount", new TableInfo.Column("transferAmount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportCardEntity.put("balance", new TableInfo.Column("balance", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportCardEntity.put("sourceDescription", new TableInfo.Column("sourceDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportCardEntity.put("destinationDescription", new TableInfo.Column("destinationDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportCardEntity.put("encryptedSMS", new TableInfo.Column("encryptedSMS", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportCardEntity.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportCardEntity.put("time", new TableInfo.Column("time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // cardTransferType and state are the only INTEGER columns; the rest after the key are
        // nullable TEXT.
        _columnsReportCardEntity.put("cardTransferType", new TableInfo.Column("cardTransferType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportCardEntity.put("state", new TableInfo.Column("state", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportCardEntity.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportCardEntity.put("customerNumber", new TableInfo.Column("customerNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportCardEntity.put("transactionId", new TableInfo.Column("transactionId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportCardEntity.put("registrationDate", new TableInfo.Column("registrationDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportCardEntity.put("shaparakTID", new TableInfo.Column("shaparakTID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportCardEntity.put("persianDate", new TableInfo.Column("persianDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReportCardEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReportCardEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReportCardEntity = new TableInfo("report_card_entity", _columnsReportCardEntity, _foreignKeysReportCardEntity, _indicesReportCardEntity);
        final TableInfo _existingReportCardEntity = TableInfo.read(db, "report_card_entity");
        if (!_infoReportCardEntity.equals(_existingReportCardEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "report_card_entity(mobile.banking.data.transfer.card.cache.model.CardTransferReportCacheEntity).\n"
                  + " Expected:\n" + _infoReportCardEntity + "\n"
                  + " Found:\n" + _existingReportCardEntity);
        }
        // Four columns, all NOT NULL, matching the payment-user layout.
        final HashMap<String, TableInfo.Column> _columnsDestinationCardPaymentUserEntity = new HashMap<String, TableInfo.Column>(4);
        _columnsDestinationCardPaymentUserEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // REAL with notNull true. A NOT NULL INTEGER order left by an earlier schema would be
        // reported here.
        _columnsDestinationCardPaymentUserEntity.put("order", new TableInfo.Column("order", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestinationCardPaymentUserEntity.put("cardNumber", new TableInfo.Column("cardNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestinationCardPaymentUserEntity.put("cardName", new TableInfo.Column("cardName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDestinationCardPaymentUserEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDestinationCardPaymentUserEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDestinationCardPaymentUserEntity = new TableInfo("destination_card_payment_user_entity", _columnsDestinationCardPaymentUserEntity, _foreignKeysDestinationCardPaymentUserEntity, _indicesDestinationCardPaymentUserEntity);
        final TableInfo _existingDestinationCardPaymentUserEntity = TableInfo.read(db, "destination_card_payment_user_entity");
        if (!_infoDestinationCardPaymentUserEntity.equals(_existingDestinationCardPaymentUserEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "destination_card_payment_user_entity(mobile.banking.data.notebook.destinationcard.cache.model.DestinationCardPaymentUserCacheEntity).\n"
                  + " Expected:\n" + _infoDestinationCardPaymentUserEntity + "\n"
                  + " Found:\n" + _existingDestinationCardPaymentUserEntity);
        }
        // Five columns, all required. The same expectations repeat for the deposit, loan and IBAN
        // bank-user tables below.
        final HashMap<String, TableInfo.Column> _columnsDestinationCardBankUserEntity = new HashMap<String, TableInfo.Column>(5);
        _columnsDestinationCardBankUserEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // mbsId is a required INTEGER in every table with this layout.
        _columnsDestinationCardBankUserEntity.put("mbsId", new TableInfo.Column("mbsId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestinationCardBankUserEntity.put("customerNumber", new TableInfo.Column("customerNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestinationCardBankUserEntity.put("order", new TableInfo.Column("order", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // shouldDelete is required, so writers must always supply a value for it.
        _columnsDestinationCardBankUserEntity.put("shouldDelete", new TableInfo.Column("shouldDelete", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDestinationCardBankUserEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDestinationCardBankUserEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDestinationCardBankUserEntity = new TableInfo("destination_card_bank_user_entity", _columnsDestinationCardBankUserEntity, _foreignKeysDestinationCardBankUserEntity, _indicesDestinationCardBankUserEntity);
        final TableInfo _existingDestinationCardBankUserEntity = TableInfo.read(db, "destination_card_bank_user_entity");
        if (!_infoDestinationCardBankUserEntity.equals(_existingDestinationCardBankUserEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "destination_card_bank_user_entity(mobile.banking.data.notebook.destinationcard.cache.model.DestinationCardBankUserCacheEntity).\n"
                  + " Expected:\n" + _infoDestinationCardBankUserEntity + "\n"
                  + " Found:\n" + _existingDestinationCardBankUserEntity);
        }
        // The column set and flags are identical to destination_card_bank_user_entity; only the
        // table and entity names differ.
        final HashMap<String, TableInfo.Column> _columnsDestinationDepositBankUserEntity = new HashMap<String, TableInfo.Column>(5);
        _columnsDestinationDepositBankUserEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestinationDepositBankUserEntity.put("mbsId", new TableInfo.Column("mbsId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestinationDepositBankUserEntity.put("customerNumber", new TableInfo.Column("customerNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestinationDepositBankUserEntity.put("order", new TableInfo.Column("order", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestinationDepositBankUserEntity.put("shouldDelete", new TableInfo.Column("shouldDelete", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDestinationDepositBankUserEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDestinationDepositBankUserEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDestinationDepositBankUserEntity = new TableInfo("destination_deposit_bank_user_entity", _columnsDestinationDepositBankUserEntity, _foreignKeysDestinationDepositBankUserEntity, _indicesDestinationDepositBankUserEntity);
        final TableInfo _existingDestinationDepositBankUserEntity = TableInfo.read(db, "destination_deposit_bank_user_entity");
        if (!_infoDestinationDepositBankUserEntity.equals(_existingDestinationDepositBankUserEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "destination_deposit_bank_user_entity(mobile.banking.data.notebook.destinationdeposit.cache.model.DestinationDepositBankUserCacheEntity).\n"
                  + " Expected:\n" + _infoDestinationDepositBankUserEntity + "\n"
                  + " Found:\n" + _existingDestinationDepositBankUserEntity);
        }
        // Four required columns, with depositNumber and name in place of the card table's number
        // and name pair.
        final HashMap<String, TableInfo.Column> _columnsDestinationDepositPaymentUserEntity = new HashMap<String, TableInfo.Column>(4);
        _columnsDestinationDepositPaymentUserEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestinationDepositPaymentUserEntity.put("order", new TableInfo.Column("order", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestinationDepositPaymentUserEntity.put("depositNumber", new TableInfo.Column("depositNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestinationDepositPaymentUserEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDestinationDepositPaymentUserEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDestinationDepositPaymentUserEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDestinationDepositPaymentUserEntity = new TableInfo("destination_deposit_payment_user_entity", _columnsDestinationDepositPaymentUserEntity, _foreignKeysDestinationDepositPaymentUserEntity, _indicesDestinationDepositPaymentUserEntity);
        final TableInfo _existingDestinationDepositPaymentUserEntity = TableInfo.read(db, "destination_deposit_payment_user_entity");
        if (!_infoDestinationDepositPaymentUserEntity.equals(_existingDestinationDepositPaymentUserEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "destination_deposit_payment_user_entity(mobile.banking.data.notebook.destinationdeposit.cache.model.DestinationDepositPaymentUserCacheEntity).\n"
                  + " Expected:\n" + _infoDestinationDepositPaymentUserEntity + "\n"
                  + " Found:\n" + _existingDestinationDepositPaymentUserEntity);
        }
        // This check uses the shared bank-user layout again.
        final HashMap<String, TableInfo.Column> _columnsOtherLoanEntity = new HashMap<String, TableInfo.Column>(5);
        _columnsOtherLoanEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOtherLoanEntity.put("mbsId", new TableInfo.Column("mbsId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOtherLoanEntity.put("customerNumber", new TableInfo.Column("customerNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOtherLoanEntity.put("order", new TableInfo.Column("order", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOtherLoanEntity.put("shouldDelete", new TableInfo.Column("shouldDelete", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOtherLoanEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOtherLoanEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOtherLoanEntity = new TableInfo("other_loan_entity", _columnsOtherLoanEntity, _foreignKeysOtherLoanEntity, _indicesOtherLoanEntity);
        final TableInfo _existingOtherLoanEntity = TableInfo.read(db, "other_loan_entity");
        if (!_infoOtherLoanEntity.equals(_existingOtherLoanEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "other_loan_entity(mobile.banking.data.notebook.otherloan.cache.model.OtherLoanCacheEntity).\n"
                  + " Expected:\n" + _infoOtherLoanEntity + "\n"
                  + " Found:\n" + _existingOtherLoanEntity);
        }
        // This is the last of the four bank-user layout checks.
        final HashMap<String, TableInfo.Column> _columnsDestinationIbanBankUserEntity = new HashMap<String, TableInfo.Column>(5);
        _columnsDestinationIbanBankUserEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestinationIbanBankUserEntity.put("mbsId", new TableInfo.Column("mbsId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestinationIbanBankUserEntity.put("customerNumber", new TableInfo.Column("customerNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestinationIbanBankUserEntity.put("order", new TableInfo.Column("order", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestinationIbanBankUserEntity.put("shouldDelete", new TableInfo.Column("shouldDelete", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDestinationIbanBankUserEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDestinationIbanBankUserEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDestinationIbanBankUserEntity = new TableInfo("destination_iban_bank_user_entity", _columnsDestinationIbanBankUserEntity, _foreignKeysDestinationIbanBankUserEntity, _indicesDestinationIbanBankUserEntity);
        final TableInfo _existingDestinationIbanBankUserEntity = TableInfo.read(db, "destination_iban_bank_user_entity");
        if (!_infoDestinationIbanBankUserEntity.equals(_existingDestinationIbanBankUserEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "destination_iban_bank_user_entity(mobile.banking.data.notebook.destinationiban.cache.model.DestinationIbanBankUserCacheEntity).\n"
                  + " Expected:\n" + _infoDestinationIbanBankUserEntity + "\n"
                  + " Found:\n" + _existingDestinationIbanBankUserEntity);
        }
        // The final table checked. Reaching its end without a mismatch means every table matched.
        final HashMap<String, TableInfo.Column> _columnsDestinationIbanPaymentUserEntity = new HashMap<String, TableInfo.Column>(4);
        _columnsDestinationIbanPaymentUserEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestinationIbanPaymentUserEntity.put("order", new TableInfo.Column("order", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestinationIbanPaymentUserEntity.put("ibanNumber", new TableInfo.Column("ibanNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestinationIbanPaymentUserEntity.put("ibanName", new TableInfo.Column("ibanName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDestinationIbanPaymentUserEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDestinationIbanPaymentUserEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDestinationIbanPaymentUserEntity = new TableInfo("destination_iban_payment_user_entity", _columnsDestinationIbanPaymentUserEntity, _foreignKeysDestinationIbanPaymentUserEntity, _indicesDestinationIbanPaymentUserEntity);
        final TableInfo _existingDestinationIbanPaymentUserEntity = TableInfo.read(db, "destination_iban_payment_user_entity");
        if (!_infoDestinationIbanPaymentUserEntity.equals(_existingDestinationIbanPaymentUserEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "destination_iban_payment_user_entity(mobile.banking.data.notebook.destinationiban.cache.model.DestinationIbanPaymentUserCacheEntity).\n"
                  + " Expected:\n" + _infoDestinationIbanPaymentUserEntity + "\n"
                  + " Found:\n" + _existingDestinationIbanPaymentUserEntity);
        }
        // Only reached when all fifteen tables compare equal. A null message goes with a valid
        // result.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "34de7b8a94035ee3b8ec636fe3eb795f", "0b63b69b2c38f902279a5ef1773fc423");
    // The database file name comes from the builder configuration. A null name gives an in-memory
    // database that disappears when closed.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The configured factory creates the helper, so a different SQLite backend plugged into the
    // builder receives the same callback and configuration.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // The tracker watches the fifteen entity tables so that observable queries on them re-run after
  // writes.
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty: no table is mapped to an FTS shadow table and no views are declared.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The tracker assigns internal ids by position in this list. A new table has to be added here
    // as well, or writes to it will not notify observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "table_digital_transaction","sayad_cheque_register","sayad_cheque_confirm","sayad_cheque_transfer","sayad_cheque_give_back","digital_cheque_issue","source_card_entity","report_card_entity","destination_card_payment_user_entity","destination_card_bank_user_entity","destination_deposit_bank_user_entity","destination_deposit_payment_user_entity","other_loan_entity","destination_iban_bank_user_entity","destination_iban_payment_user_entity");
  }

  // Deletes every row from all fifteen tables in one transaction, then compacts the file. It is a
  // blocking call.
  @Override
  public void clearAllTables() {
    // This fails fast when called on the main thread, since the deletes, checkpoint and VACUUM can
    // take a long time.
    super.assertNotMainThread();
    // getWritableDatabase opens the file if it is not open yet. That runs the create or migrate
    // path and the schema check before any delete.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Going through the base class's beginTransaction ties the deletes to Room's own transaction
      // handling. Either all fifteen tables are emptied or, if a delete throws, none are.
      super.beginTransaction();
      // Plain DELETE without WHERE removes all rows. Since no table has foreign keys, the order of
      // the deletes does not matter.
      _db.execSQL("DELETE FROM `table_digital_transaction`");
      _db.execSQL("DELETE FROM `sayad_cheque_register`");
      _db.execSQL("DELETE FROM `sayad_cheque_confirm`");
      _db.execSQL("DELETE FROM `sayad_cheque_transfer`");
      _db.execSQL("DELETE FROM `sayad_cheque_give_back`");
      _db.execSQL("DELETE FROM `digital_cheque_issue`");
      _db.execSQL("DELETE FROM `source_card_entity`");
      _db.execSQL("DELETE FROM `report_card_entity`");
      _db.execSQL("DELETE FROM `destination_card_payment_user_entity`");
      _db.execSQL("DELETE FROM `destination_card_bank_user_entity`");
      _db.execSQL("DELETE FROM `destination_deposit_bank_user_entity`");
      _db.execSQL("DELETE FROM `destination_deposit_payment_user_entity`");
      _db.execSQL("DELETE FROM `other_loan_entity`");
      _db.execSQL("DELETE FROM `destination_iban_bank_user_entity`");
      _db.execSQL("DELETE FROM `destination_iban_payment_user_entity`");
      // Marks success only after all fifteen deletes. An exception before this point leaves the
      // transaction unmarked, so endTransaction rolls it back.
      super.setTransactionSuccessful();
    } finally {
      // Runs whether the deletes succeeded or threw. It ends this transaction, committing or
      // rolling back.
      super.endTransaction();
      // A full WAL checkpoint writes pending log pages into the main file, so the VACUUM below
      // works on the up-to-date contents. The returned cursor is closed straight away, since only
      // the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If clearAllTables was called inside an outer
      // transaction, the connection is still in one here, and VACUUM is skipped.
      if (!_db.inTransaction()) {
        // VACUUM rebuilds the file to release the space freed by the deletes.
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation declares as required. The
  // base class can then match converter instances given to the builder against the DAOs that use
  // them.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each entry asks the matching implementation class for its own list, so a converter
    // requirement added to a DAO appears here without editing this map.
    _typeConvertersMap.put(ReportDao.class, ReportDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SayadRegisterDao.class, SayadRegisterDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SayadConfirmDao.class, SayadConfirmDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SayadTransferDao.class, SayadTransferDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SayadGiveBackDao.class, SayadGiveBackDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DigitalChequeIssueDao.class, DigitalChequeIssueDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MainReportDao.class, MainReportDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SourceCardCacheDao.class, SourceCardCacheDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CardTransferReportCacheDao.class, CardTransferReportCacheDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DestinationCardBankUserCacheDao.class, DestinationCardBankUserCacheDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DestinationCardPaymentUserCacheDao.class, DestinationCardPaymentUserCacheDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DestinationDepositBankUserCacheDao.class, DestinationDepositBankUserCacheDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DestinationDepositPaymentUserCacheDao.class, DestinationDepositPaymentUserCacheDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DestinationIbanPaymentUserCacheDao.class, DestinationIbanPaymentUserCacheDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DestinationIbanBankUserCacheDao.class, DestinationIbanBankUserCacheDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OtherLoanCacheDao.class, OtherLoanCacheDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // No automatic migration needs a spec object, so an empty set is returned and the builder has no
  // spec instances to supply.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Returns the automatic migration steps. The spec map is not read, because none of the steps
  // needs a spec.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    // The four steps chain versions 1 to 2, 2 to 3, 3 to 4 and 4 to 5, ending at the version given
    // to the delegate. A file at version 2, for example, would run the last three steps in order.
    _autoMigrations.add(new AppDatabase_AutoMigration_1_2_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_2_3_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_3_4_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_4_5_Impl());
    return _autoMigrations;
  }

  // Double-checked lazy creation. The first caller finds the field null, takes the lock on this
  // database, re-checks, builds ReportDao_Impl bound to this database, and returns it. A second
  // thread that was blocked on the lock re-checks, finds the instance, and returns that same
  // object. Later calls return it without locking.
  @Override
  public ReportDao reportDao() {
    if (_reportDao != null) {
      return _reportDao;
    } else {
      synchronized(this) {
        if(_reportDao == null) {
          _reportDao = new ReportDao_Impl(this);
        }
        return _reportDao;
      }
    }
  }

  // Same lazy pattern as reportDao(): the lock is taken only while the field is still null.
  @Override
  public SayadRegisterDao sayadRegisterDao() {
    if (_sayadRegisterDao != null) {
      return _sayadRegisterDao;
    } else {
      synchronized(this) {
        if(_sayadRegisterDao == null) {
          _sayadRegisterDao = new SayadRegisterDao_Impl(this);
        }
        return _sayadRegisterDao;
      }
    }
  }

  // The null check is repeated inside the lock, so two threads racing on the first call still end
  // up with one SayadConfirmDao_Impl.
  @Override
  public SayadConfirmDao sayadConfirmDao() {
    if (_sayadConfirmDao != null) {
      return _sayadConfirmDao;
    } else {
      synchronized(this) {
        if(_sayadConfirmDao == null) {
          _sayadConfirmDao = new SayadConfirmDao_Impl(this);
        }
        return _sayadConfirmDao;
      }
    }
  }

  // Creates SayadTransferDao_Impl once and returns the cached object on every later call.
  @Override
  public SayadTransferDao sayadTransferDao() {
    if (_sayadTransferDao != null) {
      return _sayadTransferDao;
    } else {
      synchronized(this) {
        if(_sayadTransferDao == null) {
          _sayadTransferDao = new SayadTransferDao_Impl(this);
        }
        return _sayadTransferDao;
      }
    }
  }

  // Lazy getter for the give-back DAO, following the same check, lock and re-check order.
  @Override
  public SayadGiveBackDao sayadGiveBackDao() {
    if (_sayadGiveBackDao != null) {
      return _sayadGiveBackDao;
    } else {
      synchronized(this) {
        if(_sayadGiveBackDao == null) {
          _sayadGiveBackDao = new SayadGiveBackDao_Impl(this);
        }
        return _sayadGiveBackDao;
      }
    }
  }

  // Lazy getter: the first call builds DigitalChequeIssueDao_Impl with this database, and later
  // calls reuse it.
  @Override
  public DigitalChequeIssueDao digitalChequeIssueDao() {
    if (_digitalChequeIssueDao != null) {
      return _digitalChequeIssueDao;
    } else {
      synchronized(this) {
        if(_digitalChequeIssueDao == null) {
          _digitalChequeIssueDao = new DigitalChequeIssueDao_Impl(this);
        }
        return _digitalChequeIssueDao;
      }
    }
  }

  // Lazy getter. The MainReportDao instance is cached separately from the ReportDao returned by
  // reportDao().
  @Override
  public MainReportDao mainReportDao() {
    if (_mainReportDao != null) {
      return _mainReportDao;
    } else {
      synchronized(this) {
        if(_mainReportDao == null) {
          _mainReportDao = new MainReportDao_Impl(this);
        }
        return _mainReportDao;
      }
    }
  }

  // The getter is named sourceCardDao but returns the SourceCardCacheDao cached in
  // _sourceCardCacheDao, built on first use.
  @Override
  public SourceCardCacheDao sourceCardDao() {
    if (_sourceCardCacheDao != null) {
      return _sourceCardCacheDao;
    } else {
      synchronized(this) {
        if(_sourceCardCacheDao == null) {
          _sourceCardCacheDao = new SourceCardCacheDao_Impl(this);
        }
        return _sourceCardCacheDao;
      }
    }
  }

  // Lazy getter: the card transfer report DAO is created once under the lock.
  @Override
  public CardTransferReportCacheDao cardTransferReportCacheDao() {
    if (_cardTransferReportCacheDao != null) {
      return _cardTransferReportCacheDao;
    } else {
      synchronized(this) {
        if(_cardTransferReportCacheDao == null) {
          _cardTransferReportCacheDao = new CardTransferReportCacheDao_Impl(this);
        }
        return _cardTransferReportCacheDao;
      }
    }
  }

  // The getter is named destinationCardBankUserDao and returns DestinationCardBankUserCacheDao,
  // created on the first call.
  @Override
  public DestinationCardBankUserCacheDao destinationCardBankUserDao() {
    if (_destinationCardBankUserCacheDao != null) {
      return _destinationCardBankUserCacheDao;
    } else {
      synchronized(this) {
        if(_destinationCardBankUserCacheDao == null) {
          _destinationCardBankUserCacheDao = new DestinationCardBankUserCacheDao_Impl(this);
        }
        return _destinationCardBankUserCacheDao;
      }
    }
  }

  // The getter is named destinationCardPaymentUserDao and returns the cached
  // DestinationCardPaymentUserCacheDao, using the same double-checked creation.
  @Override
  public DestinationCardPaymentUserCacheDao destinationCardPaymentUserDao() {
    if (_destinationCardPaymentUserCacheDao != null) {
      return _destinationCardPaymentUserCacheDao;
    } else {
      synchronized(this) {
        if(_destinationCardPaymentUserCacheDao == null) {
          _destinationCardPaymentUserCacheDao = new DestinationCardPaymentUserCacheDao_Impl(this);
        }
        return _destinationCardPaymentUserCacheDao;
      }
    }
  }

  // Lazy getter for the deposit bank-user DAO, cached after its first creation.
  @Override
  public DestinationDepositBankUserCacheDao destinationDepositBankUserCacheDao() {
    if (_destinationDepositBankUserCacheDao != null) {
      return _destinationDepositBankUserCacheDao;
    } else {
      synchronized(this) {
        if(_destinationDepositBankUserCacheDao == null) {
          _destinationDepositBankUserCacheDao = new DestinationDepositBankUserCacheDao_Impl(this);
        }
        return _destinationDepositBankUserCacheDao;
      }
    }
  }

  // Lazy getter for the deposit payment-user DAO, cached after its first creation.
  @Override
  public DestinationDepositPaymentUserCacheDao destinationDepositPaymentUserCacheDao() {
    if (_destinationDepositPaymentUserCacheDao != null) {
      return _destinationDepositPaymentUserCacheDao;
    } else {
      synchronized(this) {
        if(_destinationDepositPaymentUserCacheDao == null) {
          _destinationDepositPaymentUserCacheDao = new DestinationDepositPaymentUserCacheDao_Impl(this);
        }
        return _destinationDepositPaymentUserCacheDao;
      }
    }
  }

  // Lazy getter for the IBAN payment-user DAO. Its field is re-checked inside the lock before any
  // instance is made.
  @Override
  public DestinationIbanPaymentUserCacheDao destinationIbanPaymentUserCacheDao() {
    if (_destinationIbanPaymentUserCacheDao != null) {
      return _destinationIbanPaymentUserCacheDao;
    } else {
      synchronized(this) {
        if(_destinationIbanPaymentUserCacheDao == null) {
          _destinationIbanPaymentUserCacheDao = new DestinationIbanPaymentUserCacheDao_Impl(this);
        }
        return _destinationIbanPaymentUserCacheDao;
      }
    }
  }

  // Lazy getter for the IBAN bank-user DAO, with the same single-instance rule as the other
  // getters.
  @Override
  public DestinationIbanBankUserCacheDao destinationIbanBankUserCacheDao() {
    if (_destinationIbanBankUserCacheDao != null) {
      return _destinationIbanBankUserCacheDao;
    } else {
      synchronized(this) {
        if(_destinationIbanBankUserCacheDao == null) {
          _destinationIbanBankUserCacheDao = new DestinationIbanBankUserCacheDao_Impl(this);
        }
        return _destinationIbanBankUserCacheDao;
      }
    }
  }

  // The getter is named otherLoanBankUserCacheDao and returns the OtherLoanCacheDao held in
  // _otherLoanCacheDao, built on the first call.
  @Override
  public OtherLoanCacheDao otherLoanBankUserCacheDao() {
    if (_otherLoanCacheDao != null) {
      return _otherLoanCacheDao;
    } else {
      synchronized(this) {
        if(_otherLoanCacheDao == null) {
          _otherLoanCacheDao = new OtherLoanCacheDao_Impl(this);
        }
        return _otherLoanCacheDao;
      }
    }
  }
}
