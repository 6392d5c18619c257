package mobile.banking.entity;

import java.util.Vector;

/**
 * The report of a request made with a card: the card it was made with comes after the fields of
 * every report.
 */
public class CardTransactionReport extends TransactionReport {

    private static final long serialVersionUID = 1L;

    protected String cardNumber = "";

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    @Override
    protected String getTransactionData() {
        return super.getTransactionData() + cardNumber + ",";
    }

    @Override
    protected int setTransactionData(Vector<String> data) {
        int i = super.setTransactionData(data);
        cardNumber = data.elementAt(i++);
        return i;
    }
}
