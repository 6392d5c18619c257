package mobile.banking.model;

import java.io.Serializable;

/**
 * A money request carried by a QR code: the card to pay to, the amount and a description (Base64
 * of its UTF-8 bytes while it is in the code).
 */
public class QRCodeCardTransferModel implements Serializable {

    private String cardNumber;
    private String amount;
    private String description;

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
