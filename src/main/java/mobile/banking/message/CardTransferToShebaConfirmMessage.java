/*
 * Builds the type-17 confirmation of a card-to-IBAN transfer: the card fields, then five more,
 * each after '#'. This constructor runs after CardTransferConfirmMessage's, so 17 replaces the 15
 * set there.
 */
package mobile.banking.message;

/**
 * Confirms a card-to-IBAN transfer: after the card's fields, the IBAN, amount, the inquiry's
 * reference number, source description and destination description.
 */
public class CardTransferToShebaConfirmMessage extends CardTransferConfirmMessage {

    private String destinationSheba = "";
    private String amount = "";
    /**
     * The reference that the answer to the preceding card-to-IBAN request carried.
     */
    private String referenceNumber = "";
    private String sourceDescription = "";
    private String destinationDescription = "";

    public CardTransferToShebaConfirmMessage() {
        setTransactionType(17);
    }

    @Override
    protected String getTransactionString() {
        // The fields start as empty strings, so an unset one leaves "##" rather than the word
        // null. The order is fixed: the card part, then
        // "#<IBAN>#<amount>#<reference>#<source>#<destination>".
        return super.getTransactionString() + "#" + destinationSheba + "#" + amount + "#" + referenceNumber + "#"
                + sourceDescription + "#" + destinationDescription;
    }

    public void setDestinationSheba(String destinationSheba) {
        this.destinationSheba = destinationSheba;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    public void setSourceDescription(String sourceDescription) {
        this.sourceDescription = sourceDescription;
    }

    public void setDestinationDescription(String destinationDescription) {
        this.destinationDescription = destinationDescription;
    }
}
