package mobile.banking.data.transfer.deposit.api.model.common

/**
 * otp/request-otp-for-transfer: the bank texts the one-time password of the transfer to the customer.
 */
class OTPTransferRequestApiEntity(
    val type: String?,
    val transferId: String?,
    val sourceDepositNo: String?,
    val destinationDepositNo: String?,
    val amount: String?,
)

class OTPTransferResponseApiEntity(
    val expiresIn: Int? = null,
)
