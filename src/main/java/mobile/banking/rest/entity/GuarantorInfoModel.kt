/*
 * Holds one guarantor's details, from contact data to the creation time, all as nullable strings,
 * so any field may be missing.
 */
package mobile.banking.rest.entity

data class GuarantorInfoModel(
      val guaranteeType: String?,
      val guaranteeNN: String?,
      val guaranteeSanaCode: String?,
      val guaranteeCellphone: String?,
      val guaranteeFullName: String?,
      val guaranteeAccountNumber: String?,
      val nationalNumber: String?,
      val guaranteeAddress: String?,
      val description: String?,
      val creationDateTime: String?
)
