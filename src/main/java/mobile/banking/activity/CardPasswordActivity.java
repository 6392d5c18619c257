/*
 * Runs the card-service login screen, where the typed password, or a copy decrypted after a
 * fingerprint check, is compared with the stored setting before session fields are filled and
 * login proceeds. A login attempt sets mPasswordString in onClick or onAuthenticated. handleOk
 * then verifies at once through handleOkInternal if an update-check response is already cached;
 * otherwise it asks PreLoginViewModel for one. The observer that checkUpdate registers in initForm
 * then forces an update, offers an optional one, or verifies. onResume refreshes the bottom links,
 * may open the fingerprint dialog by itself, and decides whether the fingerprint icon shows.
 */
package mobile.banking.activity;

import android.app.FragmentManager;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import javax.crypto.Cipher;

import dagger.hilt.android.AndroidEntryPoint;
import mob.banking.android.R;

import mobile.banking.data.common.session.DomainSessionData;
import mobile.banking.entity.FingerprintSetting;
import mobile.banking.entity.Setting;
import mobile.banking.entity.manager.EntityManager;
import mobile.banking.finger.AuthenticatedCallback;
import mobile.banking.finger.FingerprintAuthenticationDialogFragment;
import mobile.banking.finger.FingerprintHelper;
import mobile.banking.finger.FingerprintHelperWithoutReferencing;
import mobile.banking.finger.exception.CipherDecryptException;
import mobile.banking.finger.exception.KeyIsExpiredException;
import mobile.banking.interfaces.IAlertDialogCallBack;
import mobile.banking.manager.RouteManager;
import mobile.banking.manager.UpdateManager;
import mobile.banking.rest.entity.CheckForUpdateResponseEntity;
import mobile.banking.rest.entity.UpdateInfo;
import mobile.banking.security.HashUtils;
import mobile.banking.session.SessionData;
import mobile.banking.util.Log;
import mobile.banking.util.MapUtil;
import mobile.banking.util.ToastUtil;
import mobile.banking.util.Util;
import mobile.banking.util.ValidationUtil;
import mobile.banking.viewmodel.PreLoginViewModel;

@AndroidEntryPoint(GeneralActivity.class)
public class CardPasswordActivity extends Hilt_CardPasswordActivity implements AuthenticatedCallback {

    private static final String TAG = CardPasswordActivity.class.toString();

    /**
     * Target length for getPaddedPassword; an input longer than this makes its substring call
     * throw.
     */
    protected static final int PASS_LENGTH = 24;
    /**
     * Lets onActivityResult recognise the result coming back from the reactivation screen.
     */
    private static final int REQUEST_CODE_REACTIVATION_DONE = 1;
    protected View mapLink;
    protected View aboutLink;
    protected View otherServiceLink;
    protected TextView otherServiceTextView;
    protected View internetLink;
    protected EditText password;
    /**
     * Password under test, filled from the field on an OK click or from fingerprint decryption,
     * and read by checkPolicy and handleOkInternal; it starts empty, so checkPolicy rejects until
     * something is entered.
     */
    protected String mPasswordString = "";
    protected ImageView mFingerprintImageView;
    protected TextView mFingerprintTextView;
    protected LinearLayout mFingerprintLinearLayout;
    protected FingerprintAuthenticationDialogFragment authenticationDialogFragment;
    /**
     * True only when mPasswordString came from fingerprint decryption; handleOkInternal copies it
     * into SessionData.isLoggedInByFingerprint on success.
     */
    private boolean mLoginByFingerPrint = false;
    TextView textViewCardServicesReactivation;
    private PreLoginViewModel preLoginViewModel;
    /**
     * Holds the cached update-check response; handleOk uses its presence to decide whether a new
     * request is needed.
     */
    private UpdateManager updateManager;

    @Override
    protected String getActivityTitle() {
        return getString(R.string.card_Pass_Login);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Intent intent = getIntent();
            if (intent != null) {
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    // A non-empty exitMessage extra in the launching intent is shown as an error
                    // as soon as the screen opens.
                    String exitMessage = extras.getString("exitMessage");
                    if (!ValidationUtil.isEmpty(exitMessage))
                        showError(exitMessage);
                }


            }
            password = (EditText) findViewById(R.id.password);
            if (findViewById(R.id.bottomLink) != null) {

                if (allowToShowBottomLinks()) {

                    final LinearLayout layoutRoot = (LinearLayout) findViewById(R.id.layoutRoot);
                    password.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            try {
                                // The gap between the root view height and the layout height grows
                                // when the soft keyboard shrinks the window, so the bottom links
                                // hide while it is open and come back when it closes.
                                int heightDiff = layoutRoot.getRootView().getHeight() - layoutRoot.getHeight();
                                if (heightDiff > Util.dpToPx(200)) { // if more than 200 dp, it's probably a keyboard...
                                    findViewById(R.id.bottomLink).setVisibility(View.GONE);
                                } else {
                                    findViewById(R.id.bottomLink).setVisibility(View.VISIBLE);
                                }
                            } catch (Exception x) {
                                Log.e(getClass().getSimpleName() + ":onGlobalLayout", x.getClass().getName() + ": " + x.getMessage());
                            }
                        }
                    });

                } else {
                    // Subclasses that return false from allowToShowBottomLinks get the links
                    // hidden and no keyboard listener.
                    findViewById(R.id.bottomLink).setVisibility(View.GONE);
                }
            }


        } catch (Exception x) {
            // Any setup failure is only logged; the screen stays open.
            Log.e(getClass().getSimpleName() + " :onCreate", x.getClass().getName() + ": " + x.getMessage());
        }
    }

    private void clearPasswordFromCreate(View v) {
        password.setText("");
    }

    @Override
    protected void initForm() {
        // The layout is set first so the lookups below find their views; checkUpdate must run
        // after preLoginViewModel is assigned because it observes that view model's LiveData.
        setContentView(R.layout.activity_card_password);
        okButton = (Button) findViewById(R.id.passwordFormOkButton);

        // Binds the links and the fingerprint views; subclasses can override it to skip this.
        extraThis();
        updateManager = UpdateManager.getInstance(this);
        preLoginViewModel = new ViewModelProvider(this).get(PreLoginViewModel.class);

        checkUpdate();
    }

    protected void extraThis() {
        mapLink = findViewById(R.id.mapLink);
        mapLink.setOnClickListener(this);

        aboutLink = findViewById(R.id.aboutLink);
        aboutLink.setOnClickListener(this);

        otherServiceLink = findViewById(R.id.otherServiceLink);
        otherServiceLink.setOnClickListener(this);

        otherServiceTextView = (TextView) findViewById(R.id.otherServiceTextView);


        internetLink = findViewById(R.id.internetLink);
        internetLink.setOnClickListener(this);
        textViewCardServicesReactivation = (TextView) findViewById(R.id.textViewCardServicesReactivation);
        textViewCardServicesReactivation.setVisibility(View.VISIBLE);
        textViewCardServicesReactivation.setOnClickListener(this);

        mFingerprintImageView = (ImageView) findViewById(R.id.fingerprint_login);
        mFingerprintImageView.setOnClickListener(this);
        mFingerprintLinearLayout = (LinearLayout) findViewById(R.id.fingerprint_login_linear);

        mFingerprintTextView = (TextView) findViewById(R.id.fingerprint_login_tip);
        String specialTextString = getString(R.string.finger_tips_4);
        // The tip is framed with dashes, and the span below colors only the tip text between them.
        String stringFinal = " -------------  " + specialTextString + "  ------------- ";
        try {

            int start = stringFinal.indexOf(specialTextString);
            int len = specialTextString.length();
            int end = start + len;
            Spannable spannableString = new SpannableString(stringFinal);
            int drawableColor = ContextCompat.getColor(this, R.color.link_Color);
            // Rebuilding the color from its red, green and blue parts gives a fully opaque version
            // of the link color.
            ForegroundColorSpan fcs = new ForegroundColorSpan(Color.rgb(Color.red(drawableColor), Color.green(drawableColor), Color.blue(drawableColor)));
            spannableString.setSpan(fcs, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mFingerprintTextView.setText(spannableString);
        } catch (Exception exploded) {
            // If the span cannot be built, the plain framed text is shown instead.
            mFingerprintTextView.setText(stringFinal);
        }

    }

    private void clearPasswordFromExtraThis(View v) {
        password.setText("");
    }


    @Override
    protected void setupForm() {
        super.setupForm();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets the temporary-customer mode each time the screen becomes visible.
        SessionData.setTempCustomer(false);

        onResumeThis();

        // Runs after onResumeThis; subclasses can make either step empty.
        onResumeCardPasswordActivity();

    }

    protected void onResumeCardPasswordActivity() {
        if (findViewById(R.id.bottomLink) != null) {
            findViewById(R.id.bottomLink).setVisibility(View.VISIBLE);
            // Tracing the counter, it is 1 at the sep2 check, 2 at the about check and 3 at the
            // last check. So sep1, sep2, the internet, other-service and map links end up visible,
            // sep3 and aboutLink are hidden, and the bar stays visible.
            int anyLinkVisible = 0;
            internetLink.setVisibility(View.VISIBLE);
            otherServiceLink.setVisibility(View.VISIBLE);
            otherServiceTextView.setText(R.string.service_mobile);
            findViewById(R.id.sep1).setVisibility(View.VISIBLE);
            anyLinkVisible++;
            mapLink.setVisibility(View.VISIBLE);

            if (anyLinkVisible > 0)
                findViewById(R.id.sep2).setVisibility(View.VISIBLE);
            else
                findViewById(R.id.sep2).setVisibility(View.GONE);
            anyLinkVisible++;

            if (anyLinkVisible == 1)
                aboutLink.setVisibility(View.VISIBLE);
            else {
                findViewById(R.id.sep3).setVisibility(View.GONE);
                aboutLink.setVisibility(View.GONE);
            }
            anyLinkVisible++;
            if (anyLinkVisible == 0)
                findViewById(R.id.bottomLink).setVisibility(View.INVISIBLE);
        }
    }

    protected void onResumeThis() {
        // handleOkInternal sets this after a successful login, so on this return the field is
        // cleared, the flag reset, and the fingerprint dialog is not opened by itself.
        if (SessionData.isLoggedInToCardService) {
            if (password != null)
                password.setText("");
            SessionData.isLoggedInToCardService = false;
        } else if (FingerprintHelperWithoutReferencing.isFingerprintActivated(true) && FingerprintSetting.getInstance(true).isDefaultFingerprintLogin()) {
            showFingerprintDialog(false);
        }
        try {
            // If payment settings cannot be loaded, the general user is deactivated instead of
            // failing the resume.
            EntityManager.getInstance().getPaymentSettingManager().loadSetting();
        } catch (Exception e) {
            SessionData.deActiveGeneralUser();
        }
        // Fingerprint settings are reloaded just before the icon check, so it uses current values.
        EntityManager.getInstance().getFingerprintManager().loadSetting(true);
        determineVisibilityOfFingerprintIcon();
    }

    @Override
    protected String checkPolicy() {
        // An empty password returns the card_Pass_Alert2 message without asking the superclass
        // policy.
        if (mPasswordString.length() > 0) {
            return super.checkPolicy();
        } else {
            return getResources().getString(R.string.card_Pass_Alert2);
        }
    }

    @Override
    public void onCanceledByUser() {

    }

    @Override
    public void handleOk() {
        // A cached response means the update check already ran this session, so the password is
        // checked at once. Otherwise the check is requested, and the observer in checkUpdate
        // resumes the login when the answer arrives.
        if (updateManager.checkForUpdateResponse != null) {
            handleOkInternal();
        } else if (Util.isNetworkAvailable(this)) {
            preLoginViewModel.requestCheckForUpdate("checking...");
        } else {
            ToastUtil.showToast(this, Toast.LENGTH_LONG, getString(R.string.alert_Internet1), ToastUtil.ToastType.Fail);
        }
        // The field is cleared on every path; the typed value lives on in mPasswordString for a
        // later handleOkInternal call from the observer.
        password.setText("");

    }

    // Pads the password with filler digits up to PASS_LENGTH characters
    protected String getPaddedPassword(String password) {
        // A 4-character input gets the first 20 filler characters appended, giving 24; a
        // 24-character input gets nothing appended.
        return password + "123456789012345678901234".substring(0, PASS_LENGTH - password.length());
    }

    @Override
    public void onClick(View source) {
        if (source == okButton) {
            // The text is captured, and the fingerprint flag cleared, before super.onClick runs,
            // so anything the superclass starts from this press sees the current value.
            mPasswordString = password.getText().toString();
            mLoginByFingerPrint = false;
        }
        if (source == internetLink) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://internet-bank.example/")));
        }
        // Only internetLink is tested on its own; the other sources form one chain, and every
        // click still reaches super.onClick at the end.
        if (source == otherServiceLink) {
            Intent intentLogin = RouteManager.INSTANCE.LoginRouterManager(this, RouteManager.AppUserType.BankUser);
            // With CLEAR_TOP, if the login screen is already in the task, the activities above it
            // are closed instead of a second copy being stacked.
            intentLogin.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intentLogin);
        } else if (source == mapLink) {
            source.startAnimation(AnimationUtils.loadAnimation(this, R.anim.image_click));
            MapUtil.openMapEngine(this);
        } else if (source == aboutLink) {
            startActivity(new Intent(this, AboutActivity.class));
        } else if (source == mFingerprintImageView) {
            showFingerprintDialog(false);
        } else if (source == textViewCardServicesReactivation) {
            onClickReactivation();
        }
        super.onClick(source);
    }

    private void onClickReactivation() {
        try {
            startActivityForResult(new Intent(this, CardServicesReactivationActivity.class), REQUEST_CODE_REACTIVATION_DONE);
        } catch (Exception x) {
            Log.e(getClass().getSimpleName() + " :onClickReactivation", x.getClass().getName() + ": " + x.getMessage());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful reactivation closes this screen.
        if (requestCode == REQUEST_CODE_REACTIVATION_DONE && resultCode == RESULT_OK) {
            try {
                finish();
            } catch (Exception x) {
                Log.e(getClass().getSimpleName() + " :onActivityResult", x.getClass().getName() + ": " + x.getMessage());
            }
        }
    }

    @Override
    protected void onPause() {
        try {
            super.onPause();
            // Open dialogs are closed on pause so they are not left over the paused screen; errors
            // here are only logged.
            if (messageBox != null) {
                messageBox.dismiss();
            }
            if (Util.isShowing(authenticationDialogFragment)) {
                authenticationDialogFragment.dismiss();
            }
        } catch (Exception x) {
            Log.e(getClass().getSimpleName() + " :onPause", x.getClass().getName() + ": " + x.getMessage());
        }
    }

    protected void determineVisibilityOfFingerprintIcon() {
        // The icon starts hidden and shows only when fingerprint login is active, the hardware
        // exists, fingerprints are enrolled, and none was added after activation.
        mFingerprintLinearLayout.setVisibility(View.GONE);
        if (FingerprintHelperWithoutReferencing.isFingerprintActivated(true)) {
            if (FingerprintHelper.isHardwareDetected(this)
                    && FingerprintHelper.hasEnrolledFingerprints(this)) {
                if (!FingerprintHelper.isNewFingerEnrolled(true)) {
                    mFingerprintLinearLayout.setVisibility(View.VISIBLE);
                } else {
                    // A fingerprint enrolled after activation keeps the icon hidden and shows an
                    // alert instead.
                    showError(getString(R.string.finger_alert_8));
                }
            }
        }

    }


    public void hideFingerprintIcon() {
        mFingerprintLinearLayout.setVisibility(View.GONE);
    }

    /**
     * When the flag is true, key errors are silent; every call in this file passes false.
     */
    private void showFingerprintDialog(boolean isExceptionArisedOnDecrypting) {

        // Any earlier dialog is closed first, so only one is shown at a time.
        if (Util.isShowing(authenticationDialogFragment)) {
            authenticationDialogFragment.dismiss();
        }

        try {
            Cipher cipher = FingerprintHelper.initCipherForDecrypt(true);
            // A null cipher means no dialog and no message.
            if (cipher != null) {
                FragmentManager fragmentManager = getFragmentManager();
                authenticationDialogFragment = FingerprintAuthenticationDialogFragment.newInstance(this);
                FingerprintManager.CryptoObject cryptoObject = new FingerprintManager.CryptoObject(cipher);
                authenticationDialogFragment.setCryptoObject(cryptoObject);
                // Set up to decrypt the stored card-service password rather than to encrypt a new
                // one.
                authenticationDialogFragment.setToEncrypt(false);
                authenticationDialogFragment.setForMobileBank(false);
                authenticationDialogFragment.show(fragmentManager, "");
            }
        } catch (KeyIsExpiredException e) {
            if (!isExceptionArisedOnDecrypting) {
                showError(e.getMessage());
                // An expired key is recorded in the session as well as reported.
                SessionData.isFingerprintKeyExpired = true;
            }
        } catch (CipherDecryptException e) {
            if (!isExceptionArisedOnDecrypting) {
                showError(e.getMessage());
            }

        }
    }

    @Override
    public boolean onAuthenticated(Cipher cipher, boolean toEncrypt) {
        try {
            // Cleared before the attempt and set again only if decryption fails.
            SessionData.isExceptionArisedOnDecryptingAfterAuthenticating = false;


            // The stored password is Base64 text; the cipher unlocked by the fingerprint decrypts
            // its bytes, which are read as UTF-8.
            byte[] decryptPassArray = cipher.doFinal(Base64.decode(FingerprintSetting.getInstance(true).getUserPass(), Base64.DEFAULT));
            mPasswordString = new String(decryptPassArray, "UTF-8");
            mLoginByFingerPrint = true;
            SessionData.isFingerprintKeyExpired = false;
            // This calls super.onClick directly because this class's onClick would overwrite
            // mPasswordString with the empty field and reset mLoginByFingerPrint.
            super.onClick(okButton);
            return true;
        } catch (Exception e) {
            // Any failure, such as bad Base64, the wrong key or a decoding error, logs, sets the
            // session flag, shows an alert and returns false.
            Log.d(TAG, e.getClass().getSimpleName(), e);
            SessionData.isExceptionArisedOnDecryptingAfterAuthenticating = true;
            showError(R.string.finger_alert_24);
            return false;
        }
    }


    @Override
    protected void dismissOtherDialogsAfterShowUpdateDialog() {
        super.dismissOtherDialogsAfterShowUpdateDialog();
        // The fingerprint dialog is also closed when the update dialog appears, so the two never
        // overlap.
        if (Util.isShowing(authenticationDialogFragment)) {
            authenticationDialogFragment.dismiss();
        }
    }

    protected boolean allowToShowBottomLinks() {
        return true;
    }

    @Override
    protected boolean checkSessionNull() {
        return false;
    }

    @Override
    protected boolean isAllowedToCheckForUpdate() {
        return true;
    }

    @Override
    protected boolean checkExpiration() {
        return false;
    }

    @Override
    protected boolean isContentProtectedOnAppSwitching() {
        return true;
    }

    private void checkUpdate() {

        try {


            // Registered once in initForm. Each response is stored in updateManager, so later
            // handleOk calls skip the network.
            preLoginViewModel.getCheckForUpdateResponse().observe(this,
                    resource -> {

                        switch (resource.status) {
                            case SUCCESS:
                                try {
                                    updateManager.checkForUpdateResponse = resource.data;
                                    // With null data, the stored response is null and nothing else
                                    // happens, so the next OK press asks again.
                                    if (resource.data != null) {
                                        // No update needed: the login goes on. A forced update:
                                        // the update screen opens. An optional update: the dialog
                                        // is offered.
                                        if (resource.data.getUpdateInfo().getUpdateNeeded()) {
                                            if (resource.data.getUpdateInfo().getForceUpdate()) {
                                                goToUpdate(resource.data.getUpdateInfo().getUpdateLink());
                                            } else {
                                                // An optional update whose link is already among the
                                                // downloads skips the dialog and goes straight to
                                                // the login.
                                                if (!updateManager.getDownloads().containsKey(resource.data.getUpdateInfo().getUpdateLink())) {
                                                    setUpdateListener(resource.data);
                                                } else {

                                                    handleOkInternal();
                                                }

                                            }
                                        } else {
                                            handleOkInternal();
                                        }
                                    }
                                } catch (Exception e) {
                                    Log.e(TAG, e.getMessage());
                                }
                                break;
                            // ERROR shows a network toast; any other status does nothing.
                            case ERROR:
                                ToastUtil.showToast(this, Toast.LENGTH_LONG, getString(R.string.alert_Internet1), ToastUtil.ToastType.Fail);
                                break;
                        }

                    }
            );

        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }
    }

    private void handleOkInternal() {
        // The check uses mPasswordString exactly as captured, whether typed or decrypted.
        boolean isPassEqual = Setting.getInstance(true).checkPassword(mPasswordString);
        if (isPassEqual) {
            // Old session data is cleared before any new field is written.
            SessionData.clearData(); //clear oldPersonInfoData
            SessionData.isLoggedInToCardService = true;
            SessionData.setCustomerId("1");
            SessionData.setPassword(mPasswordString);
            SessionData.customerNumber = "1";
            // The fixed customer number is stored hashed with SHA-256 as well as plain.
            DomainSessionData.INSTANCE.setHashedCustomerNumber(
                    HashUtils.INSTANCE.hashStringBySHA256(SessionData.customerNumber)
            );
            // 15 × 60 × 1000 = 900000 ms, a 15-minute session.
            SessionData.sessionTimeOut = 15 * 60 * 1000;
            SessionData.cardStoragePostfix = "_GCSTM";
            SessionData.isLoggedInByFingerprint = mLoginByFingerPrint;
            // Entity changes are saved before the login moves on.
            EntityManager.getInstance().update();
            LoginActivity.doLogin(false, false);
        } else {
            showError(R.string.card_Pass_Alert1);
        }
    }

    public void goToUpdate(String updateLink) {
        try {

            Intent intent = new Intent(this, ForceUpdateActivity.class);
            // The link is wrapped in a new response entity so that ForceUpdateActivity gets it
            // under the ANDROID_UPDATE extra.
            intent.putExtra("ANDROID_UPDATE", new CheckForUpdateResponseEntity(null, new UpdateInfo(true, true, null, null, null, updateLink, 0, true)));
            startActivity(intent);
            // Finishing means Back cannot return to this login screen.
            finish();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    protected void setUpdateListener(CheckForUpdateResponseEntity checkForUpdateResponse) {
        // Builds and shows the update dialog on the UI thread.
        runOnUiThread(() -> {
            try {
                showUpdateAlertDialog(new IAlertDialogCallBack<String>() {
                    @Override
                    public void onCancel() {
                        // Every callback resets the card payment rules flag; cancelling also goes
                        // on with the login.
                        mobile.banking.session.SessionData.setCardPaymentRulesIsShown(false);
                        handleOkInternal();
                    }

                    @Override
                    public void onDismiss() {
                        mobile.banking.session.SessionData.setCardPaymentRulesIsShown(false);
                    }

                    @Override
                    public void onAccept(String number) {
                        try {


                            if (Util.isNetworkAvailable(CardPasswordActivity.this)) {
                                // Starts the download only when a network is present; the login
                                // then goes on either way unless the update is forced.
                                updateManager.downloadByThinDownloader(checkForUpdateResponse);
                            } else {
                                ToastUtil.showToast(CardPasswordActivity.this, Toast.LENGTH_SHORT, getString(R.string.alert_Internet1), ToastUtil.ToastType.Fail);
                            }
                            mobile.banking.session.SessionData.setCardPaymentRulesIsShown(false);
                            if (!checkForUpdateResponse.getUpdateInfo().getForceUpdate())
                                handleOkInternal();

                        } catch (Exception e) {
                            Log.e(null, e.getMessage(), e);
                        }
                    }
                }, checkForUpdateResponse);


            } catch (Exception e) {
                Log.e(null, e.getMessage(), e);
            }

        });
    }


    private ActionMode.Callback disableClipboardOperation() {
        // Each callback refuses to start the action mode, so the copy and paste selection menu
        // does not appear on fields that use it.
        return new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {

            }
        };
    }
}
