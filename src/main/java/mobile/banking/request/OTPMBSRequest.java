package mobile.banking.request;

import mobile.banking.message.OTPMBSMessage;
import mobile.banking.message.TransactionMessage;

/**
 * Asks the bank for a one-time password with the activation token of this device, and shows it as
 * OTPRequest does.
 */
public class OTPMBSRequest extends OTPRequest {

    private String token;

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    protected TransactionMessage getMessage() {
        OTPMBSMessage message = new OTPMBSMessage();
        message.setToken(token);
        return message;
    }
}
