package mobile.banking.data.deposit.open.api.model.withoutinterest

/**
 * open-deposit/without-interest: the deposit type, its currency and the branch it is opened at.
 */
class OpenDepositWithoutInterestRequestApiEntity(
    val depositType: String?,
    val currency: String?,
    val branchCode: Long?,
)
