package mobile.banking.message;

import java.util.Vector;

/**
 * The answer to LoginMessage: [3] the session key, [4] the customer number, [5] the full name,
 * [6] the mobile number, [7] the REST access token, [8] its refresh token.
 */
public class LoginResponseMessage extends MBSResponseMessage {

    private String sessionKey;
    private String mobileNumber;
    private String accessToken;
    private String refreshToken;

    public LoginResponseMessage(String response) {
        super(response);
    }

    @Override
    protected void setIfSuccess(Vector<String> transactionData) {
        sessionKey = transactionData.elementAt(3);
        mobileNumber = transactionData.elementAt(6);
        accessToken = transactionData.elementAt(7);
        refreshToken = transactionData.elementAt(8);
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
