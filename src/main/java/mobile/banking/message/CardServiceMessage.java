package mobile.banking.message;

/**
 * A card service asked for one of the customer's cards by its number, with the service's own
 * fields after it: block the card (183), block its second PIN (184), change how its second PIN is
 * checked (185: the kind's number), a one-time second PIN (186: the device's client token).
 */
public class CardServiceMessage extends TransactionMessage {

    public static final int BLOCK_CARD = 183, BLOCK_PIN2 = 184, PIN2_VALIDATION_TYPE = 185, CARD_OTP = 186;

    private final String fields;

    public CardServiceMessage(int type, String cardNumber, String... extra) {
        setTransactionType(type);
        StringBuilder text = new StringBuilder("#").append(cardNumber);
        for (String field : extra)
            text.append('#').append(field == null ? "" : field);
        fields = text.toString();
    }

    @Override
    protected String getTransactionString() {
        return fields;
    }
}
