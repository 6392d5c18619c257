/*
 * Runs the same credential check as FingerprintLoginActivity to switch on fingerprint for one
 * operation, chosen by a FingerSettingEnum extra. A second, temporary button runs the same OK flow
 * as the permanent one. The flag set in onClick then decides whether the operation is enabled in
 * the persisted FingerprintSetting or only in SessionData for the session. An optional callback
 * from the intent gets onSuccess after enabling and onFailed when the back key is pressed.
 */
package mobile.banking.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import javax.crypto.Cipher;

import mob.banking.android.R;

import mobile.banking.entity.FingerprintSetting;
import mobile.banking.finger.FingerSettingEnum;
import mobile.banking.interfaces.IFingerPrintServiceCallback;
import mobile.banking.session.SessionData;
import mobile.banking.util.Log;
import mobile.banking.util.ToastUtil;
import mobile.banking.util.Util;

public class FingerprintLoginWithActivationItemActivity extends FingerprintLoginActivity {

    /**
     * The callback is read from a nested bundle: KEY_CALLBACK_BUNDLE names the bundle, and
     * KEY_CALLBACK_PARCELABLE names the entry inside it.
     */
    public static final String KEY_CALLBACK_BUNDLE = "keyCallbackIntent";
    public static final String KEY_CALLBACK_PARCELABLE = "keyCallbackBundle";
	public final static String KEY_SETTING_ITEM = "settingItem";


    private final static String TAG = FingerprintLoginWithActivationItemActivity.class.getSimpleName();

    private IFingerPrintServiceCallback actionCallback;
    private FingerSettingEnum mSettingEnum;

	Button mTemporaryOkButton;
	TextView mTipTopTextView;
	View mTemporarySeparatorView;

	/**
	 * True only when the last click was the permanent button; it is reset at the start of every
	 * click.
	 */
	boolean mIsPermantButtonClicked = false;

	@Override
	protected String getActivityTitle() {
		return getString(R.string.finger_title_2);
	}

    @Override
	protected void initForm() {
		super.initForm();
        if (getIntent().getExtras().containsKey(KEY_SETTING_ITEM))
            mSettingEnum = (FingerSettingEnum) getIntent().getSerializableExtra(KEY_SETTING_ITEM);

        // A missing or wrongly typed callback is logged and leaves actionCallback null, so the
        // callbacks are skipped.
        try {
            if (getIntent().getExtras().containsKey(KEY_CALLBACK_BUNDLE))
                actionCallback = (IFingerPrintServiceCallback) getIntent()
                        .getExtras().getBundle(KEY_CALLBACK_BUNDLE).getParcelable(KEY_CALLBACK_PARCELABLE);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }

		mTemporaryOkButton = (Button) findViewById(R.id.buttonActivateTemporary);
		mTemporaryOkButton.setVisibility(View.VISIBLE);
		mTemporaryOkButton.setOnClickListener(this);
		mTemporarySeparatorView = findViewById(R.id.buttonActivateTemporarySeparator);
		mTemporarySeparatorView.setVisibility(View.VISIBLE);

	}

	@Override
	protected void setupForm() {
		super.setupForm();
		// okButton is bound by the parent setupForm, so it can only be relabelled after super.
		okButton.setText(R.string.cmd_activate_permanent);
	}

	/**
	 * Moves a given tip to the top view; the bottom tip is hidden either way.
	 */
	protected void setTipMessage() {
        if (mTipMessage != null && mTipMessage.length() > 0) {
            mTipTopTextView = (TextView) findViewById(R.id.fingerprint_tip_top);
            mTipTopTextView.setVisibility(View.VISIBLE);
            mTipTopTextView.setText(mTipMessage);
        }
        mTipBottomTextView.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {

		mIsPermantButtonClicked = false;

		if (v == okButton) {
			mIsPermantButtonClicked = true;
		}

		// The temporary button replays the parent's OK handling with the permanent flag still
		// false. The following call passes the temporary button itself on, where it matches
		// neither okButton nor the password icon.
		if (v == mTemporaryOkButton) {
			super.onClick(okButton);
		}

        super.onClick(v);
	}

    /**
     * Replaces encryption entirely: nothing is stored and the entered flag is not set. It only
     * clears the fingerprint-login session flag and reports success.
     */
    @Override
    public boolean onAuthenticated(Cipher cipher, boolean isEncryption) {
        Log.i(TAG, "onAuthenticated()");
        SessionData.isLoggedInByFingerprint = false;
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports failure to the callback before the normal back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //back button of device was clicked
            if (actionCallback != null)
                actionCallback.onFailed(null);
        }
        return super.onKeyDown(keyCode, event);
    }

	@Override
	protected void todoAfterSendSuccessWithoutAskingFingerprint() {
		String mToastMessage;
		// mSettingEnum must come from the intent, since a switch on null throws
		// NullPointerException. Permanent clicks set the operation in the stored setting and
		// persist it, while temporary clicks set only the matching SessionData flag. Operations
		// without a case change nothing.
		if (mIsPermantButtonClicked) {
			mToastMessage = getString(R.string.finger_alert_7);
			switch (mSettingEnum) {

				case TransferDeposit:
					FingerprintSetting.getInstance(Util.isGeneralUserLoggedIn()).setTransferToOtherDeposit(true);
					break;
				case TransferSheba:
					FingerprintSetting.getInstance(Util.isGeneralUserLoggedIn()).setTransferToOtherSheba(true);
					break;
				case PayInstalment:
					FingerprintSetting.getInstance(Util.isGeneralUserLoggedIn()).setPayInstallment(true);
					break;
				case BillPayment:
					FingerprintSetting.getInstance(Util.isGeneralUserLoggedIn()).setBillPayment(true);
					break;
				case ChargeCard:
					FingerprintSetting.getInstance(Util.isGeneralUserLoggedIn()).setCharge(true);
					break;
				case TransferCard:
					FingerprintSetting.getInstance(Util.isGeneralUserLoggedIn()).setTransferToCard(true);
					break;
				case DepositBillPayment:
					FingerprintSetting.getInstance(Util.isGeneralUserLoggedIn()).setDepositBillPayment(true);
					break;
				case ChargeDeposit:
					FingerprintSetting.getInstance(Util.isGeneralUserLoggedIn()).setChargeInDeposit(true);
					break;
				case DepositToDigital:
					FingerprintSetting.getInstance(Util.isGeneralUserLoggedIn()).setTransferToDigital(true);
					break;
				case TransferFromDigital:
					FingerprintSetting.getInstance(Util.isGeneralUserLoggedIn()).setTransferFromDigital(true);
					break;
			}

			FingerprintSetting.persist(Util.isGeneralUserLoggedIn());
		} else {

			mToastMessage = getString(R.string.finger_alert_6);
			switch (mSettingEnum) {

				case TransferDeposit:
					SessionData.fingerPrintTransferToOtherDeposit = true;
					break;
				case TransferSheba:
					SessionData.fingerPrintTransferToOtherSheba = true;
					break;
				case PayInstalment:
					SessionData.fingerPrintPayInstallment = true;
					break;
				case BillPayment:
					SessionData.fingerPrintBillPayment = true;
					break;
				case ChargeCard:
					SessionData.fingerPrintCharge = true;
					break;
				case TransferCard:
					SessionData.fingerPrintTransferToCard = true;
					break;
				case DepositBillPayment:
					SessionData.fingerPrintDepositBillPayment = true;
					break;
				case ChargeDeposit:
					SessionData.fingerPrintDepositCharge = true;
					break;
				case DepositToDigital:
					SessionData.fingerPrintTransferDepositToDigital = true;
					break;
				case TransferFromDigital:
					SessionData.fingerPrintTransferFromDigital = true;
					break;
			}

		}

        // The callback hears of success before the toast and before the screen closes.
        if (actionCallback != null)
            actionCallback.onSuccess(null);

		ToastUtil.showToast(this, Toast.LENGTH_LONG, mToastMessage);

		finish();
	}

    @Override
    public void onCanceledByUser() {
        super.onCanceledByUser();
    }

}
