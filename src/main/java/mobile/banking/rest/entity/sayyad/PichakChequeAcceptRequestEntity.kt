/*
 * Carries an accept value and its description for the cheque named by sayadId, plus the acceptor's
 * national id.
 */
package mobile.banking.rest.entity.sayyad

data class PichakChequeAcceptRequestEntity(var accept : String? ,var acceptDescription: String?,
                                           var sayadId : String?, var nationalIdAcceptor: String?)
