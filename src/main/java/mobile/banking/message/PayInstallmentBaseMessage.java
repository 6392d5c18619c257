package mobile.banking.message;

/**
 * Pays an installment of a loan from a deposit: fields deposit, loan number, amount.
 */
public abstract class PayInstallmentBaseMessage extends DepositTransactionMessage {

    private String loanNumber;
    private String amount;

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
}
