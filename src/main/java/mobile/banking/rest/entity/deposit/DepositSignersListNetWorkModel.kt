/*
 * Plain data holder for one signer entry in a deposit inquiry response. Every field is nullable
 * and mutable, so consumers must null-check each one.
 */
package mobile.banking.rest.entity.deposit

/**
 * isSigner is a nullable Boolean, so null is a third state separate from false.
 */
data class DepositSignersListNetWorkModel(var isSigner: Boolean?,
                                          var topic: Int?,
                                          var topicDescription: String?,
                                          var customerName: String?,
                                          var customerNumber: Long?,
                                          var customerType: String?,
                                          var customerTypeValue: String?,
                                          var universalId: String?)
