package mobile.banking.domain.common.zone.abstraction

import mobile.banking.domain.common.zone.ZoneValidationResult

/**
 * Checks an IBAN (Sheba) number typed without its "IR".
 */
interface ShebaNumberValidation {
    fun validate(shebaNumber: String): ZoneValidationResult
}
