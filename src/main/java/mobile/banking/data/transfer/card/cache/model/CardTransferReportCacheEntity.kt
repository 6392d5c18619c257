/*
 * Defines one Room row of the report_card_entity table, holding a card transfer report keyed by
 * reportId, which Android components can also pass to one another as a Parcelable.
 */
package mobile.banking.data.transfer.card.cache.model

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

@Parcelize
@Entity(tableName = "report_card_entity")
data class CardTransferReportCacheEntity(
    @PrimaryKey
    var reportId: String,
    var cardNumber: String?=null,
    var sequenceNumber: String?=null,
    var referenceNumber: String?=null,
    var destNumber: String?=null,
    var destOwner: String?=null,
    var transferAmount: String?=null,
    var balance: String?=null,
    var sourceDescription: String?=null,
    var destinationDescription: String?=null,
    var encryptedSMS: String?=null,
    var date: String?=null,
    var time: String?=null,
    var cardTransferType: Int?=null,
    var state: Int?=null,
    var description: String?=null,
    var customerNumber: String?=null,
    var transactionId: String?=null,
    var registrationDate: String?=null,
    var shaparakTID: String?=null,
    var persianDate: String?=null,

    ) : Parcelable
