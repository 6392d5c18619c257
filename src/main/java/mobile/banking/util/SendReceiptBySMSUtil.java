/*
 * Sends a receipt's encrypted text by SMS to a mobile number cut down to its digits, then tells a
 * listener: success carries the number used, failure the exception's message.
 */
package mobile.banking.util;

import android.telephony.SmsManager;

/**
 * Sends a receipt, as the encrypted text the bank gave for it, by SMS to a mobile number.
 */
public class SendReceiptBySMSUtil {

    public interface sendSMSListener {
        void onSendSmsSuccess(String response);

        void onSendSmsFail(String response);
    }

    private final String mobileNumber;
    private final String encryptedSMS;

    public SendReceiptBySMSUtil(String mobileNumber, String encryptedSMS) {
        this.mobileNumber = mobileNumber;
        this.encryptedSMS = encryptedSMS;
    }

    public void sendSMSRequest(sendSMSListener listener) {
        try {
            String number = TextUtil.removeNonNumericFromText(mobileNumber);
            // No sent or delivery intents are passed, so success below only means this call
            // returned without throwing.
            SmsManager.getDefault().sendTextMessage(number, null, encryptedSMS, null, null);
            listener.onSendSmsSuccess(number);
        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
            listener.onSendSmsFail(e.getMessage());
        }
    }
}
