package mobile.banking.domain.account.login.model

/**
 * The "remember my username" choice: not offered (Hide), or ticked or not.
 */
enum class SaveUserNameState {
    Hide,
    Enabled,
    Disabled,
}
