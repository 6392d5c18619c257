package mobile.banking.message;

/**
 * Makes a deposit of the customer the main deposit of one of their cards: the card's fields, then
 * the deposit's number.
 */
public class ChangeMainAccountOfCardMessage extends CardTransactionMessage {

    private String depositNumber = "";

    public ChangeMainAccountOfCardMessage() {
        setTransactionType(187);
    }

    @Override
    protected String getTransactionString() {
        return super.getTransactionString() + "#" + depositNumber;
    }

    public void setDepositNumber(String depositNumber) {
        this.depositNumber = depositNumber;
    }
}
