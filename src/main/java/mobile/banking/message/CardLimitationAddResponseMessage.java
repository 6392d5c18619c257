package mobile.banking.message;

import java.util.Vector;

/**
 * The answer to a new spending limitation: [3] its id.
 */
public class CardLimitationAddResponseMessage extends MBSResponseMessage {

    public CardLimitationAddResponseMessage(String response) {
        super(response);
    }

    @Override
    protected void setIfSuccess(Vector<String> transactionData) {
    }
}
