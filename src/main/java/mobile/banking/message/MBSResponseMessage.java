package mobile.banking.message;

import java.util.Arrays;
import java.util.Vector;

/**
 * An answer on the deposit side (format in TransactionMessage): [1] is the result code, [2] the
 * server time or the error text, and a subclass reads its data from [3] on when the code is "0".
 */
public abstract class MBSResponseMessage {

    protected Vector<String> transactionData;
    protected boolean isSuccess;
    protected String note;

    public MBSResponseMessage(String response) {
        transactionData = new Vector<>(Arrays.asList(response.split("\n", -1)));
        isSuccess = "0".equals(transactionData.elementAt(1));
        note = transactionData.elementAt(2);
        if (isSuccess)
            setIfSuccess(transactionData);
    }

    protected abstract void setIfSuccess(Vector<String> transactionData);

    public boolean isSuccess() {
        return isSuccess;
    }

    public String getNote() {
        return note;
    }
}
