/*
 * Maps between the request sent to issue a digital cheque and the receipt row kept for it.
 * prepareDataForInsert copies the request, stamps the session's customer number with a date and
 * time, and turns receivers and signers into the stored person models. prepareDataForSelect
 * rebuilds a request from such a row, turning both lists back into the network person model. Only
 * the request fields make the round trip, so a field added on one side must be added on the other.
 */
package mobile.banking.dataSource

import mobile.banking.database.entity.chakad.DigitalChequeIssueModelReport
import mobile.banking.database.entity.chakad.DigitalChequeReceiversModel
import mobile.banking.database.entity.chakad.DigitalChequeSignersModel
import mobile.banking.rest.entity.chakad.DigitalChequeGuarantorAndSignerNetworkModel
import mobile.banking.rest.entity.chakad.IssueDigitalChequeRequestEntity
import mobile.banking.session.SessionData
import mobile.banking.util.DateUtil

/**
 * The receipt of an issued digital cheque, kept on the device for the logged-in customer, and the
 * issue request the details show again from it.
 */
class DigitalChequeIssueDataSource {

    fun prepareDataForInsert(request: IssueDigitalChequeRequestEntity, timestamp: Long?): DigitalChequeIssueModelReport {
        // A null timestamp stamps the receipt with the current time.
        val time = timestamp ?: System.currentTimeMillis()
        // time is the text after the first space of getDateAndTime's result; with no space,
        // substringAfter returns the whole text.
        return DigitalChequeIssueModelReport(
            customerNumber = SessionData.customerNumber,
            date = DateUtil.getDate(time),
            time = DateUtil.getDateAndTime(time).substringAfter(' '),
            depositNumber = request.depositNumber,
            sayadId = request.sayadId,
            chequeSerialNumber = request.chequeSerialNumber,
            chequeSeriesNumber = request.chequeSeriesNumber,
            amount = request.amount,
            dueDate = request.dueDate,
            toIban = request.toIban,
            reason = request.reason,
            receivers = request.receivers?.mapTo(ArrayList()) {
                // A null receivers list stays null rather than becoming empty. The arguments are
                // passed by position, so they rely on the constructor's parameter order.
                DigitalChequeReceiversModel(it.name, it.shahabId, it.idCode, it.idType)
            },
            signers = request.signers?.mapTo(ArrayList()) {
                // Same mapping as receivers, and the same reliance on argument order.
                DigitalChequeSignersModel(it.name, it.shahabId, it.idCode, it.idType)
            },
            description = request.description
        )
    }

    /**
     * A null row gives null.
     */
    fun prepareDataForSelect(report: DigitalChequeIssueModelReport?): IssueDigitalChequeRequestEntity? =
        report?.let {
            // The row's customer number, date and time are not part of the request and are dropped
            // here.
            IssueDigitalChequeRequestEntity(
                depositNumber = it.depositNumber,
                receivers = it.receivers?.mapTo(ArrayList()) { receiver ->
                    DigitalChequeGuarantorAndSignerNetworkModel(
                        name = receiver.name, shahabId = receiver.shahabId, idCode = receiver.idCode, idType = receiver.idType
                    )
                },
                sayadId = it.sayadId,
                amount = it.amount,
                dueDate = it.dueDate,
                description = it.description,
                reason = it.reason,
                toIban = it.toIban,
                chequeSerialNumber = it.chequeSerialNumber,
                chequeSeriesNumber = it.chequeSeriesNumber,
                signers = it.signers?.mapTo(ArrayList()) { signer ->
                    DigitalChequeGuarantorAndSignerNetworkModel(
                        name = signer.name, shahabId = signer.shahabId, idCode = signer.idCode, idType = signer.idType
                    )
                }
            )
        }
}
