/*
 * Confirms a charge purchase paid from a deposit using a one-time password. getContent copies the
 * mobile number, operator, amount and direct-charge flag from the Intent into fields. setupForm
 * then adds a charge summary and an OTP input under the base transaction form, and links the OTP
 * button to a shared countdown. The OTP button sends a ChargeDepositOtpRequest built from the
 * inherited depositNumber and those fields. checkPolicy holds back submission until a code is
 * typed, and the getter overrides hand the same fields back to the base class.
 */
package mobile.banking.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import mob.banking.android.R;

import mobile.banking.manager.ChargeDepositCountDownTimerManager;
import mobile.banking.manager.CountDownTimerManager;
import mobile.banking.request.ChargeDepositOtpRequest;
import mobile.banking.util.ChargeUtil;
import mobile.banking.util.DimensionUtil;
import mobile.banking.util.Log;
import mobile.banking.util.OTPUtilView;
import mobile.banking.util.TextUtil;
import mobile.banking.util.Util;
import mobile.banking.util.ValidationUtil;

/**
 * Buy Charge by OTP
 */
public class ChargeDepositConfirmActivity extends ChargeDepositTransactionActivity {

    /**
     * Only getContent fills these, and only when the matching extra is present. Otherwise they
     * keep Java defaults (null, 0, false), and the getters below return those defaults unchanged.
     */
    private String intentAmount;
    private int intentOperator;
    private String intentMobile;
    private boolean isDirect;
    private Button btnOtp;
    private EditText editTextOtp;
    /**
     * Each tap sends a new OTP request through requestOTP.
     */
    View.OnClickListener onOtpClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            requestOTP();
        }
    };

    private View layoutChargeInfo;
    private View otpLayout;

    @Override
    protected void setupForm() {

        super.setupForm();

        okButton.setText(getString(R.string.cmd_buy));

        // The summary reads intentAmount and intentOperator, so getContent must have filled them
        // before this point.
        setupChargeInfo();
        setupOtpLayout();

        transactionExtraLayout.addView(layoutChargeInfo);
        transactionExtraLayout.addView(otpLayout);

        // This call comes after both views are added so that their text also gets the app font.
        Util.setFont(transactionExtraLayout);

        // This call must come after setupOtpLayout, because the timer callbacks write to btnOtp,
        // which that method assigns.
        setOTPTimer(CountDownTimerManager.Companion.getContinueTimer());
    }

    private void setupOtpLayout() {
        try {
            // The card-password layout is reused, with its label and button retitled for deposit
            // OTP entry. A failure here is only logged and leaves btnOtp or editTextOtp null.
            otpLayout = getLayoutInflater().inflate(R.layout.view_card_password, null);
            btnOtp = otpLayout.findViewById(R.id.cardTransactionRequestPassword);
            TextView pinTextView = otpLayout.findViewById(R.id.pinLabel);
            pinTextView.setText(R.string.deposit_charge_otp_title);
            editTextOtp = otpLayout.findViewById(R.id.vPasswordEditText);
            btnOtp.setText(getString(R.string.deposit_Two_Factor_SMS));
            btnOtp.setOnClickListener(onOtpClicked);
        } catch (Exception e) {
            Log.e(null, e.getMessage());
        }
    }

    private void setupChargeInfo() {
        try {
            layoutChargeInfo = getLayoutInflater().inflate(R.layout.layout_charge_info, null);
            TextView textViewChargeAmount = layoutChargeInfo.findViewById(R.id.textViewChargeAmount);
            textViewChargeAmount.setText(TextUtil.getCommaSeparatedValue(intentAmount));
            TextView textViewMobileNumber = layoutChargeInfo.findViewById(R.id.textViewMobileNumber);
            // The row titled for the mobile number is retitled below to show the operator name
            // instead.
            textViewMobileNumber.setText(ChargeUtil.getOperatorTypeString(intentOperator));
            TextView textViewMobileNumberTitle = layoutChargeInfo.findViewById(R.id.textViewMobileNumberTitle);
            textViewMobileNumberTitle.setText(R.string.deposit_charge_operator);
            ImageView imageViewOperator = layoutChargeInfo.findViewById(R.id.imageViewOperator);
            imageViewOperator.setImageResource(ChargeUtil.getOperatorDrawable(intentOperator));
            layoutChargeInfo.setVisibility(View.VISIBLE);
            layoutChargeInfo.setLayoutParams(DimensionUtil.getTextTitleMargin(this));
        } catch (Exception e) {
            mobile.banking.util.Log.e(null, e.getMessage());
        }
    }

    /**
     * The request uses the same amount and operator that the purchase will use. The operator is
     * sent as its decimal string, so 2 becomes "2", and any error is only logged.
     */
    protected void requestOTP() {
        try {
            ChargeDepositOtpRequest request = new ChargeDepositOtpRequest();
            request.setDepositNumber(depositNumber);
            request.setAmount(getAmount());
            request.setOperatorType(String.valueOf(getOperatorType()));
            request.fire();
        } catch (Exception e) {
            Log.e(null, e.getMessage());
        }
    }

    /**
     * Registers a listener under keyTimer on the shared ChargeDepositCountDownTimerManager. Each
     * tick writes the remaining time onto btnOtp in the active style, and finishing restores the
     * default style. Exceptions in the callbacks, such as from a null btnOtp, are logged rather
     * than thrown.
     */
    public void setOTPTimer(int keyTimer) {
        try {
            ChargeDepositCountDownTimerManager.INSTANCE.setTimer(new CountDownTimerManager.OnTimerListener() {
                @Override
                public void onTick(String timeLeftFormatted) {
                    try {
                        btnOtp.setText(timeLeftFormatted);
                        OTPUtilView.activeTimerView(btnOtp);
                    } catch (Exception e) {
                        mobile.banking.util.Log.e(null, e.getMessage());
                    }
                }

                @Override
                public void onFinish() {
                    try {
                        OTPUtilView.defaultTimerView(btnOtp);
                    } catch (Exception e) {
                        mobile.banking.util.Log.e(null, e.getMessage());
                    }
                }
            }, keyTimer);
        } catch (Exception e) {
            mobile.banking.util.Log.e(null, e.getMessage());
        }
    }

    @Override
    protected void getContent() {
        super.getContent();
        // Each extra is read only when its key is present. The -1 and false defaults take effect
        // only if the stored value has a different type.
        if (getIntent() != null) {
            if (getIntent().hasExtra("mobileNumber")) {
                intentMobile = getIntent().getStringExtra("mobileNumber");
            }
            if (getIntent().hasExtra("keyOperatorType")) {
                intentOperator = getIntent().getIntExtra("keyOperatorType", -1);
            }
            if (getIntent().hasExtra("amount")) {
                intentAmount = getIntent().getStringExtra("amount");
            }
            if (getIntent().hasExtra("isDirectCharge")) {
                isDirect = getIntent().getBooleanExtra("isDirectCharge", false);
            }
        }
    }

    @Override
    protected String checkPolicy() {
        // The typed OTP is checked first. Without a valid value, the alert string is returned and
        // the base checks are never reached.
        if (ValidationUtil.hasValidValue(editTextOtp.getText().toString())) {
            return super.checkPolicy();
        } else {
            return getString(R.string.deposit_Two_Factor_Alert3);
        }
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.main_ChargeCard);
    }

    @Override
    protected String getOtp() {
        return editTextOtp.getText().toString();
    }

    @Override
    protected String getAmount() {
        return intentAmount;
    }

    @Override
    protected String getMobile() {
        return intentMobile;
    }

    @Override
    protected int getOperatorType() {
        return intentOperator;
    }

    @Override
    protected boolean isDirect() {
        return isDirect;
    }
}
