/*
 * Plain holder for an error message and an optional numeric code.
 */
package mobile.banking.rest.entity

data class BaseErrorResponseMessage(var errorMessage: String? = null, var errorCode: Int? = null)
