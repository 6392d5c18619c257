package mobile.banking.model;

import java.io.Serializable;

/**
 * What authenticating with a merged bank's account before login gives: the code that lets a new
 * user be made, whether the account's username may serve as that user's, and the server's message
 * (message code -1: a plain error).
 */
public class MergingAuthenticateResponseModel implements Serializable {

    private String username;
    private String authCode;
    private boolean validUsername;
    private String message;
    private int messageCode;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public boolean getValidUsername() {
        return validUsername;
    }

    public void setValidUsername(boolean validUsername) {
        this.validUsername = validUsername;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getMessageCode() {
        return messageCode;
    }

    public void setMessageCode(int messageCode) {
        this.messageCode = messageCode;
    }
}
