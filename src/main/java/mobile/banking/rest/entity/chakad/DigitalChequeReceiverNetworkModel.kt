/*
 * Carries a digital cheque receiver's name, shahabId and identity code and type.
 */
package mobile.banking.rest.entity.chakad

data class DigitalChequeReceiverNetworkModel(
    var name: String?, // نام
    var shahabId: String?, // شهاب
    var idCode: String?,
    var idType: String?
)
