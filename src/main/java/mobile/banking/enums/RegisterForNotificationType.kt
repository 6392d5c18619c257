package mobile.banking.enums

/**
 * What a device registers with for notifications
 */
enum class RegisterForNotificationType {
    MobileNumber,
}
