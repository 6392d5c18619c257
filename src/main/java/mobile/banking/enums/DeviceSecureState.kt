package mobile.banking.enums

/**
 * What the start screen's security gate found: Secure lets the login route start, the others
 * open their alert screen.
 */
enum class DeviceSecureState {
    Secure,
    Rooted,
    Unlocked,
    USBDebuggerEnabled,
    UnlockedAndUSBDebuggerEnabled,
}
