package mobile.banking.message;

import java.util.Vector;

/**
 * The answer of a merge or of a new user made for a merged bank's account: [3] the user that now
 * reaches the account.
 */
public class MergingResponseMessage extends MBSResponseMessage {

    private String username;

    public MergingResponseMessage(String response) {
        super(response);
    }

    @Override
    protected void setIfSuccess(Vector<String> transactionData) {
        username = transactionData.elementAt(3);
    }

    public String getUsername() {
        return username;
    }
}
