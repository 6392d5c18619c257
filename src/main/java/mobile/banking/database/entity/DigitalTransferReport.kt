/*
 * Room keeps one row per receipt in table_digital_transaction, with columns named after the
 * properties; the no-argument constructor and var properties let Room fill a row back property by
 * property.
 */
package mobile.banking.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A digital transfer receipt as the confirm screen stores it; every value is kept as text.
 */
@Entity(tableName = "table_digital_transaction")
class DigitalTransferReport {
    /**
     * With autoGenerate, Room treats 0 as unset and SQLite assigns the next id when the row is
     * inserted.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
    /**
     * Non-null, so its column is NOT NULL, and a receipt saved without it keeps the default
     * instead of null.
     */
    var customerNumber: String = ""
    var transactionId: String? = null
    var transactionRequestId: String? = null
    var date: String? = null
    var time: String? = null
    var result: String? = null
    var srcDeposit: String? = null
    var destDeposit: String? = null
    var destDepositOwner: String? = null
    var transferAmount: String? = null
    var description: String? = null
    var transferDate: String? = null
    var docNo: String? = null
    var paymentID: String? = null
    var userAccessId: String? = null
    var timeInMillis: String? = null
    var itemNumber: String? = null
    var digitalMobile: String? = null
    var sourceCurrencyCode: String? = null
    var status: String? = null
    var requestDate: String? = null
    var toolId: String? = null
    var toolCode: String? = null
    var type: String? = null
    var cancelDate: String? = null
    var transferStatus: String? = null
    var transferMessage: String? = null
}
