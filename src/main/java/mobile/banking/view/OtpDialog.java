/*
 * A CustomOTPDialog built from a fixed OTPModel. The icon, colour, title, empty and error messages
 * and button text come from app resources, and only the message text is given by the caller.
 */
package mobile.banking.view;

import android.app.Activity;

import mob.banking.android.R;
import mobile.banking.manager.DigitalChequeCountDownTimerManager;
import mobile.banking.model.OTPModel;

/**
 * The one-time code dialog of CustomOTPDialog with the given text above the code field.
 */
public class OtpDialog extends CustomOTPDialog {

    /**
     * Adds nothing to OnOtpListener; it lets callers name the listener type through this class.
     */
    public interface onOtpListener extends OnOtpListener {
    }

    public OtpDialog(Activity activity, String message, onOtpListener listener, DigitalChequeCountDownTimerManager timer) {
        super(activity, new OTPModel(R.drawable.ic_otp, 0, R.color.loaded_color,
                activity.getString(R.string.digital_cheque_otp_title), message, null,
                activity.getString(R.string.digital_cheque_otp_empty_message),
                activity.getString(R.string.digital_cheque_otp_error_message),
                activity.getString(R.string.digital_cheque_otp_button), true), listener, timer);
    }
}
