/*
 * Sends the national code, token and bank code as a merging token authentication message. The
 * parsed answer, or its note, goes to the static merging-with-token callback.
 */
package mobile.banking.request;

import mobile.banking.common.TransactionCallbacks;
import mobile.banking.interfaces.ITransactionCallback;
import mobile.banking.message.MergingAuthenticateTokenResponseMessage;
import mobile.banking.message.MergingMessage;
import mobile.banking.message.TransactionMessage;

/**
 * Before login: proves a merged bank's account by the token that bank gave and the owner's
 * national code; the answer carries the code for making a user.
 */
public class MergingAuthenticateWithTokenRequest extends MergingRequest {

    /**
     * All three setters must be called before sending. The message takes the values in the order
     * national code, token, bank code, and an unset one is passed as null.
     */
    private String nationalCode;
    private String token;
    private String bankCode;

    public void setNationalCode(String nationalCode) {
        this.nationalCode = nationalCode;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    @Override
    protected TransactionMessage getMessage() {
        return new MergingMessage(MergingMessage.AUTHENTICATE_WITH_TOKEN, nationalCode, token, bankCode);
    }

    @Override
    protected ITransactionCallback getCallback() {
        return TransactionCallbacks.iMergingWithTokenCallback;
    }

    @Override
    protected void handleAnswer(String response, ITransactionCallback callback) {
        // On success the callback gets the whole parsed message, which carries the code for making
        // a user. On failure it gets only the note. Each call passes 0.
        MergingAuthenticateTokenResponseMessage message = new MergingAuthenticateTokenResponseMessage(response);
        if (message.isSuccess())
            callback.onSuccess(message, 0);
        else
            callback.onFail(message.getNote(), 0);
    }
}
