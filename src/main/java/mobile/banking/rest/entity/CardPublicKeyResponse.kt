/*
 * Plain response holding a timestamp, a client request id, a card public key and its hash code
 * string, all nullable.
 */
package mobile.banking.rest.entity

data class CardPublicKeyResponse (var timestamp : Long?,
                                  var clientRequestId : String?,
                                  var cardPublicKey : String?,
                                  var cardPublicKeyHashCode : String?)
