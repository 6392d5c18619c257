package mobile.banking.util;

import android.content.Intent;

import mobile.banking.activity.ActivationCodeRequestInMBSActivity;
import mobile.banking.activity.GeneralActivity;
import mobile.banking.entity.Card;
import mobile.banking.entity.Setting;
import mobile.banking.enums.AuthenticationPurpose;
import mobile.banking.request.CardOTPWithMBSRequest;

/**
 * The device's authentication for dynamic passwords (OTP) through the bank's message box.
 */
public class OTPUtil {

    /**
     * Done once the bank has given the logged-in user's device its client token.
     */
    public static boolean isOtpAuthenticationDone() {
        return Util.hasValidValue(Setting.getInstance(Util.isGeneralUserLoggedIn()).getEncryptedToken());
    }

    /**
     * Opens the activation code request for this purpose (and card, when one is named), with
     * which the bank confirms this device.
     */
    public static void openAuthenticationForm(String cardNumber, AuthenticationPurpose purpose) {
        Intent intent = new Intent(GeneralActivity.lastActivity, ActivationCodeRequestInMBSActivity.class);
        intent.putExtra("cardNumber", cardNumber);
        intent.putExtra("authenticationPurpose", purpose);
        GeneralActivity.lastActivity.startActivity(intent);
    }

    /**
     * Asks the bank for a one-time second PIN of the card (shown when it comes); a device the bank has not
     * confirmed yet goes to the activation code request first. Answers the message to show, none here.
     */
    public static String getPassword(Card card, boolean showDialogs) {
        String cardNumber = CardUtil.removeAdditionalCharacterOfCardNumber(card.getCardNumber());
        if (isOtpAuthenticationDone())
            new CardOTPWithMBSRequest(cardNumber, AuthenticationPurpose.GetCardOTPThroughMBSMessageBox, showDialogs).fire();
        else
            openAuthenticationForm(cardNumber, AuthenticationPurpose.GetCardOTPThroughMBSMessageBox);
        return null;
    }
}
