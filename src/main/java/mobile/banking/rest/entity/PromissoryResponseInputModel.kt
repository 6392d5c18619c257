package mobile.banking.rest.entity

/**
 * Dates stay as unparsed strings; equality and copy() cover all nineteen nullable fields,
 * including originalDueDate.
 */
data class PromissoryResponseInputModel(
  var issuerType: String?,
  var issuerNN: String?,
  var issuerSanaCode: String?,
  var issuerCellphone: String?,
  var issuerFullName: String?,
  var issuerAccountNumber: String?,
  var issuerAddress: String?,
  var issuerPostalCode: String?,
  var recipientType: String?,
  var recipientNN: String?,
  var recipientSanaCode: String?,
  var recipientCellphone: String?,
  var recipientFullName: String?,
  var paymentPlace: String?,
  var amount: Long?,
  var dueDate: String?,
  var description: String?,
  var clientInfo: String?,
  var originalDueDate: String?
)
