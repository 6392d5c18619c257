/*
 * Every field is nullable and defaults to null, so partial responses still build.
 */
package mobile.banking.rest.entity

data class OfflineRegisterDigitalChequeResponseEntity(
    val id: Long? = null,
    val creationDateTime: String? = null,
    val depositNumber: String? = null,
    val notebookPageCount: Int? = null,
)
