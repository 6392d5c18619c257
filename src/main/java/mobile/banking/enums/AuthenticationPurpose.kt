package mobile.banking.enums

/**
 * Why an activation code (OTP) is asked for. Its ordinal is kept in the notes of the requests'
 * reports, so new values go at the end.
 */
enum class AuthenticationPurpose {
    LoginAuthenticationFirstLogin,
    LoginAuthenticationNewUser,
    CoreSelfAuthentication,
    ShahkarAuthentication,
    GetCardOTPThroughMBSMessageBox,
    GetCardOTPThroughMBSOTPDialog,
    GetTwoFactorCode,
    WIDGET,
}
