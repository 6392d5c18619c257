package mobile.banking.message;

/**
 * Asks a one-time second PIN for one of the customer's cards, to be given in the mobile bank's message box.
 */
public class CardOTPWithMBSMessage extends CardTransactionMessage {

    public CardOTPWithMBSMessage() {
        setTransactionType(CardServiceMessage.CARD_OTP);
    }
}
