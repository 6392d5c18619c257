package mobile.banking.enums

/**
 * Why a one-time code is asked for.
 */
enum class AuthenticationPurpose {
    CoreSelfAuthentication,
    ShahkarAuthentication,
    LoginAuthenticationFirstLogin,
    LoginAuthenticationNewUser,
    GetTwoFactorCode,
    GetCardOTPThroughMBSMessageBox,
    GetCardOTPThroughMBSOTPDialog,
    WIDGET,
}
