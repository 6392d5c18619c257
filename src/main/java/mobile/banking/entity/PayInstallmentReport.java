package mobile.banking.entity;

import org.bouncycastle.util.Strings;

import java.util.Vector;

/**
 * The receipt of an installment payment: the source deposit, the amount and the loan, after the
 * fields of every report.
 */
public class PayInstallmentReport extends TransactionReport {

    private static final long serialVersionUID = 1L;
    private String srcDeposit = "";
    private String amount = "";
    private String loanNumber = "";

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

    @Override
    public byte[] getRecStoreData() {
        return Strings.toUTF8ByteArray(getTransactionData() + srcDeposit + "," + amount + "," + loanNumber + ",");
    }

    @Override
    public void setData(byte[] data) {
        Vector<String> dataVector = split(Strings.fromUTF8ByteArray(data));
        int i = setTransactionData(dataVector);
        srcDeposit = dataVector.elementAt(i++);
        amount = dataVector.elementAt(i++);
        loanNumber = dataVector.elementAt(i);
    }
}
