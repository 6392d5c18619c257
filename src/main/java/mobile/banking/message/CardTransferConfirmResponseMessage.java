/*
 * Reply to a card transfer confirmation, keeping the sequence number, reference number and
 * encrypted SMS text.
 */
package mobile.banking.message;

import java.util.Vector;

public class CardTransferConfirmResponseMessage extends PaymentResponseMessage {
    protected String encryptedSMS;
    protected String seqNumber;
    protected String referenceNumber;

    public CardTransferConfirmResponseMessage(String responseMessage) {
        super(responseMessage);
    }

    /**
     * Reads positions 2, 3 and 4 as sequence number, reference number and time; a vector with
     * fewer than five entries throws. encryptedSMS is not filled here and stays null until its
     * setter is called.
     */
    @Override
    protected void setTransactionData(Vector<String> transactionData) {
        seqNumber = transactionData.elementAt(2).toString();
        referenceNumber = transactionData.elementAt(3).toString();
        time = transactionData.elementAt(4).toString();
    }

    public String getEncryptedSMS() {
        return encryptedSMS;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public String getSeqNumber() {
        return seqNumber;
    }

    public void setEncryptedSMS(String encryptedSMS) {
        this.encryptedSMS = encryptedSMS;
    }

    public void setReferenceNumber(String refrenceNumber) {
        referenceNumber = refrenceNumber;
    }

    public void setSeqNumber(String seqNumber) {
        this.seqNumber = seqNumber;
    }
}
