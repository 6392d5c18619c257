package mobile.banking.enums

/**
 * What an activation code (one-time authentication) is asked for
 */
enum class AuthenticationPurpose {
    CoreSelfAuthentication,
    ShahkarAuthentication,
    LoginAuthenticationNewUser,
    LoginAuthenticationFirstLogin,
    GetTwoFactorCode,
    GetCardOTPThroughMBSMessageBox,
    GetCardOTPThroughMBSOTPDialog,
    WIDGET,
}
