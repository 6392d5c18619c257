package mobile.banking.domain.account.login.interactors.refreshtoken

/**
 * What became of a request for a new access token.
 */
enum class RefreshTokenState {
    SUCCESS,
    LOGIN_REQUIRED,
    RETRY_ERROR,
}
