/*
 * Turns the card password screen into a first-time setup form. It shows a confirmation field and
 * an activation hint, and hides the bottom links and the fingerprint option. The password must be
 * at least eight ASCII characters and match its confirmation before the parent's policy runs. On
 * OK, resumeWaiting fills SessionData and the Setting singleton with a fixed customer identity,
 * the password, a 15-minute timeout and the phone, national code and activation code. It then
 * persists those settings, updates the entities, logs in and finishes.
 */
package mobile.banking.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import mob.banking.android.R;

import mobile.banking.data.common.session.DomainSessionData;
import mobile.banking.entity.Setting;
import mobile.banking.entity.manager.EntityManager;
import mobile.banking.security.HashUtils;
import mobile.banking.security.Symmetric;
import mobile.banking.session.SessionData;
import mobile.banking.util.PreferenceUtil;
import mobile.banking.util.Util;

public class CardPasswordFirstTimeActivity extends CardPasswordActivity{
    protected EditText passwordConfirm;
    protected TextView activationHint;
    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setupForm() {
        super.setupForm();
        // checkPolicy and resumeWaiting use passwordConfirm without a null check, so the layout
        // must contain this view; activationHint may be absent.
        passwordConfirm = findViewById(R.id.passwordConfirm);
        passwordConfirm.setVisibility(View.VISIBLE);
        activationHint = findViewById(R.id.acativationHint);
        if (activationHint != null)
            activationHint.setVisibility(View.VISIBLE);
    }

    @Override
    protected boolean allowToShowBottomLinks() {
        return false;
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.pass_Title2);
    }

    /**
     * This override is empty and does not call super, so the parent's version of this hook does
     * not run here.
     */
    @Override
    protected void onResumeCardPasswordActivity() {

    }

    @Override
    protected void determineVisibilityOfFingerprintIcon() {
        // mFingerprintLinearLayout is assigned in extraThis; if it is still null when this runs,
        // this line throws.
        mFingerprintLinearLayout.setVisibility(View.GONE);
    }

    @Override
    protected String checkPolicy() {
        // The checks run in a fixed order and the first failure is returned: length over 7 (at
        // least 8 characters), then ASCII, then equality with the confirmation. For example
        // "abc1234" fails on length, and "abcd1234" with confirmation "abcd1235" returns
        // card_Pass_Alert0.
        if (password.getText().toString().length() > 7) {
            if(Util.isASCII(password.getText().toString())) {
                if (password.getText().toString().equals(passwordConfirm.getText().toString()))
                    return super.checkPolicy();

                return getResources().getString(R.string.card_Pass_Alert0);
            }else{
                return getResources().getString(R.string.pass_Alert7);
            }
        } else {
            return getResources().getString(R.string.card_Pass_Alert4);
        }
    }

    @Override
    protected boolean checkSessionNull() {
        return false;
    }

    @Override
    protected boolean checkExpiration() {
        return true;
    }

    @Override
    protected boolean isAllowedToCheckForUpdate() {
        return false;
    }

    @Override
    public void handleOk() {
        resumeWaiting();
    }

    protected void resumeWaiting() {
        SessionData.clearData();
        SessionData.setCustomerId("1");
        // The password is read from the confirmation field; checkPolicy only reaches super when
        // both fields are equal.
        SessionData.setPassword(passwordConfirm.getText().toString());
        SessionData.customerNumber = "1";//dummy number
        DomainSessionData.INSTANCE.setHashedCustomerNumber(
                HashUtils.INSTANCE.hashStringBySHA256(
                        SessionData.customerNumber
                )
        );
        // 15 * 60 * 1000 = 900000 milliseconds, while Setting below stores the bare 15.
        SessionData.sessionTimeOut = 15 * 60 * 1000;
        SessionData.cardStoragePostfix = "_GCSTM";
        Setting.getInstance(true).setCustomerId(SessionData.getCustomerId());
        Setting.getInstance(true).customerNumber = SessionData.customerNumber;
        Setting.getInstance(true).sessionTimeout = 15;
        Setting.getInstance(true).setPassword(SessionData.getPassword());
        // Setting.tempActivationCode and the static phone and nationalCode of
        // CardActivationNationalCodeActivity must be set before this runs; nothing here checks
        // them.
        Setting.getInstance(true).mBankPassOrActivationCode = Setting.tempActivationCode;

        // The key returned by Symmetric.generateDESKey(128) is stored in Setting as the account
        // password.
        byte[] key = Symmetric.generateDESKey(128);
        Setting.getInstance(true).setAccountPassword(key);

        Setting.getInstance(true).setMobileNumber(CardActivationNationalCodeActivity.phone);
        Setting.getInstance(true).setNationalCode(CardActivationNationalCodeActivity.nationalCode);
        Setting.getInstance(true).setNationalCodeIsVerified(SessionData.nationalCodeIsVerifiedInPaymentActivation);
        //save entity objects to file
        Setting.persist(true);
        // The login screen's card services open their password screen from now on.
        PreferenceUtil.setBooleanValue("key_card_services_login_before", true);
        //apply setting to entities
        EntityManager.getInstance().update();

        // Login runs only after the settings are persisted and the entities updated, and finish()
        // follows once doLogin returns.
        LoginActivity.doLogin(false,false);


        finish();

    }

    @Override
    protected void extraThis() {
        mFingerprintLinearLayout = findViewById(R.id.fingerprint_login_linear);
        if (findViewById(R.id.bottomLink) != null) {
            findViewById(R.id.bottomLink).setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResumeThis() {
        super.onResumeThis();
    }
}
