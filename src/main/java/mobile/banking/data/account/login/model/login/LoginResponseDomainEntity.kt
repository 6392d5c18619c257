package mobile.banking.data.account.login.model.login

import mobile.banking.data.account.login.enums.CustomerType
import mobile.banking.presentation.account.login.navigation.DepositLoginNavigationModel

/**
 * A login's answer (also that of a forced password change, which logs in with the new password).
 * authorizationRequired: the bank wants a second factor (an SMS code) before the services open.
 */
data class LoginResponseDomainEntity(
    val customerNumber: String?,
    val nationalCode: String?,
    val customerType: CustomerType?,
    val mobileNumber: String?,
    val fullName: String?,
    val forceChangePassword: Boolean,
    val authorizationRequired: Boolean,
) {
    fun toLoginNavigationModel() = DepositLoginNavigationModel(
        customerNumber = customerNumber,
        nationalCode = nationalCode,
        customerType = customerType,
        mobileNumber = mobileNumber,
        fullName = fullName,
    )
}
