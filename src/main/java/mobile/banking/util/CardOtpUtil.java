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

    /** How long a one-time second PIN holds before another may be asked for the card (milliseconds). */
    public static final long OTP_TIMER_LENGTH = 120000L;

    /** Notes the time a one-time second PIN was sent for the card. */
    public static void saveOTPTimerState(String cardNumber) {
        PreferenceUtil.setStringValue(OTP_TIMER_KEY + cardNumber, String.valueOf(System.currentTimeMillis()));
    }

    /** The time left (milliseconds) before another second PIN may be asked for the card; 0 when none runs. */
    public static long getLastOTPTimer(String cardNumber) {
        String sent = PreferenceUtil.getStringValue(OTP_TIMER_KEY + cardNumber, null);
        if (sent == null)
            return 0L;
        long left = OTP_TIMER_LENGTH - (System.currentTimeMillis() - Long.parseLong(sent));
        return left > 0 ? left : 0L;
    }
}
