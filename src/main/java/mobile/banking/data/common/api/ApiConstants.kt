/*
 * Holds the base URL, the header names and the fixed header values shared by the network layer as
 * compile-time constants.
 */
package mobile.banking.data.common.api

/**
 * Centralized constants for API configuration.
 */
object ApiConstants {

    // Base Configuration
    const val BASE_URL = "https://mb.bank.example:443/MobileBankingServer/"

    // Headers
    const val HEADER_AUTH = "Authorization"
    /**
     * Only header keys are defined here. Apart from language and operating system below, this
     * object defines no values for them.
     */
    const val HEADER_LANGUAGE = "Language"
    const val HEADER_APP_VERSION = "AppVersion"
    const val HEADER_DEVICE_ID = "DeviceId"
    const val HEADER_REQUEST_ID = "RequestId"
    const val HEADER_OS_VERSION = "OsVersion"
    const val HEADER_OPERATING_SYSTEM = "OperatingSystem"
    const val HEADER_SERVICE_CALL_TYPE = "ServiceCallType"

    // Header values
    const val HEADER_LANGUAGE_VALUE: String = "fa"
    /**
     * Fixed values paired with HEADER_LANGUAGE and HEADER_OPERATING_SYSTEM.
     */
    const val HEADER_OPERATING_SYSTEM_VALUE: String = "Android"
}
