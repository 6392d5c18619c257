package mobile.banking.enums

/**
 * The state of a digital transfer as the bank gives it (transferStatus).
 */
enum class DigitalTransferStatus {
    DONE, FAILED, UNCERTAIN
}
