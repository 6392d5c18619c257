package mobile.banking.dataSource

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import mobile.banking.database.entity.sayad.SayadChequeRegisterReport
import mobile.banking.rest.entity.sayyad.SayadChequeRegisterModel
import mobile.banking.rest.entity.sayyad.SayadReceiverModel

/**
 * Puts a stored register receipt back into the register model that the detail screen shows.
 * Receivers and signers are kept as JSON lists in the receipt.
 */
class SayadChequeRegisterDataSource(private val context: Context) {

    fun prepareDataForSelect(report: SayadChequeRegisterReport) {
        val gson = Gson()
        val model = SayadChequeRegisterModel.getInstance()
        model.sayadId = report.sayadId
        model.bankCode = report.bankCode
        model.serialNo = report.serialNo
        model.seriesNo = report.seriesNo
        model.amount = report.amount ?: 0
        model.dueDate = report.dueDate
        model.description = report.description
        model.shebaNumber = report.shebaNumber
        model.reason = report.reason
        model.chequeType = report.chequeType
        model.receivers = report.receivers?.let {
            gson.fromJson<ArrayList<SayadReceiverModel>>(it, object : TypeToken<ArrayList<SayadReceiverModel>>() {}.type)
        } ?: ArrayList()
        model.identificationNumberSigners = report.identificationNumberSigners?.let {
            gson.fromJson<ArrayList<String>>(it, object : TypeToken<ArrayList<String>>() {}.type)
        } ?: ArrayList()
    }
}
