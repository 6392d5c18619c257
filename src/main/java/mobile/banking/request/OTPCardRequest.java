package mobile.banking.request;

import mobile.banking.enums.AuthenticationPurpose;

/**
 * Asks the bank for a one-time second PIN of a card of the card-service user, with the client token
 * this device keeps; the PIN is shown in a message box.
 */
public class OTPCardRequest extends CardOTPWithMBSRequest {

    public OTPCardRequest(String cardNumber) {
        super(cardNumber, AuthenticationPurpose.GetCardOTPThroughMBSMessageBox, false);
    }
}
