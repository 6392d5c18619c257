/*
 * Makes the user re-enter credentials before fingerprint activation, on top of the key setup and
 * encryption inherited from FingerprintFirstActivationActivity. A customer user's id and password
 * go to FingerPrintLoginViewModel as an activation event. Three LiveData observers then show
 * progress, show response messages and, once the service reports activation, check the entered
 * values against SessionData. A general user's password is checked locally. After a match, the
 * intent extras decide between encrypting and storing credentials, or only setting a session flag
 * and closing.
 */
package mobile.banking.activity;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import javax.crypto.Cipher;

import dagger.hilt.android.AndroidEntryPoint;
import mob.banking.android.R;

import mobile.banking.domain.account.login.interactors.fingerprintactivation.FingerprintActivationStateEvent;
import mobile.banking.domain.state.UIComponentType;
import mobile.banking.finger.FingerprintHelper;
import mobile.banking.finger.exception.CipherDecryptException;
import mobile.banking.finger.exception.CipherEncryptException;
import mobile.banking.finger.exception.KeyGenerationException;
import mobile.banking.finger.exception.KeyIsExpiredException;
import mobile.banking.presentation.fingerprint.FingerPrintLoginViewModel;
import mobile.banking.session.SessionData;
import mobile.banking.util.AndroidUtil;
import mobile.banking.util.Log;
import mobile.banking.util.ToastUtil;
import mobile.banking.util.Util;

/**
 * Hilt generates Hilt_FingerprintLoginActivity as a subclass of the named class, so this activity
 * inherits FingerprintFirstActivationActivity's fields and methods.
 */
@AndroidEntryPoint(FingerprintFirstActivationActivity.class)
public class FingerprintLoginActivity extends Hilt_FingerprintLoginActivity implements TextWatcher {

	private final static String TAG = FingerprintLoginActivity.class.getSimpleName();

	/**
	 * Intent extra keys. The title and tip are optional, and a missing ask-for-fingerprint extra
	 * counts as true.
	 */
	public final static String KEY_TITLE = "title";
	public final static String KEY_TIP_MESSAGE = "tipMessage";
	public final static String KEY_ASK_FOR_FINGERPRINT = "askForFingerprint";

	protected EditText mCustomerIdEditText;
	protected EditText mPasswordEditText;
	protected ImageView mPasswordImage;
	TextView mTipBottomTextView;
	protected String mTipMessage = "";
	protected String mTitle = "";
	private boolean mAskForFingerprint = false;
	protected FingerPrintLoginViewModel fingerPrintLoginViewModel;

	/**
	 * Runs the inherited encrypt-and-store, then marks the password as entered in
	 * FingerprintSettingActivity whatever the result was.
	 */
	@Override
	public boolean onAuthenticated(Cipher cipher, boolean isEncryption) {
		boolean result = super.onAuthenticated(cipher, isEncryption);
		FingerprintSettingActivity.isUserPassEntered = true;

		return result;
	}

	/**
	 * Replaces the parent's form setup without calling it, so the parent's cancel button and tip
	 * are not wired here. The intent must carry extras, because getExtras() is dereferenced
	 * directly.
	 */
	@Override
	protected void initForm() {
		setContentView(R.layout.activity_finger_activation_with_login);
		fingerPrintLoginViewModel = new ViewModelProvider(this).get(FingerPrintLoginViewModel.class);

		mAskForFingerprint = getIntent()
				.getExtras().getBoolean(KEY_ASK_FOR_FINGERPRINT, true);

		mCustomerIdEditText = (EditText) this.findViewById(R.id.customerId);
		mPasswordEditText = (EditText) this.findViewById(R.id.password);

		if (Util.isGeneralUserLoggedIn()) {
			// General users have no customer id to enter.
			mCustomerIdEditText.setVisibility(View.GONE);
		}

		if (getIntent().getExtras().containsKey(KEY_TIP_MESSAGE))
			mTipMessage = getIntent().getStringExtra(KEY_TIP_MESSAGE);

		if (getIntent().getExtras().containsKey(KEY_TITLE))
			mTitle = getIntent().getStringExtra(KEY_TITLE);


		mPasswordEditText.addTextChangedListener(this);

		mPasswordImage = findViewById(R.id.passwordImage);
		// The eye icon's clicks go to onClick, which toggles password masking.
		mPasswordImage.setOnClickListener(this);
		observeLiveData();
	}
	/**
	 * Both branches clear the password; only customer users also have a visible id field to clear.
	 */
	private void clearInputs(View view) {
		if (!Util.isGeneralUserLoggedIn()) {
			mCustomerIdEditText.setText("");
			mPasswordEditText.setText("");
		} else {
			mPasswordEditText.setText("");
		}
	}

	private void observeLiveData() {
		observeProgressVisibilityLiveData();
		observeUiStateLiveData();
		observeResponseStateMessage();
	}

	private void observeProgressVisibilityLiveData() {
		// A null or false value dismisses the dialog and clears state message 0.
		fingerPrintLoginViewModel.getShouldShowProgressDialogLiveData().observe(this, shouldShow -> {
			if (shouldShow != null && shouldShow) {
				AndroidUtil.showProgressDialog(this, getString(R.string.alert_Busy));
			} else {
				AndroidUtil.dismissProgressDialog();
				fingerPrintLoginViewModel.clearStateMessage(0);
			}
		});
	}
	private void observeUiStateLiveData() {
		fingerPrintLoginViewModel.getUiStateLiveData().observe(this, uiState -> {
			if(uiState != null){
				// Activation alone is not enough. The entered id (ignoring case) and password
				// (exact) must also match the session, otherwise a mismatch message is shown.
				if (uiState.isFingerPrintServiceActivated() != null && Boolean.TRUE.equals(uiState.isFingerPrintServiceActivated())) {
					if (mCustomerIdEditText.getText().toString().equalsIgnoreCase(SessionData.getCustomerId()) &&
							mPasswordEditText.getText().toString().equals(SessionData.getPassword())) {
						if (mAskForFingerprint) todoAfterSendSuccessWithAskingFingerprint();
						else todoAfterSendSuccessWithoutAskingFingerprint();
					} else {
						showMessage("",
								GeneralActivity.lastActivity.getString(R.string.message_Code3),
								true, false);
					}
				}
			}
		});
	}


	private void observeResponseStateMessage() {
		fingerPrintLoginViewModel.getResponseStateMessageLiveData().observe(this, stateMessage -> {
			// Dialog-type responses show an error and Toast-type ones a failure toast; other types
			// and null messages are ignored.
			if (stateMessage != null && stateMessage.getResponse().getMessage() != null) {
				if (stateMessage.getResponse().getUiComponentType() instanceof UIComponentType.Dialog) {
					showError(stateMessage.getResponse().getMessage().toString());
				} else if (stateMessage.getResponse().getUiComponentType() instanceof UIComponentType.Toast) {
					ToastUtil.showToast(this, Toast.LENGTH_SHORT, stateMessage.getResponse().getMessage().toString(),
							ToastUtil.ToastType.Fail);
				}
			}
		});
	}

	@Override
	protected void setupForm() {
		// super.setupForm binds okButton and starts the background key check, so it must come
		// first.
		super.setupForm();
		mTipBottomTextView = (TextView) findViewById(R.id.fingerprint_tip_bottom);
		setTipMessage();

		if (mTitle != null && mTitle.length() > 0) {
			if (titleTextView != null)
				titleTextView.setText(mTitle);
		}

		mCustomerIdEditText.setTypeface(Util.getEnglishTypeface());

	}

	protected void setTipMessage() {

		if (mTipMessage != null && mTipMessage.length() > 0) {
			mTipBottomTextView.setText(mTipMessage);
		}
	}

	@Override
	public void onClick(View v) {
		// Customer users are verified through the view model, whose UI-state observer continues
		// the flow. General users are compared directly with the session password.
		if (v == okButton) {
			if (!Util.isGeneralUserLoggedIn()) {
				fingerPrintLoginViewModel.setStateEvent(new
						FingerprintActivationStateEvent.ActivateServiceForFingerprintStateEvent(
								mCustomerIdEditText.getText().toString(),
								mPasswordEditText.getText().toString()
						));

			} else if (mPasswordEditText.getText().toString().equals(SessionData
					.getPassword())) {
				if (mAskForFingerprint) todoAfterSendSuccessWithAskingFingerprint();
				else todoAfterSendSuccessWithoutAskingFingerprint();
			} else {
				showMessage("",
						GeneralActivity.lastActivity.getString(R.string.pass_Alert1),
						true, false);
			}
		} else if (v == mPasswordImage) {
			togglePasswordCharactersVisibility();
		}
		else {
			super.onClick(v);
		}
	}

	/**
	 * Switches between masked and visible password while keeping the cursor where it was. Any
	 * input type other than the two masked forms counts as visible and gets masked, and the text
	 * is set again after masking. The typeface is reapplied because changing the input type can
	 * reset it.
	 */
	private void togglePasswordCharactersVisibility() {

		int beginPassword = mPasswordEditText.getSelectionStart();

		if ((mPasswordEditText.getInputType() != InputType.TYPE_TEXT_VARIATION_PASSWORD) && (mPasswordEditText.getInputType() != (
				InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD))) {
			mPasswordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			mPasswordEditText.setText(mPasswordEditText.getText().toString());
			mPasswordImage.setImageResource(R.drawable.eye_open3);
		} else {
			mPasswordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			mPasswordImage.setImageResource(R.drawable.eye_open3);
		}
		mPasswordEditText.setSelection(beginPassword);
		Util.setTypeface2(mPasswordEditText);
	}

	/**
	 * Checks the decrypt key first; if it has expired, a new key is generated in mKeyStore, which
	 * the parent's background task loaded. A fresh encrypt cipher then goes to onAuthenticated,
	 * which stores the credentials and sets the entered flag. Each key or cipher error is shown
	 * with its message.
	 */
	protected void todoAfterSendSuccessWithAskingFingerprint() {
		try {

			try {
				FingerprintHelper.initCipherForDecrypt(Util.isGeneralUserLoggedIn());
			} catch (KeyIsExpiredException exception) {

				FingerprintHelper.generateKey(mKeyStore);
				Log.e(TAG, "", exception);

			}

			showDialogForEncrypt();
			Cipher cipherForEncrypt = initCipherForEncrypt();
			if (cipherForEncrypt == null)
				return;

			onAuthenticated(cipherForEncrypt, true);

		} catch (CipherDecryptException e1) {
			showError(e1.getMessage(), true, false);
		} catch (CipherEncryptException e2) {
			showError(e2.getMessage(), true, false);
		} catch (KeyGenerationException e3) {
			showError(e3.getMessage(), true, false);
		}

	}

	/**
	 * Skips encryption entirely: it only records that the password was entered, then closes.
	 */
	protected void todoAfterSendSuccessWithoutAskingFingerprint() {
		//set as session variable
		FingerprintSettingActivity.isUserPassEntered = true;

		finish();

	}

	/**
	 * Shows the eye icon with a 700 ms fade-in when the focused password field gets text, and
	 * hides it with a fade-out when the field empties. The visibility checks keep the animation
	 * from restarting on every keystroke.
	 */
	@Override
	public void afterTextChanged(Editable arg0) {
		ImageView imgRmve = mPasswordImage;
		EditText edit = mPasswordEditText;

		Animation fadeIn = new AlphaAnimation(0, 1);
		fadeIn.setDuration(700);

		Animation fadeOut = new AlphaAnimation(1, 0);

		fadeOut.setDuration(700);

		if (edit.isFocused()) {
			if (arg0.length() > 0) {
				if (imgRmve.getVisibility() != View.VISIBLE) {
					imgRmve.setVisibility(View.VISIBLE);
					imgRmve.startAnimation(fadeIn);
				}
			}

			else {
				if (imgRmve.getVisibility() != View.GONE) {
					imgRmve.setVisibility(View.GONE);
					imgRmve.startAnimation(fadeOut);
				}
			}

		}

	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

	}

	@Override
	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
	}

}
