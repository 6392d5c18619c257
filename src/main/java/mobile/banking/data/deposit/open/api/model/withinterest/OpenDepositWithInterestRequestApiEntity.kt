package mobile.banking.data.deposit.open.api.model.withinterest

/**
 * open-deposit/with-interest: the deposit type, its currency and the branch it is opened at.
 */
class OpenDepositWithInterestRequestApiEntity(
    val depositType: String?,
    val currency: String?,
    val branchCode: Long?,
)
