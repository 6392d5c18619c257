/*
 * Reads the reference number and the loan's remaining amount from a successful payment answer.
 */
package mobile.banking.message;

import java.util.Vector;

/**
 * [3] reference number#remaining amount of the loan after the payment.
 */
public class PayInstallmentResponseMessage extends MBSResponseMessage {

    /**
     * Both fields stay null when the result code is not "0".
     */
    private String referenceNumber;
    private String loanRemainAmount;

    public PayInstallmentResponseMessage(String response) {
        super(response);
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public String getLoanRemainAmount() {
        return loanRemainAmount;
    }

    @Override
    protected void setIfSuccess(Vector<String> transactionData) {
        // A line with no "#" yields a single element, and the read of fields[1] then throws.
        String[] fields = transactionData.elementAt(3).split("#", -1);
        referenceNumber = fields[0];
        loanRemainAmount = fields[1];
    }
}
