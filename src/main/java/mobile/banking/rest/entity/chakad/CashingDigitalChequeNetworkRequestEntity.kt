/*
 * Carries the fields of a request to cash a digital cheque; every field defaults to null, so
 * callers can fill in only what they have.
 */
package mobile.banking.rest.entity.chakad

import java.math.BigDecimal

import mobile.banking.entity.Deposit

data class CashingDigitalChequeNetworkRequestEntity(
    var sayadID: String? = null,
    var serialNo: String? = null,
    var fromIban: String? = null,
    var cashingAmount: BigDecimal? = null,
    var cashingDueDate: String? = null,
    var chequeType: Int? = null,
    var chequeMedia: Int? = null,
    var holderDepositNumber: String? = null,
    var bounceCheque: Boolean? = null,
    @Transient
    var holderDeposit: Deposit? = null
)
