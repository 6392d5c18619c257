/*
 * Holds a promissory-note inquiry reply in which every field may be absent, and converts it into a
 * PromissoryInquiryModel. The conversion copies fields by position, leaves several reply fields
 * out, and turns the text payment id into a number.
 */
package mobile.banking.rest.entity

/**
 * Every property is nullable, so any value missing from a reply stays null instead of needing a
 * default.
 */
data class PromissoryInquiryResponseModel(
    val timestamp: Long?,
    val clientRequestId: String?,
    val issuerType: String?,
    val issuerNN: String?,
    val issuerCellphone: String?,
    val issuerFullName: String?,
    val issuerAccountNumber: String?,
    val issuerAddress: String?,
    val issuerPostalCode: String?,
    val recipientType: String?,
    val recipientNN: String?,
    val recipientCellphone: String?,
    val recipientFullName: String?,
    val paymentPlace: String?,
    val amount: Long?,
    val remainingAmount: Long?,
    val dueDate: String?,
    val description: String?,
    val creationDateTime: String?,
    val state: String?,
    val stateDescription: String?,
    val agentName: String?,
    val enAgentName: String?,
    val paymentId: String?,
    val tpn: String?,
    val transferable: Boolean?,
    val isEndorsed: Boolean?,
    val isGuaranteed: Boolean?,
    val guarantors: List<GuarantorInfoModel>?,
    val endorsements: List<EndorsementInfoModel>?,
    val settlements: List<PromissorySettlementInfoResponseModel>?
)
{
    /**
     * Arguments are positional, so their order must follow the PromissoryInquiryModel constructor;
     * here endorsements come before guarantors. timestamp, clientRequestId, issuerPostalCode, tpn
     * and settlements are not carried over. A paymentId of "123" becomes 123, while "12a" becomes
     * null.
     */
    fun toPromissoryInquiryModel(): PromissoryInquiryModel {
        // The first three values are left empty; the payment id is parsed as a number
        return PromissoryInquiryModel(
            null,
            null,
            null,
            this.issuerType,
            this.issuerNN,
            this.issuerCellphone,
            this.issuerFullName,
            this.issuerAccountNumber,
            this.issuerAddress,
            this.recipientType,
            this.recipientNN,
            this.recipientCellphone,
            this.recipientFullName,
            this.paymentPlace,
            this.amount,
            this.remainingAmount,
            this.dueDate,
            this.description,
            this.paymentId?.toLongOrNull(),
            this.creationDateTime,
            this.state,
            this.stateDescription,
            this.transferable,
            this.isEndorsed,
            this.isGuaranteed,
            this.agentName,
            this.enAgentName,
            this.endorsements,
            this.guarantors
        )
    }
}
