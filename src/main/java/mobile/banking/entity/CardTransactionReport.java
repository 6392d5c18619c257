package mobile.banking.entity;

import org.bouncycastle.util.Strings;

import java.util.Vector;

/**
 * The report of a request made with a card: the card it was made with comes after the note.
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
    public byte[] getRecStoreData() {
        return Strings.toUTF8ByteArray(getHeader() + "," + note + "," + cardNumber + ",");
    }

    @Override
    public void setData(byte[] data) {
        super.setData(data);
        Vector<String> dataVector = split(Strings.fromUTF8ByteArray(data));
        cardNumber = dataVector.elementAt(3);
    }
}
