package mobile.banking.entity;

import java.util.Vector;

/**
 * The receipt of a card transfer. destCardNumber holds the destination: a card (with dashes), a
 * deposit or an IBAN ("IR..."); destCardOwner is the owner the bank named for it. The answer of the
 * transfer gives seqNumber and referenceNumber (the IBAN transfer's inquiry gives the reference
 * its confirmation sends back). disableEdit keeps the fields of a transfer begun from a QR code.
 */
public class CardTransferReport extends CardTransactionReport {

    private static final long serialVersionUID = 1L;

    private String destCardNumber = "";
    private String destCardOwner = "";
    private String transferAmount = "";
    private String seqNumber = "";
    private String referenceNumber = "";
    private boolean disableEdit;
    private String balance = "";
    private String encryptedSMS = "";

    public String getDestCardNumber() {
        return destCardNumber;
    }

    public void setDestCardNumber(String destCardNumber) {
        this.destCardNumber = destCardNumber;
    }

    public String getDestCardOwner() {
        return destCardOwner;
    }

    public void setDestCardOwner(String destCardOwner) {
        this.destCardOwner = destCardOwner;
    }

    public String getTransferAmount() {
        return transferAmount;
    }

    public void setTransferAmount(String transferAmount) {
        this.transferAmount = transferAmount;
    }

    public String getSeqNumber() {
        return seqNumber;
    }

    public void setSeqNumber(String seqNumber) {
        this.seqNumber = seqNumber;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public void setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    public boolean isDisableEdit() {
        return disableEdit;
    }

    public void setDisableEdit(boolean disableEdit) {
        this.disableEdit = disableEdit;
    }

    /**
     * The source's balance, when the bank gave it (empty otherwise).
     */
    public String getBalance() {
        return balance;
    }

    /**
     * The receipt as an encrypted SMS, when the bank gave one (empty otherwise).
     */
    public String getEncryptedSMS() {
        return encryptedSMS;
    }

    @Override
    protected String getTransactionData() {
        return super.getTransactionData() + destCardNumber + "," + destCardOwner + "," + transferAmount + ","
                + seqNumber + "," + referenceNumber + "," + (disableEdit ? "1" : "0") + ",";
    }

    @Override
    protected int setTransactionData(Vector<String> data) {
        int i = super.setTransactionData(data);
        destCardNumber = data.elementAt(i++);
        destCardOwner = data.elementAt(i++);
        transferAmount = data.elementAt(i++);
        seqNumber = data.elementAt(i++);
        referenceNumber = data.elementAt(i++);
        disableEdit = "1".equals(data.elementAt(i++));
        return i;
    }
}
