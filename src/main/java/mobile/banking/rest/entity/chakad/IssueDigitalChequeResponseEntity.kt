/*
 * Typed response for cheque issuance that declares no members beyond those inherited from
 * BaseResponseMessage.
 */
package mobile.banking.rest.entity.chakad

import mobile.banking.rest.entity.BaseResponseMessage

class IssueDigitalChequeResponseEntity : BaseResponseMessage()
