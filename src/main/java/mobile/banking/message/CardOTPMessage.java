package mobile.banking.message;

/**
 * Asks a one-time second PIN for one of the customer's cards through the card payment services.
 */
public class CardOTPMessage extends CardTransactionMessage {

    public CardOTPMessage() {
        setTransactionType(CardServiceMessage.CARD_OTP);
    }
}
