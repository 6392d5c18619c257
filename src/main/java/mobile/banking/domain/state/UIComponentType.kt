package mobile.banking.domain.state

/**
 * How a message reaches the user.
 */
enum class UIComponentType {
    Toast,
    Dialog,
    CustomDialog,
}
