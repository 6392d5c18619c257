/*
 * Builds the row for a cheque confirm receipt from an inquiry result, and rebuilds an inquiry
 * result from a row for display. Insert keeps the Sayad id, the bank code and part of the cheque
 * info, and stamps the customer number, date and time. Select fills back only those fields and
 * passes null in every other position.
 */
package mobile.banking.dataSource

import android.content.Context
import com.google.gson.Gson
import mobile.banking.database.entity.sayad.PichakChequeConfirmReport
import mobile.banking.rest.entity.sayyad.PichakChequeBeneficiariesEntity
import mobile.banking.rest.entity.sayyad.PichakChequeInfoResponseEntity
import mobile.banking.rest.entity.sayyad.PichakChequeInquiryResultResponseEntity
import mobile.banking.session.SessionData
import mobile.banking.util.DateUtil

/**
 * The receipt of a cheque's acceptance or rejection, kept on the device for the logged-in customer,
 * and the cheque it shows again (an agent, where a receipt names one, as JSON).
 */
class SayadChequeConfirmDataSource(private val context: Context) {

    /**
     * With a null reception, only the customer number, date and time are set; every other field
     * keeps the new report's default.
     */
    fun prepareDataForInsert(reception: PichakChequeInquiryResultResponseEntity?, timestamp: Long?): PichakChequeConfirmReport {
        val report = PichakChequeConfirmReport()
        val time = timestamp ?: System.currentTimeMillis()
        report.sayadId = reception?.sayadId
        report.bankCode = reception?.bankCode
        reception?.chequeInfo?.let {
            report.chequeStatusStr = it.chequeStatusStr
            report.serialNo = it.serialNo
            report.seriesNo = it.seriesNo
            report.amount = it.amount
            report.dueDate = it.dueDate
            report.description = it.description
        }
        report.customerNumber = SessionData.customerNumber
        report.date = DateUtil.getDate(time)
        report.time = DateUtil.getDateAndTime(time).substringAfter(' ')
        return report
    }

    fun prepareDataForSelect(report: PichakChequeConfirmReport): PichakChequeInquiryResultResponseEntity {
        // The constructor is positional: only the stored fields are filled and every other slot is
        // null, so the rebuilt cheque shows less than the original inquiry.
        val info = PichakChequeInfoResponseEntity(
            report.serialNo, report.seriesNo, report.bankCode, report.amount, null, report.dueDate, null,
            report.chequeStatusStr, null, report.description, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null
        )
        // bankCode is set both here and inside the cheque info.
        return PichakChequeInquiryResultResponseEntity(null, null, null, null, true, report.bankCode, report.sayadId, info)
    }

    /**
     * A null agent gives null; malformed JSON makes Gson throw.
     */
    fun convertChequeConfirmBeneficiariesReportToPichakChequeBeneficiariesEntity(agent: String?): PichakChequeBeneficiariesEntity? =
        agent?.let { Gson().fromJson(it, PichakChequeBeneficiariesEntity::class.java) }
}
