/*
 * Maps each online cheque book search result to the shared report UI model and converts its
 * request date to a Jalali date string.
 */
@file:JvmName("ReportDigitalChequeBookResponseEntityKt")

package mobile.banking.rest.entity

import mobile.banking.model.ReportDigitalChequeBookUiModel
import mobile.banking.util.Utils

/**
 * Fields this source lacks stay null: uniqueNumber and trackingCode. isOnlineFlow is always false.
 * A null chequeType or requestDate leaves the fields derived from it null.
 */
fun List<SearchChequeBookList>.asUiModel() = this.map { item ->
    ReportDigitalChequeBookUiModel(
        status = item.status,
        statusDescription = item.statusDescription,
        chequeBookCount = item.chequeBookCount,
        uniqueNumber = null,
        requestCode = item.requestCode,
        depositNumber = item.committedDepositNumber,
        chequeType = item.chequeType?.type,
        chequeBookTypeDescription = item.chequeType?.description,
        persianDateAndTime = item.requestDate?.let { Utils.convertGregorianToJalaliDate(it, false) },
        isOnlineFlow = false,
        trackingCode = null
    )
}
