package mobile.banking.message;

import java.util.Vector;

/**
 * The answer to LoginMessage: [3] the session key, [4] the customer number, [5] the full name,
 * [6] the mobile number.
 */
public class LoginResponseMessage extends MBSResponseMessage {

    private String sessionKey;

    public LoginResponseMessage(String response) {
        super(response);
    }

    @Override
    protected void setIfSuccess(Vector<String> transactionData) {
        sessionKey = transactionData.elementAt(3);
    }

    public String getSessionKey() {
        return sessionKey;
    }
}
