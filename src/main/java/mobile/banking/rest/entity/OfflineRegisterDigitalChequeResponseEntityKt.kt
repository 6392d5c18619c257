/*
 * Maps the cheque response to RegisterDigitalChequeBookUiModel, looking up the sheba number from
 * the deposit number and passing a non-null creation time through
 * Utils.convertGregorianToJalaliDate.
 */
@file:JvmName("OfflineRegisterDigitalChequeResponseEntityKt")

package mobile.banking.rest.entity

import mobile.banking.model.RegisterDigitalChequeBookUiModel
import mobile.banking.util.DepositUtils
import mobile.banking.util.Utils

fun OfflineRegisterDigitalChequeResponseEntity.asUiModel(): RegisterDigitalChequeBookUiModel {
    val deposit = depositNumber
    val pageCount = notebookPageCount
    // A null deposit number or a failed lookup leaves shebaNumber null.
    val shebaNumber = deposit?.let { DepositUtils.getDepositByDepositNumber(it)?.shebaNumber }

    val id = id
    val creationDate = creationDateTime?.let {
        Utils.convertGregorianToJalaliDate(it, Utils.dateFormatDateTime, true)
    }

    return RegisterDigitalChequeBookUiModel(
        deposit,
        pageCount,
        shebaNumber,
        null,
        id,
        creationDate,
    )
}
