/*
 * Defines the Room row for table digital_cheque_issue. It is also Parcelable, so a whole record,
 * including its nested receivers and signers lists, can be put into an Android Bundle.
 */
package mobile.banking.database.entity.chakad

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

/**
 * An id of 0 lets Room assign the key on insert. The amount and both lists depend on the
 * converters named here, because Room cannot store BigDecimal or lists itself.
 */
@Parcelize
@Entity(tableName = "digital_cheque_issue")
@TypeConverters(DigitalChequeIssueConverters::class)
data class DigitalChequeIssueModelReport(

    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,

    var customerNumber: String,

    var date: String?,

    var time: String?,

    var depositNumber: String? = null,

    var sayadId: String? = null,

    var chequeSerialNumber: String? = null,

    var chequeSeriesNumber: String? = null,

    var amount: BigDecimal? = null,

    var dueDate: String? = null,

    var toIban: String? = null,
    var reason: String? = null,
    var receivers: ArrayList<DigitalChequeReceiversModel>? = null,
    var signers: ArrayList<DigitalChequeSignersModel>? = null,
    var description: String? = null

) : Parcelable
