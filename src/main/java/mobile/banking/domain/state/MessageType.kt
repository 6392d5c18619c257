package mobile.banking.domain.state

/**
 * The kind of a message for the user (the Java screens compare with MessageType.Error.INSTANCE).
 */
sealed class MessageType {
    data object Success : MessageType()

    data object Error : MessageType()

    data object Info : MessageType()
}
