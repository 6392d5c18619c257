package mobile.banking.view;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import mob.banking.android.R;
import mobile.banking.dialog.MessageBox;
import mobile.banking.manager.DigitalChequeCountDownTimerManager;
import mobile.banking.model.OTPModel;
import mobile.banking.util.Util;

/**
 * Asks for a one-time code: a button has the code sent (onOtpClicked) and then counts down on the
 * operation's timer before it may be pressed again; the confirm button hands the typed code on
 * (onOkClicked) and closes the dialog, or says the code is empty.
 */
public class CustomOTPDialog {

    private static final long OTP_SECONDS = 120;

    public interface OnOtpListener {
        void onOtpClicked();

        void onOkClicked(String otp);
    }

    private final Activity activity;
    private final OTPModel model;
    private final DigitalChequeCountDownTimerManager timer;
    private final Button requestButton;
    private final ColorStateList requestTextColors;

    public CustomOTPDialog(Activity activity, OTPModel model, OnOtpListener listener,
                           DigitalChequeCountDownTimerManager timer) {
        this.activity = activity;
        this.model = model;
        this.timer = timer;
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView message = new TextView(activity);
        message.setText(model.getMessage());
        layout.addView(message);
        EditText code = new EditText(activity);
        code.setInputType(InputType.TYPE_CLASS_NUMBER);
        code.setHint(model.getHint());
        layout.addView(code);
        requestButton = new Button(activity);
        requestTextColors = requestButton.getTextColors();
        requestButton.setOnClickListener(v -> {
            requestButton.setEnabled(false);
            listener.onOtpClicked();
        });
        if (model.hasRequestButton())
            layout.addView(requestButton);
        showTimeLeft();
        MessageBox[] box = new MessageBox[1];
        box[0] = Util.createAlertDialogBuilder(activity).setTitle(model.getTitle()).setIcon(model.getIcon())
                .setView(layout).setStayOpenOnClickPositive(true)
                .setPositiveButton(model.getButtonText(), (dialog, which) -> {
                    String otp = code.getText().toString().trim();
                    if (otp.isEmpty()) {
                        code.setError(model.getEmptyMessage());
                        return;
                    }
                    box[0].dismiss();
                    listener.onOkClicked(otp);
                })
                .setNegativeButton(activity.getString(R.string.cmd_Cancel), null).show();
    }

    /**
     * Told whether the code was sent: when it was, the count-down starts; when not, the code may be
     * asked for again at once. A message, when given, is shown on the button.
     */
    public void updateOTPAlert(String message, boolean sent) {
        if (sent)
            timer.start(OTP_SECONDS, this::showTimeLeft);
        else
            showTimeLeft();
        if (Util.hasValidValue(message))
            requestButton.setText(message);
    }

    private void showTimeLeft() {
        if (timer.isRunning()) {
            requestButton.setEnabled(false);
            requestButton.setTextColor(ContextCompat.getColor(activity, model.getTimerColor()));
            requestButton.setText(String.valueOf(timer.getSecondsLeft()));
        } else {
            requestButton.setEnabled(true);
            requestButton.setTextColor(requestTextColors);
            requestButton.setText(activity.getString(R.string.digital_cheque_otp_request));
        }
    }
}
