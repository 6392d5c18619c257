/*
 * Sends a PIN2_VALIDATION_TYPE message carrying the new type's numeric value. After success, it
 * writes that same type into the matching session card so the local state follows the bank's.
 */
package mobile.banking.request;

import mobile.banking.entity.MBSCard;
import mobile.banking.enums.CardPinValidationType;
import mobile.banking.message.CardServiceMessage;
import mobile.banking.message.TransactionMessage;
import mobile.banking.session.SessionData;

/**
 * Changes how the second PIN of one of the customer's cards is checked (fixed or one-time).
 */
public class ChangePinValidationStateRequest extends CardServiceRequest {

    /**
     * Sent as the string form of getValue(), so a value of 2 goes out as "2"; it is also the value
     * stored on success.
     */
    private final CardPinValidationType validationType;

    public ChangePinValidationStateRequest(String cardNumber, CardPinValidationType validationType) {
        super(cardNumber);
        this.validationType = validationType;
    }

    @Override
    protected TransactionMessage getMessage() {
        return new CardServiceMessage(CardServiceMessage.PIN2_VALIDATION_TYPE, cardNumber,
                String.valueOf(validationType.getValue()));
    }

    @Override
    protected void onDone() {
        // Cards are matched by number; a card missing from the session list is left as it is.
        for (MBSCard card : SessionData.getMbsCards())
            if (card.getNumber().equals(cardNumber))
                card.setPin2ValidationType(validationType);
    }
}
