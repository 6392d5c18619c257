package mobile.banking.message;

/**
 * Asks whose a loan is, by its number; answered by LoanOwnerResponseMessage.
 */
public class LoanOwnerMessage extends TransactionMessage {

    private final String loanNumber;

    public LoanOwnerMessage(String loanNumber) {
        setTransactionType(252);
        this.loanNumber = loanNumber;
    }

    @Override
    protected String getTransactionString() {
        return "#" + loanNumber;
    }
}
