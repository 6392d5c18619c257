/*
 * Stores one installment-payment receipt as a UTF-8 record line: the text
 * TransactionReport.getTransactionData produces, followed by eight fields of its own, each closed
 * by a comma. setData splits the line and lets setTransactionData consume the leading fields and
 * report where they end. It then reads the eight fields in the order getRecStoreData wrote them,
 * so both methods must list them identically.
 */
package mobile.banking.entity;

import org.bouncycastle.util.Strings;

import java.util.Vector;

/**
 * The receipt of an installment payment: the source deposit, the amount and the loan, after the
 * fields of every report.
 */
public class PayInstallmentReport extends TransactionReport {

    private static final long serialVersionUID = 1L;
    /**
     * Each field starts as "" so an unset one is written as an empty slot, not the text "null"; no
     * field may contain a comma, or split shifts every later field.
     */
    private String srcDeposit = "";
    private String amount = "";
    private String loanNumber = "";
    private String loanName = "";
    private String installmentNumber = "";
    private String installmentCount = "";
    private String payType = "";
    private String refrenceNumber = "";

    public String getSrcDeposit() {
        return srcDeposit;
    }

    public void setSrcDeposit(String srcDeposit) {
        this.srcDeposit = srcDeposit;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getLoanNumber() {
        return loanNumber;
    }

    public void setLoanNumber(String loanNumber) {
        this.loanNumber = loanNumber;
    }

    public String getLoanName() {
        return loanName;
    }

    public void setLoanName(String loanName) {
        this.loanName = loanName;
    }

    public String getInstallmentNumber() {
        return installmentNumber;
    }

    public void setInstallmentNumber(String installmentNumber) {
        this.installmentNumber = installmentNumber;
    }

    public String getInstallmentCount() {
        return installmentCount;
    }

    public void setInstallmentCount(String installmentCount) {
        this.installmentCount = installmentCount;
    }

    /**
     * "1" for the settlement of the whole loan, else an installment payment.
     */
    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getRefrenceNumber() {
        return refrenceNumber;
    }

    public void setRefrenceNumber(String refrenceNumber) {
        this.refrenceNumber = refrenceNumber;
    }

    @Override
    public byte[] getRecStoreData() {
        // The trailing comma keeps an empty refrenceNumber readable: a line ending "1,," splits
        // into "1" and "", so the last elementAt still finds a field.
        return Strings.toUTF8ByteArray(getTransactionData() + srcDeposit + "," + amount + "," + loanNumber + ","
                + loanName + "," + installmentNumber + "," + installmentCount + "," + payType + "," + refrenceNumber + ",");
    }

    @Override
    public void setData(byte[] data) {
        Vector<String> dataVector = split(Strings.fromUTF8ByteArray(data));
        // i is the index of srcDeposit, the first field after those setTransactionData consumed.
        int i = setTransactionData(dataVector);
        srcDeposit = dataVector.elementAt(i++);
        amount = dataVector.elementAt(i++);
        loanNumber = dataVector.elementAt(i++);
        loanName = dataVector.elementAt(i++);
        installmentNumber = dataVector.elementAt(i++);
        installmentCount = dataVector.elementAt(i++);
        payType = dataVector.elementAt(i++);
        // The last read needs no increment; a record with fewer fields than were written makes
        // Vector.elementAt throw ArrayIndexOutOfBoundsException.
        refrenceNumber = dataVector.elementAt(i);
    }
}
