package mobile.banking.domain.common.zone

/**
 * The result of checking a number typed by the user: null message when it holds, else why it does not.
 */
data class ZoneValidationResult(val message: String? = null)

fun ZoneValidationResult.hasError(): Boolean = message != null
