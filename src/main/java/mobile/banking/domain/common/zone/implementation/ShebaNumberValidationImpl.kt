package mobile.banking.domain.common.zone.implementation

import android.app.Application
import java.math.BigInteger
import javax.inject.Inject
import mob.banking.android.R
import mobile.banking.domain.common.zone.ZoneValidationResult
import mobile.banking.domain.common.zone.abstraction.ShebaNumberValidation

/**
 * An IBAN of Iran: 24 digits after "IR", whose check digits hold (ISO 13616: the number with "IR" moved to its end,
 * letters as numbers, leaves 1 by 97).
 */
class ShebaNumberValidationImpl @Inject constructor(private val application: Application) : ShebaNumberValidation {

    override fun validate(shebaNumber: String): ZoneValidationResult = when {
        !shebaNumber.matches(Regex("\\d{24}")) -> ZoneValidationResult(application.getString(R.string.sheba_number_length_error))
        BigInteger(shebaNumber.substring(2) + IR_DIGITS + shebaNumber.substring(0, 2)).mod(NINETY_SEVEN) != BigInteger.ONE ->
            ZoneValidationResult(application.getString(R.string.sheba_number_invalid_error))
        else -> ZoneValidationResult()
    }

    private companion object {
        const val IR_DIGITS = "1827"
        val NINETY_SEVEN: BigInteger = BigInteger.valueOf(97)
    }
}
