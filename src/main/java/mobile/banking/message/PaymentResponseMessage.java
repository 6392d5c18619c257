package mobile.banking.message;

import java.util.Arrays;
import java.util.Vector;

/**
 * An answer on the card side (format in TransactionMessage): [1] is the result code, and a
 * subclass reads its fields from [2] on.
 */
public abstract class PaymentResponseMessage {

    protected Boolean isSuccess;
    protected String time;

    public PaymentResponseMessage(String response) {
        Vector<String> transactionData = new Vector<>(Arrays.asList(response.split("\n", -1)));
        isSuccess = "0".equals(transactionData.elementAt(1));
        if (hasTransactionData())
            setTransactionData(transactionData);
        else
            setOnLackOfTransactionData(transactionData);
    }

    protected abstract void setTransactionData(Vector<String> transactionData);

    protected Boolean hasTransactionData() {
        return true;
    }

    protected void setOnLackOfTransactionData(Vector<String> transactionData) {
    }

    public Boolean isSuccess() {
        return isSuccess;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
