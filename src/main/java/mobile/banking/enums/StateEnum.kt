package mobile.banking.enums

/**
 * State of a screen's data load
 */
enum class StateEnum {
    Loading,
    Success,
    Empty,
    Error,
}
