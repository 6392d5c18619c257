package mobile.banking.message;

import mobile.banking.session.SessionData;
import mobile.banking.util.AndroidUtil;

/**
 * A request of the MBS protocol. The protocol, as this project defines it (the stand-in in
 * stubs/server mirrors it):
 * <pre>
 * request  one TCP connection per request (GPRSManager), or one SMS (SMSManager)
 *   line   = Base64(DES/CBC/PKCS5(UTF-8(plain))) CRLF      (security.Symmetric: Config.CRYPTO_*)
 *   plain  = type "#" id "#" customerId "#" sessionKey "#" appVersion "#" channel transactionString
 *            type: getTransactionType(); id: a number per request that the answer echoes;
 *            sessionKey: SessionData.sessionKey, or the password while there is none (LoginMessage
 *            sends the device's key instead, Base64-encoded); channel: the tryNumber given to SecureMessage.getMessage,
 *            1 = internet, 0 = SMS; transactionString: the subclass's fields, each after a "#".
 * answer   lines ended by "\n": "ack", then optionally "resSz" N (N parts follow), then each part
 *          as Base64(DES/CBC/PKCS5(UTF-8(elements joined by "\n"))); the server then closes.
 *   elements [0] id of the request, [1] result code ("0" = success), [2] server time on success
 *            or the error text on failure, [3..] data of the type (records '#'-separated).
 *            PaymentResponseMessage (card side) reads its own fields from [2] on.
 *            The parts of a multi-part answer each carry [0]-[2]; their data are joined.
 * </pre>
 */
public abstract class TransactionMessage {

    private static int lastId;

    private int transactionType;
    private final String transactionId = String.valueOf(nextId());

    private static synchronized int nextId() {
        return ++lastId;
    }

    public int getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(int transactionType) {
        this.transactionType = transactionType;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getAppVersion() {
        return AndroidUtil.getAppVersion();
    }

    public String getSessionKey() {
        String sessionKey = SessionData.sessionKey;
        return sessionKey != null && sessionKey.length() > 0 ? sessionKey : SessionData.getPassword();
    }

    protected String getTransactionString() {
        return "";
    }

    /**
     * The plain text of this request, before SecureMessage encrypts it.
     */
    public String getMessageString(int channel) {
        return transactionType + "#" + transactionId + "#" + SessionData.getCustomerId() + "#" + getSessionKey() + "#"
                + getAppVersion() + "#" + channel + getTransactionString();
    }
}
