/*
 * Holds the fields shared by installment payments. This class writes only deposit, loan number and
 * amount, and subclasses append the rest.
 */
package mobile.banking.message;

/**
 * Pays an installment of a loan from a deposit: fields deposit, loan number, amount.
 */
public abstract class PayInstallmentBaseMessage extends DepositTransactionMessage {

    /**
     * This field and amount have no default, so an unset one is sent as the text "null".
     */
    private String loanNumber;
    private String amount;
    /**
     * These are not part of this body. PayInstallmentMergingMessage appends them after the bank
     * code.
     */
    protected String installmentCount = "";
    protected String installmentNumber = "";

    @Override
    protected String getTransactionString() {
        return super.getTransactionString() + "#" + loanNumber + "#" + amount;
    }

    public void setLoanNumber(String loanNumber) {
        this.loanNumber = loanNumber;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setInstallmentCount(String installmentCount) {
        this.installmentCount = installmentCount;
    }

    public void setInstallmentNumber(String installmentNumber) {
        this.installmentNumber = installmentNumber;
    }
}
