/*
 * Sends a secure message over SMS by Base64-encoding the message's first part and passing it to a
 * fresh SMSSender; getInstance creates one shared manager, and its constructor also sets up an SMS
 * receiver.
 */
package mobile.banking.message.manager;

import mobile.banking.exception.SendSmsFailedException;
import mobile.banking.message.SecureMessage;
import mobile.banking.sms.SMSReceiver;
import mobile.banking.sms.SMSSender;

import org.bouncycastl.util.encoders.Base64;

public class SMSManager extends MessageManager {

    private static SMSManager instance;
    protected SMSReceiver smsListener;

    public SMSManager() {
        smsListener = new SMSReceiver("");
    }

    // region Getter
    public static SMSManager getInstance() {
        if (instance == null) {
            // Created on the first call and reused by all later calls.
            instance = new SMSManager();
        }
        return instance;
    }
    // endregion

    public void manageSend(SecureMessage message) throws SendSmsFailedException {
        SMSSender smsSender;
        smsSender = new SMSSender();
        // Only part 0 of the message is sent, and Base64 turns its bytes into text characters that
        // fit an SMS body.
        smsSender.setData(Base64.encode(message.getMessage(0)));
        smsSender.send();
    }
}
