/*
 * Maps a digital cheque book registration response to its UI model, copying the fields directly
 * except the request date, which is converted from Gregorian to Jalali text.
 */
@file:JvmName("RegisterDigitalChequeResponseEntityKt")

package mobile.banking.rest.entity

import mobile.banking.model.RegisterDigitalChequeBookUiModel
import mobile.banking.util.Utils

/**
 * depositNumber comes from the caller because the response has none. A null requestDateTime leaves
 * the Jalali date null instead of calling the converter.
 */
fun RegisterDigitalChequeResponseEntity.asUiModel(depositNumber : String) : RegisterDigitalChequeBookUiModel {
    return RegisterDigitalChequeBookUiModel(
        pageCount = this.pageCount,
        iban = this.iban,
        coreRequestId = this.coreRequestId,
        persianRequestDateTime = this.requestDateTime?.let { Utils.convertGregorianToJalaliDate(it, Utils.dateFormatDateTime, true) },
        signers = this.signers,
        accountOwners = this.accountOwners,
        depositNumber = depositNumber
    )
}
