/*
 * Holds the data sent to issue a digital cheque: deposit, receivers, guarantors, sayad id, amount,
 * due date, description, reason and destination IBAN.
 */
package mobile.banking.rest.entity.chakad

import java.math.BigDecimal
import java.util.ArrayList

import mobile.banking.data.notebook.destinationiban.model.DestinationIbanDomainEntity
import mobile.banking.entity.Deposit
import mobile.banking.model.BaseMenuModel

data class IssueDigitalChequeRequestEntity(
    var depositNumber: String? = null,
    var receivers: ArrayList<DigitalChequeGuarantorAndSignerNetworkModel>? = null,
    var guarantors: ArrayList<DigitalChequeGuarantorAndSignerNetworkModel>? = null,
    var sayadId: String? = null,
    var amount: BigDecimal? = null,
    var dueDate: String? = null,
    var description: String? = null,
    var reason: String? = null,
    var toIban: String? = null,
    @Transient
    var chequeSerialNumber: String? = null,
    @Transient
    var chequeSeriesNumber: String? = null,
    @Transient
    var deposit: Deposit? = null,
    @Transient
    var reasonName: BaseMenuModel? = null,
    @Transient
    var destDeposit: DestinationIbanDomainEntity? = null,
    @Transient
    var signers: java.util.ArrayList<DigitalChequeGuarantorAndSignerNetworkModel>? = null
)
