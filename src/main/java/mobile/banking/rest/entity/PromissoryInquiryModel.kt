/*
 * Holds one promissory inquiry result as a plain value: issuer and recipient details, amount and
 * remaining amount, due date, state, flags, and the endorsement and guarantor lists.
 */
package mobile.banking.rest.entity

/**
 * Every property is nullable, so callers must handle null for each one. Only promissoryId is a var
 * and can be reassigned after construction. The generated equals, hashCode and copy cover all
 * properties, including both lists.
 */
data class PromissoryInquiryModel(
    val role: String?,
    val roleDescription: String?,
    var promissoryId: String?,
    val issuerType: String?,
    val issuerNN: String?,
    val issuerCellphone: String?,
    val issuerFullName: String?,
    val issuerAccountNumber: String?,
    val issuerAddress: String?,
    val recipientType: String?,
    val recipientNN: String?,
    val recipientCellphone: String?,
    val recipientFullName: String?,
    val paymentPlace: String?,
    val amount: Long?,
    val remainingAmount: Long?,
    val dueDate: String?,
    val description: String?,
    val paymentId: Long?,
    val creationDateTime: String?,
    val state: String?,
    val stateDescription: String?,
    val transferable: Boolean?,
    val isEndorsed: Boolean?,
    val isGuaranteed: Boolean?,
    val agentName: String?,
    val enAgentName: String?,
    val endorsements: List<EndorsementInfoModel>?,
    val guarantors: List<GuarantorInfoModel>?
)
