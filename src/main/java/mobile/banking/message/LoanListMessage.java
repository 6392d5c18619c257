package mobile.banking.message;

/**
 * Asks for the user's loans; answered by LoanListResponseMessage.
 */
public class LoanListMessage extends TransactionMessage {

    public LoanListMessage() {
        setTransactionType(40);
    }
}
