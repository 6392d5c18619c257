package mobile.banking.dataSource

import mobile.banking.database.entity.chakad.DigitalChequeIssueModelReport
import mobile.banking.rest.entity.chakad.DigitalChequeGuarantorAndSignerNetworkModel
import mobile.banking.rest.entity.chakad.IssueDigitalChequeRequestEntity

/**
 * A stored receipt of an issued digital cheque back into the issue request the details show.
 */
class DigitalChequeIssueDataSource {

    fun prepareDataForSelect(report: DigitalChequeIssueModelReport?): IssueDigitalChequeRequestEntity? =
        report?.let {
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
