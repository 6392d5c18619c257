package mobile.banking.database.entity.chakad

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.math.BigDecimal

/**
 * The columns of an issued digital cheque's receipt that Room keeps as text: the amount, and the
 * receivers and signers as JSON lists.
 */
class DigitalChequeIssueConverters {

    @TypeConverter
    fun fromAmount(amount: BigDecimal?): String? = amount?.toPlainString()

    @TypeConverter
    fun toAmount(amount: String?): BigDecimal? = amount?.let { BigDecimal(it) }

    @TypeConverter
    fun fromReceivers(receivers: ArrayList<DigitalChequeReceiversModel>?): String? = receivers?.let { Gson().toJson(it) }

    @TypeConverter
    fun toReceivers(receivers: String?): ArrayList<DigitalChequeReceiversModel>? =
        receivers?.let { Gson().fromJson(it, object : TypeToken<ArrayList<DigitalChequeReceiversModel>>() {}.type) }

    @TypeConverter
    fun fromSigners(signers: ArrayList<DigitalChequeSignersModel>?): String? = signers?.let { Gson().toJson(it) }

    @TypeConverter
    fun toSigners(signers: String?): ArrayList<DigitalChequeSignersModel>? =
        signers?.let { Gson().fromJson(it, object : TypeToken<ArrayList<DigitalChequeSignersModel>>() {}.type) }
}
