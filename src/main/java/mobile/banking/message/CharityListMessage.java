package mobile.banking.message;

/**
 * Asks for the charities that take payments; the answer has one line each: name, deposit number.
 */
public class CharityListMessage extends TransactionMessage {

    public CharityListMessage() {
        setTransactionType(226);
    }
}
