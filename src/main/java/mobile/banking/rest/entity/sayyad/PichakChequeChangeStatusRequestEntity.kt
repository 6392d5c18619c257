/*
 * Groups several PichakChequeAcceptRequestEntity items into one nullable list.
 */
package mobile.banking.rest.entity.sayyad

data class PichakChequeChangeStatusRequestEntity(var acceptChequeList : ArrayList<PichakChequeAcceptRequestEntity>?)
