package mobile.banking.util

import android.content.Context
import mob.banking.android.R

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

    /**
     * The alert for a Sayad id that is empty or shorter than 16 digits; null for a valid one.
     */
    fun validateSayadId(context: Context, sayadId: String?): String? = when {
        sayadId.isNullOrEmpty() -> context.getString(R.string.cheque_Alert32)
        sayadId.length < 16 -> context.getString(R.string.cheque_Alert33)
        else -> null
    }
}
