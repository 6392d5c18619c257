/*
 * Body that sends the national card's serial for inquiry.
 */
package mobile.banking.data.account.register.api.model.nationalcardserial

data class NationalCardSerialInquiryRequestApiEntity(
    val cardSerial: String?,
)
