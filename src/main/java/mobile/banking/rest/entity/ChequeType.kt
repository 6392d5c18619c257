/*
 * Holds an optional cheque type code and its description, both null by default.
 */
package mobile.banking.rest.entity

data class ChequeType(val type: Int? = null,
                      val description: String? = null)
