/*
 * Activates fingerprint login for the signed-in user. When the form is set up, a background task
 * makes sure a keystore key exists under the alias for the current user type. Pressing the OK
 * button encrypts the user's credentials with a cipher from the base activity. The Base64 result
 * is stored in the FingerprintSetting for that user type and persisted, and the screen closes.
 * setupForm binds okButton and starts the key task, while the cancel button only finishes.
 */
package mobile.banking.activity;

import android.graphics.Color;
import android.os.AsyncTask;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import java.security.KeyStoreException;

import javax.crypto.Cipher;

import mob.banking.android.R;

import mobile.banking.common.Keys;
import mobile.banking.entity.FingerprintSetting;
import mobile.banking.finger.FingerprintHelper;
import mobile.banking.finger.exception.CipherEncryptException;
import mobile.banking.finger.exception.KeyGenerationException;
import mobile.banking.session.SessionData;
import mobile.banking.util.AndroidUtil;
import mobile.banking.util.Log;
import mobile.banking.util.ToastUtil;
import mobile.banking.util.Util;

public class FingerprintFirstActivationActivity extends FingerprintBaseActivity
        implements View.OnClickListener {

    private final static String TAG = FingerprintFirstActivationActivity.class.getSimpleName();

    private Button mCancelButton;
    private TextView mTipsTextView;
    /**
     * Guards the single retry in onAuthenticated. It is true only while the nested retry call
     * runs, so a second failure ends at the failure toast instead of recursing again.
     */
    private boolean mEncryptRetried;

    @Override
    protected String getActivityTitle() {
        return getString(R.string.finger_title_0);
    }

    @Override
    protected void initForm() {
        super.initForm();

        setContentView(R.layout.activity_finger_activation);

        mCancelButton = (Button) findViewById(R.id.buttonCancel);
        mCancelButton.setOnClickListener(this);

        mTipsTextView = (TextView) findViewById(R.id.fingerprint_tip_bottom);
        mTipsTextView.setText(getTipMessage());

    }

    /**
     * A customer (non-general) user gets the tip formatted with the customer id, with that id
     * coloured; a general user gets the plain general tip.
     */
    protected CharSequence getTipMessage() {
        CharSequence text;
        if (!Util.isGeneralUserLoggedIn()) {
            String tipMessage = String.format(getString(R.string.finger_tips_0), SessionData.getCustomerId());
            text = tipMessage;
            try {
                int color = ContextCompat.getColor(this, R.color.link_Color_fingerprint);
                String str = String.format(getString(R.string.finger_tips_0), SessionData.getCustomerId());
                // The span runs from the first occurrence of the id to start plus the id length.
                // For example, id "12345" found at index 10 colours characters 10 to 15. If the id
                // is not found, indexOf gives -1, setSpan throws, and the catch keeps the
                // uncoloured text set above.
                int start = str.indexOf(SessionData.getCustomerId());
                int end = SessionData.getCustomerId().length();

                Spannable spannable = new SpannableString(str);
                // Rebuilding the colour from its red, green and blue parts makes it fully opaque,
                // dropping any alpha in the resource.
                spannable.setSpan(
                        new ForegroundColorSpan(Color.rgb(Color.red(color), Color.green(color), Color.blue(color))),
                        start, start+end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                text = spannable;
            } catch (Exception e) {
                Log.e(TAG, "", e);
            }

        } else {
            text =  getString(R.string.finger_tips_general_user);

        }

        return text;
    }

    @Override
    protected void setupForm() {
        // okButton must be bound before super.setupForm runs. The key check then runs off the UI
        // thread behind a progress dialog.
        okButton = (Button) findViewById(R.id.buttonActivatePermanent);
        initializeFingerprintTask.execute(new Object());
        super.setupForm();
    }


    /**
     * Wraps initializeFingerprint between showing and dismissing the wait dialog; onPreExecute and
     * onPostExecute run on the UI thread.
     */
    protected AsyncTask initializeFingerprintTask = new AsyncTask() {

        @Override
        protected Object doInBackground(Object... params) {
            initializeFingerprint();
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            AndroidUtil.showProgressDialog(FingerprintFirstActivationActivity.this,
                    getString(R.string.waitMessage));
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            AndroidUtil.dismissProgressDialog();
        }
    };

    /**
     * Fills mKeyStore and creates a key only when the alias for the current user type is missing,
     * so an existing key is kept. Keystore errors show a fixed alert, and key-generation errors
     * show the exception's message.
     */
    protected void initializeFingerprint() {
        mKeyStore = FingerprintHelper.getKeystore();
        loadKeyStore();
        try {

            if (!mKeyStore.containsAlias(Keys.getKey(Util.isGeneralUserLoggedIn()))) {
                FingerprintHelper.generateKey(mKeyStore);
            }

        } catch (KeyStoreException e) {
            Log.d(TAG, e.getClass().getName(), e);
            showError(getString(R.string.finger_alert_20));
        } catch (KeyGenerationException e) {
            showError(e.getMessage());
        }

    }

    public void onClick(View v) {

        if (v == okButton) {
            try {
                showDialogForEncrypt();
                // A null cipher ends the click silently; otherwise the credentials are encrypted
                // straight away through onAuthenticated.
                Cipher cipherForEncrypt = initCipherForEncrypt();
                if (cipherForEncrypt == null)
                    return;

                onAuthenticated(cipherForEncrypt, true);

            } catch (CipherEncryptException e) {
                showError(e.getMessage());
            }
        }

        else if (v == mCancelButton) {
            finish();
        }
    }

    public void onCanceledByUser() {

    }

    /**
     * Only the encryption path does any work; with isEncryption false the method returns false.
     */
    public boolean onAuthenticated(Cipher cipher, boolean isEncryption) {
        Log.d(TAG, "onAuthenticationSucceeded");


        if (isEncryption) {

            byte[] mEncryptedString;
            try {
                // Encrypts the UTF-8 bytes of the credentials and hands them on Base64-encoded;
                // Base64.DEFAULT may insert line breaks.
                mEncryptedString = cipher.doFinal(getUserPassToEncrypt().getBytes("UTF-8"));
                actionAfterAuthentication(Base64.encodeToString(mEncryptedString, Base64.DEFAULT));
                return true;
            } catch (Exception e) {

                // On any failure the cipher is rebuilt and the encryption is tried once more.
                // Trace: the first failure sets mEncryptRetried. If the nested call fails too, it
                // sees the flag, shows the failure toast and returns false. The outer call then
                // clears the flag and returns that false.
                try {

                    showDialogForEncrypt();
                    Cipher cipherForEncrypt = initCipherForEncrypt();
                    if (cipherForEncrypt != null && !mEncryptRetried) {
                        mEncryptRetried = true;
                        boolean retryResult = onAuthenticated(cipherForEncrypt, true);
                        mEncryptRetried = false;
                        return retryResult;
                    }

                    ToastUtil.showToast(this, Toast.LENGTH_LONG, getString(R.string.finger_alert_18), ToastUtil.ToastType.Fail);

                    return false;

                } catch (CipherEncryptException e1) {
                    showError(e1.getMessage());
                    return false;
                }
            }

        }

        return false;
    }

    /**
     * Customer users store the customer id merged with the password; general users store only the
     * password.
     */
    protected String getUserPassToEncrypt() {

        return !Util.isGeneralUserLoggedIn() ?
                FingerprintHelper.mergeUserPass(SessionData.getCustomerId(), SessionData.getPassword()) :
                SessionData.getPassword();

    }

    /**
     * Saves the encrypted value into the setting for the current user type and persists it before
     * closing.
     */
    protected void actionAfterAuthentication(String mEncryptedString) {


        FingerprintSetting.getInstance(Util.isGeneralUserLoggedIn()).setUserPass(mEncryptedString);
        FingerprintSetting.persist(Util.isGeneralUserLoggedIn());
        finish();

        ToastUtil.showToast(this, Toast.LENGTH_LONG, getString(R.string.finger_alert_0));
    }

    protected boolean hasOkCommand() {
        return true;
    }


    @Override
    protected boolean isContentProtectedOnAppSwitching() {
        return true;
    }

}
