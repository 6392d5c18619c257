package mobile.banking.message;

/**
 * Asks for the state of one loan now (debt, penalty, next installment and the installments);
 * answered by LoanInstantSettlementInquiryResponseMessage.
 */
public class LoanInstantSettlementInquiryMessage extends TransactionMessage {

    private String loanNumber;

    public LoanInstantSettlementInquiryMessage() {
        setTransactionType(150);
    }

    @Override
    protected String getTransactionString() {
        return "#" + loanNumber;
    }

    public void setLoanNumber(String loanNumber) {
        this.loanNumber = loanNumber;
    }
}
