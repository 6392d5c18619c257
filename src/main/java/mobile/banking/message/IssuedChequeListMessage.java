package mobile.banking.message;

/**
 * The cheques issued from one deposit, with the filters of the submitted cheque list.
 */
public class IssuedChequeListMessage extends SubmittedChequeListMessage {

    public IssuedChequeListMessage() {
        setTransactionType(261);
    }
}
