package mobile.banking.message.manager;

import java.util.Hashtable;

import mobile.banking.message.SecureMessage;
import mobile.banking.message.TransactionMessage;
import mobile.banking.message.handler.Handler;

/**
 * Keeps the handler of each request that waits for its answer.
 */
public class TransactionManager {

    public enum ReceiveType {GPRS, SMS}

    /**
     * Number of parts of the answer being received, as announced by "resSz"; 0 for a single part.
     */
    public static int responseSize;

    private static final Hashtable<String, Handler> handlers = new Hashtable<>();

    /**
     * A null handler sends the request without awaiting its answer.
     */
    public static void send(TransactionMessage message, Handler handler, MessageManager messageManager) throws Exception {
        if (handler != null)
            handlers.put(message.getTransactionId(), handler);
        try {
            messageManager.manageSend(new SecureMessage(message));
        } catch (Exception e) {
            handlers.remove(message.getTransactionId());
            throw e;
        }
    }

    static Handler getHandler(String transactionId) {
        return handlers.get(transactionId);
    }

    public static void remove(String transactionId) {
        handlers.remove(transactionId);
    }
}
