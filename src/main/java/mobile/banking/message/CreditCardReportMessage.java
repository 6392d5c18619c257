package mobile.banking.message;

/**
 * Asks a credit card's transactions between two dates (type 291); the answer has one line each:
 * date, time, debt amount, payment amount, description.
 */
public class CreditCardReportMessage extends TransactionMessage {

    private final String cardNumber;
    private final String fromDate;
    private final String toDate;

    public CreditCardReportMessage(String cardNumber, String fromDate, String toDate) {
        setTransactionType(291);
        this.cardNumber = cardNumber;
        this.fromDate = fromDate;
        this.toDate = toDate;
    }

    @Override
    protected String getTransactionString() {
        return "#" + cardNumber + "#" + fromDate + "#" + toDate;
    }
}
