package mobile.banking.entity;

import java.util.Vector;

/**
 * The receipt of a charge bought from a deposit: the deposit, the operator (1 MCI, 2 Irancell,
 * 3 Rightel, 4 Talia), the amount, the mobile number of a top-up charge, and from the answer the
 * charge PIN and serial of a PIN charge, the sequence and reference numbers.
 */
public class ChargeDepositReport extends TransactionReport {

    private static final long serialVersionUID = 1L;

    protected String depositNumber = "";
    protected int operatorType;
    protected String amount = "";
    protected String mobileNumber = "";
    protected String pin = "";
    protected String serialNumber = "";
    protected String seqNumber = "";
    protected String referenceNumber = "";

    public String getDepositNumber() {
        return depositNumber;
    }

    public void setDepositNumber(String depositNumber) {
        this.depositNumber = depositNumber;
    }

    public int getOperatorType() {
        return operatorType;
    }

    public void setOperatorType(int operatorType) {
        this.operatorType = operatorType;
    }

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

    /**
     * The operator and amount of the charge: the key by which the recent charges tell one charge
     * from another.
     */
    public String getUniqueValue() {
        return operatorType + "," + amount;
    }

    @Override
    protected String getTransactionData() {
        return super.getTransactionData() + depositNumber + "," + operatorType + "," + amount + "," + mobileNumber
                + "," + pin + "," + serialNumber + "," + seqNumber + "," + referenceNumber + ",";
    }

    @Override
    protected int setTransactionData(Vector<String> data) {
        int i = super.setTransactionData(data);
        depositNumber = data.elementAt(i++);
        operatorType = Integer.parseInt(data.elementAt(i++));
        amount = data.elementAt(i++);
        mobileNumber = data.elementAt(i++);
        pin = data.elementAt(i++);
        serialNumber = data.elementAt(i++);
        seqNumber = data.elementAt(i++);
        referenceNumber = data.elementAt(i++);
        return i;
    }
}
