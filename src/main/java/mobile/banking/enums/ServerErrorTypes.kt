package mobile.banking.enums

/**
 * How a screen shows a server error.
 */
enum class ServerErrorTypes {
    UnavailableService,
    Whatever
}
