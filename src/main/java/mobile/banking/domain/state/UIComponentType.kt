package mobile.banking.domain.state

/**
 * How a message reaches the user.
 */
sealed class UIComponentType {
    data object Toast : UIComponentType()

    data object Dialog : UIComponentType()

    data object CustomDialog : UIComponentType()
}
