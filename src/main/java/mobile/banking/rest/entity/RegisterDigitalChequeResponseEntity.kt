/*
 * Server reply to a digital cheque book registration. Every field is nullable with a null default,
 * and asUiModel turns it into a UI model.
 */
package mobile.banking.rest.entity

import java.util.ArrayList

data class RegisterDigitalChequeResponseEntity(
    val coreRequestId:String? = null,
    val bankCode: String? = null,
    val iban:String? = null,
    val pageCount:Int? = null,
    val accountOwners:ArrayList<String>? = null,
    val signers:ArrayList<String>? = null,
    val requestDateTime:String? = null,
)
