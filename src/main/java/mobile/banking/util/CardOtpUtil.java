package mobile.banking.util;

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
}
