package mobile.banking.message;

/**
 * Changes a card's second PIN: the card's fields (its current PIN among them), then the new PIN.
 */
public class CardChangePinMessage extends CardTransactionMessage {

    private String newPin = "";

    public CardChangePinMessage() {
        setTransactionType(180);
    }

    @Override
    protected String getTransactionString() {
        return super.getTransactionString() + "#" + newPin;
    }

    public void setNewPin(String newPin) {
        this.newPin = newPin;
    }
}
