package mobile.banking.domain.state

enum class MessageType {
    Success,
    Error,
    Info,
}
