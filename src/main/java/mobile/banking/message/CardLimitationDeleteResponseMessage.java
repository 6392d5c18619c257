/*
 * Reads the id the bank gives back for a cancelled spending limitation and hands it out through
 * getUniqueId.
 */
package mobile.banking.message;

import java.util.Vector;

/**
 * The answer to a cancelled spending limitation: [3] its id.
 */
public class CardLimitationDeleteResponseMessage extends MBSResponseMessage {

    /**
     * Stays null until setIfSuccess stores element 3.
     */
    private String uniqueId;

    public CardLimitationDeleteResponseMessage(String response) {
        super(response);
    }

    @Override
    protected void setIfSuccess(Vector<String> transactionData) {
        uniqueId = transactionData.elementAt(3);
    }

    public String getUniqueId() {
        return uniqueId;
    }
}
