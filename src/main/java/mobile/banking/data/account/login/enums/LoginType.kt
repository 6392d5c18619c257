/*
 * Ways the user logs in; the repository sends the enum's name as is.
 */
package mobile.banking.data.account.login.enums

enum class LoginType {
    USERNAME_AND_PASSWORD,
    FINGERPRINT,
}
