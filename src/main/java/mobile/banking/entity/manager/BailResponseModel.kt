package mobile.banking.entity.manager

/**
 * The bank's answer to a bail (guarantee) search; errorStr carries the message of a failed one.
 */
data class BailResponseModel(
    var bailInfo: BailInfo? = null,
    var errorStr: String? = null,
) {
    data class BailInfo(
        var guaranteeTypeName: String? = null,
        var guaranteeCode: String? = null,
        var description: String? = null,
        var stakeHolder: String? = null,
        var customerName: String? = null,
        var customerAddress: String? = null,
        var issueDate: String? = null,
        var guaranteeAmount: String? = null,
        var guaranteeCurrencyName: String? = null,
        var expireDate: String? = null,
        var branchName: String? = null,
    )
}
