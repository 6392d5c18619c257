package mobile.banking.message;

/**
 * The first step of a card-to-card transfer: the bank names the destination's owner and keeps the
 * transfer until it is confirmed (CardTransferConfirmMessage). Fields after the card's: destination,
 * amount, source description, destination description.
 */
public class CardTransferMessage extends CardTransactionMessage {

    private String destCardNumber = "";
    private String amount = "";
    private String sourceDescription = "";
    private String destinationDescription = "";

    public CardTransferMessage() {
        setTransactionType(14);
    }

    @Override
    protected String getTransactionString() {
        return super.getTransactionString() + "#" + destCardNumber + "#" + amount + "#" + sourceDescription + "#"
                + destinationDescription;
    }

    public void setDestCardNumber(String destCardNumber) {
        this.destCardNumber = destCardNumber;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setSourceDescription(String sourceDescription) {
        this.sourceDescription = sourceDescription;
    }

    public void setDestinationDescription(String destinationDescription) {
        this.destinationDescription = destinationDescription;
    }
}
