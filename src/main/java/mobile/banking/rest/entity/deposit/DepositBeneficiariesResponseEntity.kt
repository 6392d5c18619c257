/*
 * Response payload carrying an optional list of deposit signer entries, along with whatever
 * BaseResponseMessage adds.
 */
package mobile.banking.rest.entity.deposit

import java.util.ArrayList

import mobile.banking.rest.entity.BaseResponseMessage

data class DepositBeneficiariesResponseEntity(var inquiryDepositSignersList: ArrayList<DepositSignersListNetWorkModel>?) : BaseResponseMessage()
