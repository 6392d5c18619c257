package mobile.banking.message;

import java.util.Vector;

/**
 * The answer of authenticating with a merged bank's account before login: [3] the account's
 * username, [4] the code that lets a new user be made, [5] "1" when that username may serve as
 * the new user's. A username authentication whose account has no user yet answers the same data
 * with the result code NEEDS_NEW_USER and the text to show in [2].
 */
public class MergingAuthenticateTokenResponseMessage extends MBSResponseMessage {

    public static final String NEEDS_NEW_USER = "2";

    private String username;
    private String authCode;
    private String validUsername;

    public MergingAuthenticateTokenResponseMessage(String response) {
        super(response);
        if (NEEDS_NEW_USER.equals(transactionData.elementAt(1)))
            setIfSuccess(transactionData);
    }

    @Override
    protected void setIfSuccess(Vector<String> transactionData) {
        username = transactionData.elementAt(3);
        authCode = transactionData.elementAt(4);
        validUsername = transactionData.elementAt(5);
    }

    public boolean needsNewUser() {
        return NEEDS_NEW_USER.equals(transactionData.elementAt(1));
    }

    public String getUsername() {
        return username;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getValidUsername() {
        return validUsername;
    }
}
