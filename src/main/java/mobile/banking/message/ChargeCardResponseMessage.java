package mobile.banking.message;

import java.util.Vector;

/**
 * The answer to a charge or internet package bought by card: on success the sequence number [2],
 * reference number [3] and time [4], then for a PIN charge the charge PIN [5] and its serial [6];
 * on failure the bank's text [2].
 */
public class ChargeCardResponseMessage extends PaymentResponseMessage {

    protected String seqNumber;
    protected String referenceNumber;
    protected String pin;
    protected String serialNumber;
    protected String note;

    public ChargeCardResponseMessage(String response) {
        super(response);
    }

    @Override
    protected Boolean hasTransactionData() {
        return isSuccess;
    }

    @Override
    protected void setTransactionData(Vector<String> transactionData) {
        seqNumber = transactionData.elementAt(2);
        referenceNumber = transactionData.elementAt(3);
        time = transactionData.elementAt(4);
        boolean pinCharge = transactionData.size() > 6;
        pin = pinCharge ? transactionData.elementAt(5) : "";
        serialNumber = pinCharge ? transactionData.elementAt(6) : "";
    }

    @Override
    protected void setOnLackOfTransactionData(Vector<String> transactionData) {
        note = transactionData.elementAt(2);
    }

    public String getSeqNumber() {
        return seqNumber;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public String getPin() {
        return pin;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getNote() {
        return note;
    }
}
