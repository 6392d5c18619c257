package mobile.banking.message.manager;

import org.bouncycastle.util.encoders.Base64;

import mob.banking.lib.Config;
import mobile.banking.message.SecureMessage;
import mobile.banking.message.handler.Handler;
import mobile.banking.security.Symmetric;
import mobile.banking.util.Log;

/**
 * Sends requests over one carrier and hands each answer to the handler of its request.
 */
public abstract class MessageManager {

    public abstract void manageSend(SecureMessage message) throws Exception;

    public void manageReceive(String address, String text) {
        manageReceive(address, text, TransactionManager.ReceiveType.GPRS);
    }

    /**
     * The text is "date,time,payload"; the payload is one part of an answer (format in
     * TransactionMessage). A part whose request is not pending is dropped.
     */
    public void manageReceive(String address, String text, TransactionManager.ReceiveType receiveType) {
        try {
            String payload = text.split(",", 3)[2].trim();
            String answer = new String(Symmetric.decrypt(Base64.decode(payload)), Config.CRYPTO_CODING);
            Handler handler = TransactionManager.getHandler(answer.substring(0, answer.indexOf('\n')));
            if (handler != null)
                handler.handle(answer);
        } catch (Exception e) {
            Log.e(null, "manageReceive " + receiveType, e);
        }
    }
}
