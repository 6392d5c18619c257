/*
 * Converts between the register model and the stored register receipt. Insert copies the model's
 * fields, writes receivers and identificationNumberSigners as JSON, and stamps the customer number
 * and the current time. Select writes the row back into the shared
 * SayadChequeRegisterModel.getInstance(), so the detail screen must read that instance after the
 * call.
 */
package mobile.banking.dataSource

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import mobile.banking.database.entity.sayad.SayadChequeRegisterReport
import mobile.banking.rest.entity.sayyad.SayadChequeRegisterModel
import mobile.banking.rest.entity.sayyad.SayadReceiverModel
import mobile.banking.session.SessionData
import mobile.banking.util.DateUtil

/**
 * A register receipt from the register model that was sent, and back into that model for the
 * detail screen. Receivers and signers are kept as JSON lists in the receipt.
 */
class SayadChequeRegisterDataSource(private val context: Context) {

    /**
     * Unlike the other receipt builders, this one takes no timestamp; the receipt always gets the
     * current time.
     */
    fun prepareDataForInsert(model: SayadChequeRegisterModel): SayadChequeRegisterReport {
        val gson = Gson()
        val report = SayadChequeRegisterReport()
        report.customerNumber = SessionData.customerNumber
        report.sayadId = model.sayadId
        report.bankCode = model.bankCode
        report.serialNo = model.serialNo
        report.seriesNo = model.seriesNo
        report.amount = model.amount
        report.dueDate = model.dueDate
        report.description = model.description
        report.shebaNumber = model.shebaNumber
        report.reason = model.reason
        report.chequeType = model.chequeType
        report.receivers = gson.toJson(model.receivers)
        report.identificationNumberSigners = gson.toJson(model.identificationNumberSigners)
        // The date and time are the first and second space-separated pieces of getDateAndTime's
        // text.
        val dateTime = DateUtil.getDateAndTime(System.currentTimeMillis()).split(" ")
        report.date = dateTime[0]
        report.time = dateTime[1]
        return report
    }

    /**
     * Returns nothing; every copied field of the singleton is overwritten.
     */
    fun prepareDataForSelect(report: SayadChequeRegisterReport) {
        val gson = Gson()
        val model = SayadChequeRegisterModel.getInstance()
        model.sayadId = report.sayadId
        model.bankCode = report.bankCode
        model.serialNo = report.serialNo
        model.seriesNo = report.seriesNo
        // A null stored amount becomes 0.
        model.amount = report.amount ?: 0
        model.dueDate = report.dueDate
        model.description = report.description
        model.shebaNumber = report.shebaNumber
        model.reason = report.reason
        model.chequeType = report.chequeType
        // Both lists are replaced with new objects, and missing JSON gives an empty list.
        model.receivers = report.receivers?.let {
            gson.fromJson<ArrayList<SayadReceiverModel>>(it, object : TypeToken<ArrayList<SayadReceiverModel>>() {}.type)
        } ?: ArrayList()
        model.identificationNumberSigners = report.identificationNumberSigners?.let {
            // The signers are kept as plain strings, so the TypeToken here is a list of String.
            gson.fromJson<ArrayList<String>>(it, object : TypeToken<ArrayList<String>>() {}.type)
        } ?: ArrayList()
    }
}
