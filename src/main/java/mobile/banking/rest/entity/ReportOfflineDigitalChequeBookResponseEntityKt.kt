/*
 * Maps offline cheque book entries to the same report UI model that the online search mapping
 * produces.
 */
@file:JvmName("ReportOfflineDigitalChequeBookResponseEntityKt")

package mobile.banking.rest.entity

import mobile.banking.model.ReportDigitalChequeBookUiModel
import mobile.banking.util.Utils

/**
 * The caller's depositNumber is copied into every item because entries carry none of their own.
 * State becomes status and id becomes uniqueNumber. The count is turned into a string, so a null
 * count stays null. A null requestDate skips the Jalali conversion.
 */
fun List<ReportOfflineDigitalChequeBook>.asUiModel(depositNumber: String?) = this.map { item ->
    ReportDigitalChequeBookUiModel(
        status = item.state,
        statusDescription = item.stateDescription,
        chequeBookCount = item.chequeBookCount?.toString(),
        uniqueNumber = item.id,
        requestCode = item.requestCode,
        depositNumber = depositNumber,
        chequeType = item.chequeType,
        chequeBookTypeDescription = item.chequeTypeDescription,
        persianDateAndTime = item.requestDate?.let { Utils.convertGregorianToJalaliDate(it, false) },
        isOnlineFlow = item.isOnlineFlow,
        trackingCode = item.trackingCode
    )
}
