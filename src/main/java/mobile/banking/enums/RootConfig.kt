package mobile.banking.enums

/**
 * What the app does on a rooted device
 */
enum class RootConfig {
    DenyRootedDevice,
    AlertRootedDevice,
}
