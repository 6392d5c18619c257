package mobile.banking.rest.entity

/**
 * Dates stay as unparsed strings; equality and copy() cover every nullable field, including
 * originalDueDate. The guarantee fields are set for a guarantee's preview.
 */
data class PromissoryResponseInputModel(
  var issuerType: String? = null,
  var issuerNN: String? = null,
  var issuerSanaCode: String? = null,
  var issuerCellphone: String? = null,
  var issuerFullName: String? = null,
  var issuerAccountNumber: String? = null,
  var issuerAddress: String? = null,
  var issuerPostalCode: String? = null,
  var recipientType: String? = null,
  var recipientNN: String? = null,
  var recipientSanaCode: String? = null,
  var recipientCellphone: String? = null,
  var recipientFullName: String? = null,
  var paymentPlace: String? = null,
  var amount: Long? = null,
  var dueDate: String? = null,
  var description: String? = null,
  var clientInfo: String? = null,
  var originalDueDate: String? = null,
  var guaranteeType: String? = null,
  var guaranteeNN: String? = null,
  var guaranteeSanaCode: String? = null,
  var guaranteeCellphone: String? = null,
  var guaranteeFullName: String? = null,
  var guaranteeAddress: String? = null,
  var promissoryAmount: Long? = null,
  var promissoryId: String? = null
)
