package mobile.banking.request;

import mobile.banking.common.TransactionCallbacks;
import mobile.banking.interfaces.ITransactionCallback;
import mobile.banking.message.MergingMessage;
import mobile.banking.message.TransactionMessage;

/**
 * After login: joins a merged bank's account, named by its username and password at that bank,
 * to the user.
 */
public class MergingWithUsernameRequest extends MergingRequest {

    /**
     * The merged bank's account is proven by the login of that bank's internet banking.
     */
    public static final String AUTH_TYPE_LOGIN = "1";

    private String authType;
    private String bankCode;
    private String username;
    private String password;

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    protected TransactionMessage getMessage() {
        return new MergingMessage(MergingMessage.MERGE_WITH_USERNAME, authType, bankCode, username, password);
    }

    @Override
    protected ITransactionCallback getCallback() {
        return TransactionCallbacks.iMergingWithUsernameCallback;
    }
}
