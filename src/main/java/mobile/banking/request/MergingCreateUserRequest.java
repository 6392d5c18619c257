/*
 * Builds the create-user merging message from the auth code, new username and new password, and
 * routes the answer to the create-username callback slot. MergingRequest's default handleAnswer
 * applies, so success passes the parsed answer and failure passes the server's note.
 */
package mobile.banking.request;

import mobile.banking.common.TransactionCallbacks;
import mobile.banking.interfaces.ITransactionCallback;
import mobile.banking.message.MergingMessage;
import mobile.banking.message.TransactionMessage;

/**
 * Before login: makes a user for a proven merged bank's account (auth code from the
 * authentication).
 */
public class MergingCreateUserRequest extends MergingRequest {

    private String authCode;
    private String newUsername;
    private String newPassword;

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setNewUsername(String newUsername) {
        this.newUsername = newUsername;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    @Override
    protected TransactionMessage getMessage() {
        // The fields are read only when the message is built, so all three setters must run before
        // the request is sent; an unset field goes as null.
        return new MergingMessage(MergingMessage.CREATE_USER, authCode, newUsername, newPassword);
    }

    @Override
    protected ITransactionCallback getCallback() {
        return TransactionCallbacks.iMergingCreateUsernameCallback;
    }
}
