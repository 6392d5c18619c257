/*
 * Carries a cheque-cashing inquiry status on top of BaseResponseMessage; requestStatus defaults to
 * 0, while both text fields must be passed.
 */
package mobile.banking.rest.entity.chakad

import mobile.banking.rest.entity.BaseResponseMessage

data class InquiryCashingDigitalChequeNetworkResponseEntity(
    var requestStatus: Int = 0,
    var requestStatusDescription: String?,
    var rejectReason: String?
) : BaseResponseMessage()
