package mobile.banking.request;

import mobile.banking.common.TransactionCallbacks;
import mobile.banking.interfaces.ITransactionCallback;
import mobile.banking.message.MergingMessage;
import mobile.banking.message.TransactionMessage;

/**
 * After login: joins a merged bank's account, named by the token that bank gave, to the user.
 */
public class MergingWithTokenRequest extends MergingRequest {

    private String token;
    private String bankCode;

    public void setToken(String token) {
        this.token = token;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    @Override
    protected TransactionMessage getMessage() {
        return new MergingMessage(MergingMessage.MERGE_WITH_TOKEN, token, bankCode);
    }

    @Override
    protected ITransactionCallback getCallback() {
        return TransactionCallbacks.iMergingWithTokenCallback;
    }
}
