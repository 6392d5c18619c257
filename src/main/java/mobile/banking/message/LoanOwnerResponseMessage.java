package mobile.banking.message;

import java.util.Vector;

/**
 * The answer of LoanOwnerMessage: [3] the name of the loan's owner.
 */
public class LoanOwnerResponseMessage extends MBSResponseMessage {

    private String ownerName;

    public LoanOwnerResponseMessage(String response) {
        super(response);
    }

    @Override
    protected void setIfSuccess(Vector<String> transactionData) {
        ownerName = transactionData.elementAt(3);
    }

    public String getOwnerName() {
        return ownerName;
    }
}
