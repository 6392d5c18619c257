package mobile.banking.util;

import java.util.Vector;

import mobile.banking.entity.MBSCard;
import mobile.banking.enums.CardPinValidationType;
import mobile.banking.message.MBSResponseMessage;
import mobile.banking.message.handler.Handler;
import mobile.banking.model.SendRequestCallBack;
import mobile.banking.request.ChangePinValidationStateRequest;
import mobile.banking.session.SessionData;

/**
 * The OTP timers of the cards, kept in the preferences under OTP_TIMER_KEY followed by the card
 * number.
 */
public class CardOtpUtil {

    public static final String OTP_TIMER_KEY = "otpTimer_";

    public static boolean deleteOtpTimerKeys() {
        try {
            return PreferenceUtil.removeValues(OTP_TIMER_KEY);
        } catch (Exception e) {
            Log.e("CardOtpUtil", e.getMessage(), e);
            return false;
        }
    }

    /**
     * The customer's card of this number as the bank lists it (dashes ignored), null when it is not
     * among them.
     */
    public static MBSCard getMbsCard(String cardNumber) {
        String digits = TextUtil.extractNumberFromString(cardNumber);
        for (MBSCard card : SessionData.getMbsCards())
            if (card.getNumber().equals(digits))
                return card;
        return null;
    }

    /**
     * Asks the bank to check the card's second PIN in the given way; the callback hears the
     * outcome, and showMessage also tells the user.
     */
    public static void changeValidationType(MBSCard card, boolean showMessage, CardPinValidationType validationType,
                                            SendRequestCallBack callBack) {
        new ChangePinValidationStateRequest(card.getNumber(), validationType) {
            @Override
            protected Handler getHandler() {
                return new Handler() {
                    @Override
                    protected void handleResponse(String response) {
                        MBSResponseMessage answer = new MBSResponseMessage(response) {
                            @Override
                            protected void setIfSuccess(Vector<String> transactionData) {
                            }
                        };
                        lastActivity.runOnUiThread(() -> {
                            if (answer.isSuccess()) {
                                onDone();
                                callBack.onSendSuccess(answer);
                            } else {
                                if (showMessage)
                                    showErrorInFront(answer.getNote());
                                callBack.onSendFail(answer.getNote());
                            }
                        });
                    }
                };
            }
        }.fire();
    }
}
