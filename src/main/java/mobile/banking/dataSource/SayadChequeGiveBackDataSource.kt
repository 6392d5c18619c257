/*
 * Converts between the give-back transfer model, together with the cheque info from its inquiry,
 * and the stored give-back row. Insert copies the model, writes the three person lists as JSON
 * with Gson, and takes amount, due date and media from the inquiry. Select returns nothing; it
 * writes into the shared SayadChequeTransferModel.getInstance(). The screen must therefore read
 * that instance after the call, and whatever the instance held before is overwritten.
 */
package mobile.banking.dataSource

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import mobile.banking.database.entity.sayad.SayadChequeGiveBackReport
import mobile.banking.rest.entity.sayyad.SayadChequeInquiryResponseModel
import mobile.banking.rest.entity.sayyad.SayadChequeTransferModel
import mobile.banking.rest.entity.sayyad.SayadReceiverModel
import mobile.banking.rest.entity.sayyad.SayadTransferSignerModel
import mobile.banking.session.SessionData
import mobile.banking.util.DateUtil

/**
 * A give-back receipt from the give-back (transfer) model that was sent and the cheque of its
 * inquiry, and back into that model for the receipt's detail screen. Receivers and signers are kept as JSON.
 */
class SayadChequeGiveBackDataSource(private val context: Context) {

    fun prepareDataForInsert(
        model: SayadChequeTransferModel, inquiryResponse: SayadChequeInquiryResponseModel?, timestamp: Long?
    ): SayadChequeGiveBackReport {
        val gson = Gson()
        // A null inquiry leaves amount, due date and cheque media null.
        val chequeInfo = inquiryResponse?.chequeInfo
        val report = SayadChequeGiveBackReport()
        report.customerNumber = SessionData.customerNumber
        report.sayadId = model.sayadId
        report.bankCode = model.bankCode
        report.bankName = model.bankName
        report.bankLogo = model.bankLogo
        report.description = model.description
        report.shebaNumber = model.shebaNumber
        report.reason = model.reason
        report.reasonName = model.reasonName
        // The lists are stored as JSON text. prepareDataForSelect reads them back with matching
        // TypeTokens, so the element types must stay the same on both sides.
        report.receivers = gson.toJson(model.receivers)
        report.signers = gson.toJson(model.signers)
        report.signerList = gson.toJson(model.signerList)
        report.amount = chequeInfo?.amount
        report.dueDate = chequeInfo?.dueDate
        report.chequeMedia = chequeInfo?.chequeMediaStr
        // The date is the first piece of getDateAndTime's text split on spaces, and the time is
        // the second. A null timestamp uses the current time.
        val dateTime = DateUtil.getDateAndTime(timestamp ?: System.currentTimeMillis()).split(" ")
        report.date = dateTime[0]
        report.time = dateTime[1]
        return report
    }

    fun prepareDataForSelect(report: SayadChequeGiveBackReport) {
        val gson = Gson()
        val model = SayadChequeTransferModel.getInstance()
        model.sayadId = report.sayadId
        model.bankCode = report.bankCode
        model.bankName = report.bankName
        // A missing logo becomes 0.
        model.bankLogo = report.bankLogo ?: 0
        model.description = report.description
        model.shebaNumber = report.shebaNumber
        model.reason = report.reason
        model.reasonName = report.reasonName
        // receivers is replaced by a new list, which is empty when nothing is stored. signers and
        // signerList are instead cleared and refilled in place, so holders of those list objects
        // see the new contents.
        model.receivers = report.receivers?.let {
            gson.fromJson<ArrayList<SayadReceiverModel>>(it, object : TypeToken<ArrayList<SayadReceiverModel>>() {}.type)
        } ?: ArrayList()
        model.signers.clear()
        report.signers?.let {
            model.signers.addAll(gson.fromJson<ArrayList<SayadReceiverModel>>(it, object : TypeToken<ArrayList<SayadReceiverModel>>() {}.type))
        }
        model.signerList.clear()
        report.signerList?.let {
            model.signerList.addAll(gson.fromJson<ArrayList<SayadTransferSignerModel>>(it, object : TypeToken<ArrayList<SayadTransferSignerModel>>() {}.type))
        }
        // A new inquiry model carries only the stored cheque fields; all other cheque info keeps
        // the new object's defaults.
        val inquiryResponse = SayadChequeInquiryResponseModel()
        inquiryResponse.sayadId = report.sayadId
        inquiryResponse.bankCode = report.bankCode
        inquiryResponse.chequeInfo.amount = report.amount
        inquiryResponse.chequeInfo.dueDate = report.dueDate
        inquiryResponse.chequeInfo.chequeMediaStr = report.chequeMedia
        model.sayadChequeInquiryResponseModel = inquiryResponse
    }
}
