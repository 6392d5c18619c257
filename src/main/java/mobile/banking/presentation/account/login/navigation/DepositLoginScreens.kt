/*
 * Lists the deposit-login destinations; each route is the constant's name behind a prefix, e.g.
 * DepositLogin/EnterOTP.
 */
package mobile.banking.presentation.account.login.navigation

enum class DepositLoginScreens {
    Main,
    CardActivationCodeRequest,
    CardPassword,
    ForceUpdate,
    AuthorizationType,
    AuthorizationPhoneNumber,
    EnterOTP,
    ForceChangePassword,
    DepositServices,
    ChangeLog,
    ;

    val route: String = "DepositLogin/" + this.name
}
