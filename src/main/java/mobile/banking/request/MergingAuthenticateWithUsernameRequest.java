package mobile.banking.request;

import mobile.banking.common.TransactionCallbacks;
import mobile.banking.interfaces.ITransactionCallback;
import mobile.banking.message.MergingAuthenticateTokenResponseMessage;
import mobile.banking.message.MergingMessage;
import mobile.banking.message.MergingResponseMessage;
import mobile.banking.message.TransactionMessage;
import mobile.banking.model.MergingAuthenticateResponseModel;

/**
 * Before login: proves a merged bank's account by its username and password at that bank and the
 * owner's national code. An account that already has a user here succeeds with that user; one
 * that has none fails with a model that lets a user be made; any other failure gives a model of
 * message code -1.
 */
public class MergingAuthenticateWithUsernameRequest extends MergingRequest {

    private String nationalCode;
    private String bankCode;
    private String username;
    private String password;

    public void setNationalCode(String nationalCode) {
        this.nationalCode = nationalCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    protected TransactionMessage getMessage() {
        return new MergingMessage(MergingMessage.AUTHENTICATE_WITH_USERNAME, nationalCode, bankCode, username, password);
    }

    @Override
    protected ITransactionCallback getCallback() {
        return TransactionCallbacks.iMergingAuthUsernameCallback;
    }

    @Override
    protected void handleAnswer(String response, ITransactionCallback callback) {
        MergingResponseMessage answer = new MergingResponseMessage(response);
        if (answer.isSuccess()) {
            callback.onSuccess(answer, 0);
            return;
        }
        MergingAuthenticateTokenResponseMessage message = new MergingAuthenticateTokenResponseMessage(response);
        MergingAuthenticateResponseModel model = new MergingAuthenticateResponseModel();
        model.setMessage(message.getNote());
        if (message.needsNewUser()) {
            model.setUsername(message.getUsername());
            model.setAuthCode(message.getAuthCode());
            model.setValidUsername("1".equals(message.getValidUsername()));
        } else {
            model.setMessageCode(-1);
        }
        callback.onFail(model, 0);
    }
}
