package mobile.banking.util

/**
 * Which digital cheque (Chakad) services this bank offers; the cheque menu shows a row for each.
 */
object ChakadUtil {

    fun hasDigitalCheque(): Boolean = true

    fun hasDigitalChequeIssue(): Boolean = hasDigitalCheque()

    fun hasDigitalChequeRevoke(): Boolean = hasDigitalCheque()

    fun hasDigitalChequeRevokeStatus(): Boolean = hasDigitalChequeRevoke()

    fun hasDigitalChequeCashing(): Boolean = hasDigitalCheque()

    fun hasDigitalChequeInquiryCashing(): Boolean = hasDigitalChequeCashing()

    fun hasDigitalChequeSatchel(): Boolean = hasDigitalCheque()
}
