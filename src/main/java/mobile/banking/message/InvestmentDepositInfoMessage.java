package mobile.banking.message;

/**
 * Asks for the customer's investment deposit; the answer gives its number, balance and profit rate.
 */
public class InvestmentDepositInfoMessage extends TransactionMessage {

    public InvestmentDepositInfoMessage() {
        setTransactionType(225);
    }
}
