package mobile.banking.message;

/**
 * Has the bank send a transfer's receipt by SMS to a phone number (type 192): the number, the
 * transfer's reference, its central bank detail type, its time, its item and its transfer type.
 */
public class SMSTransactionMessage extends TransactionMessage {

    private final String transactionString;

    public SMSTransactionMessage(String phoneNumber, String uiReferenceNumber, String centralBankTransferDetailType,
                                 long timeInMillis, int itemNumber, String transferType) {
        setTransactionType(192);
        transactionString = "#" + phoneNumber + "#" + uiReferenceNumber + "#"
                + (centralBankTransferDetailType == null ? "" : centralBankTransferDetailType) + "#" + timeInMillis + "#"
                + itemNumber + "#" + transferType;
    }

    @Override
    protected String getTransactionString() {
        return transactionString;
    }
}
