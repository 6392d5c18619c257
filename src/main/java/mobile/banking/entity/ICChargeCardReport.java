package mobile.banking.entity;

import java.util.Vector;

/**
 * The receipt of a charge bought by card (Irancell; the other operators extend it): the amount,
 * the mobile number of a direct charge, and from the answer the charge PIN and serial of a PIN
 * charge, the sequence and reference numbers.
 */
public class ICChargeCardReport extends CardTransactionReport {

    private static final long serialVersionUID = 1L;

    protected String amount = "";
    protected String mobileNumber = "";
    protected String pin = "";
    protected String serialNumber = "";
    protected String seqNumber = "";
    protected String referenceNumber = "";

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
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

    @Override
    protected String getTransactionData() {
        return super.getTransactionData() + amount + "," + mobileNumber + "," + pin + "," + serialNumber + ","
                + seqNumber + "," + referenceNumber + ",";
    }

    @Override
    protected int setTransactionData(Vector<String> data) {
        int i = super.setTransactionData(data);
        amount = data.elementAt(i++);
        mobileNumber = data.elementAt(i++);
        pin = data.elementAt(i++);
        serialNumber = data.elementAt(i++);
        seqNumber = data.elementAt(i++);
        referenceNumber = data.elementAt(i++);
        return i;
    }
}
