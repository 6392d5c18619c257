/*
 * Handles a tap on a home-screen card widget: it finds the widget's card in stored preferences and
 * then either logs in with a fingerprint or requests a one-time password for that card. onCreate
 * records the card in SessionData and picks a path from the session state. A logged-in user, or a
 * launch with no live session, is logged out or cleared and the activity relaunches itself with
 * "widget_clear_top"; that second run goes to the fingerprint login. On the fingerprint path,
 * initFingerDialog builds the decrypt cipher and bottom sheet, onResume starts the sensor, and
 * onAuth decrypts the stored credentials and fires the login through LoginFromWidgetViewModel. On
 * the OTP path, getOtp and handleGetOtpFromMBS check the card and send the request, and failures
 * set widget state 4 and finish.
 */
package mobile.banking.activity;

import android.appwidget.AppWidgetManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.android.javax.microedition.rms.RecordStoreException;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import dagger.hilt.android.AndroidEntryPoint;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;

import mob.banking.android.R;

import mobile.banking.application.MobileApplication;
import mobile.banking.domain.state.MessageType;
import mobile.banking.entity.FingerprintSetting;
import mobile.banking.entity.Setting;
import mobile.banking.entity.WidgetCard;
import mobile.banking.entity.manager.EntityManager;
import mobile.banking.enums.AuthenticationPurpose;
import mobile.banking.enums.CardListMessagePurpose;
import mobile.banking.enums.CardPin2State;
import mobile.banking.enums.CardPinValidationType;
import mobile.banking.finger.FingerprintHelper;
import mobile.banking.finger.FingerprintHelperWithoutReferencing;
import mobile.banking.finger.FingerprintUiHelper;
import mobile.banking.finger.exception.CipherDecryptException;
import mobile.banking.finger.exception.KeyIsExpiredException;
import mobile.banking.request.CardListRequest;
import mobile.banking.request.CardOTPWithMBSRequest;
import mobile.banking.session.SessionData;
import mobile.banking.util.ActivationUtilKotlin;
import mobile.banking.util.Log;
import mobile.banking.util.OTPUtil;
import mobile.banking.util.PreferenceUtil;
import mobile.banking.util.ToastUtil;
import mobile.banking.util.Util;
import mobile.banking.viewmodel.LoginFromWidgetViewModel;
import mobile.banking.widget.CardAppWidget;

@AndroidEntryPoint(GeneralActivity.class)
public class FingerAuthenticationActivity extends Hilt_FingerAuthenticationActivity {

    private static final String TAG = FingerAuthenticationActivity.class.getSimpleName();
    /**
     * Wraps the decrypt cipher from initFingerDialog; it stays null if the cipher could not be
     * built, and onResume passes it to startListening either way.
     */
    private FingerprintManager.CryptoObject mCryptoObject;
    private FingerprintUiHelper mFingerprintUiHelper;
    /**
     * Filled in onAuth from the decrypted fingerprint record and passed straight to the login
     * request.
     */
    protected String mCustomerIdString = "";
    protected String mPasswordString = "";
    /**
     * Set to true in onCreate before any listening starts, so onResume shows finger_alert_23
     * rather than finger_alert_24.
     */
    private boolean mForMobileBank;

    private AppWidgetManager appWidgetManager;
    private BottomSheetDialog dialog;
    /**
     * The widget's card number with dashes removed; it is the key into SessionData.hashWidgetIds
     * for every updateAppWidget call. It stays null if the stored card has no number.
     */
    private String widgetCardNumber;

    /**
     * progress and container are looked up in showFingerDialog, and onAuth swaps their visibility
     * while the login runs.
     */
    private View progress;
    private View container;

    LoginFromWidgetViewModel loginFromWidgetViewModel;

    @Override
    protected String getActivityTitle() {
        return null;
    }

    @Override
    protected boolean hasOkCommand() {
        return false;
    }

    /**
     * Left empty, so this screen runs no session check of its own; onCreate inspects the session
     * itself.
     */
    @Override
    protected void checkSession() {
    }

    protected boolean checkSessionNull() {
        return false;
    }

    @Override
    protected void startFirstActivity(boolean cancel) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            loginFromWidgetViewModel = new ViewModelProvider(this).get(LoginFromWidgetViewModel.class);
            // Observer for login results: an error that carries text gives a long toast and closes
            // the screen. Every message is cleared afterwards, whether it was an error or not.
            loginFromWidgetViewModel.getResponseMessage().observe(this, responseMessage -> {
                try {
                    CharSequence message = responseMessage.getResponse().getMessage();
                    if (responseMessage.getResponse().getMessageType() == MessageType.Error.INSTANCE && message != null){
                        Toast.makeText(FingerAuthenticationActivity.this, message.toString(), Toast.LENGTH_LONG).show();
                        onBackPressed();
                    }
                    loginFromWidgetViewModel.clearStateMessage(0);
                } catch (Exception e) {
                    Log.e("observe ResponseMessage", e.getMessage());
                }
            });

            if (getIntent().getExtras() != null) {
                Bundle extras = getIntent().getExtras();
                // getInt yields 0 when the extra is missing, and that id is then simply looked up
                // in the map.
                int appWidgetId = extras.getInt("widget_id");

                // Widget ids mapped to their cards, read from the "widget_card" preference; a null
                // or empty map or an unknown id gives the widget_add_error toast and finishes.
                HashMap<Integer, WidgetCard> mHashMap = PreferenceUtil.loadCardFromSharedPreferences(FingerAuthenticationActivity.this, "widget_card");

                if (mHashMap != null && mHashMap.size() > 0 && mHashMap.containsKey(appWidgetId)) {
                    SessionData.widgetCard = mHashMap.get(appWidgetId);

                    // Dashes are stripped, so "1234-5678" becomes "12345678".
                    if (SessionData.widgetCard != null && SessionData.widgetCard.getCardNumber() != null && !SessionData.widgetCard.getCardNumber().isEmpty())
                        widgetCardNumber = SessionData.widgetCard.getCardNumber().replaceAll("-", "");

                    // The mapping is stored even if widgetCardNumber stayed null.
                    SessionData.hashWidgetIds.put(widgetCardNumber, appWidgetId);
                } else {
                    Toast.makeText(FingerAuthenticationActivity.this, getString(R.string.widget_add_error), Toast.LENGTH_SHORT).show();
                    finish();
                    // The returns leave onCreate entirely, so the session branching below is
                    // skipped as well.
                    return;
                }
            } else {
                finish();
                return;
            }
            appWidgetManager = AppWidgetManager.getInstance(this);
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + ":showWidget", e.getClass().getName() + ": " + e.getMessage());
        }
        mForMobileBank = true;

        try {
            // A live session means not expired, a non-empty session key and a last transaction
            // type other than 82.
            if (!SessionData.isSessionExpired() && SessionData.sessionKey != null && !SessionData.sessionKey.isEmpty() && TransactionActivity.getLastTransactionType() != 82) {
                // A logged-in general user or temp customer is logged out and cleared on the first
                // launch, then restarted. The restarted run, which carries widget_clear_top, goes
                // to fingerprint login. Any other live session goes to the OTP path.
                if (Util.isGeneralUserLoggedIn() || SessionData.isTempCustomer()) {

                    if (getIntent().hasExtra("widget_clear_top")) {
                        loginWithFingerPrint();
                    } else {
                        MobileApplication.viewModel.logout();
                        Util.Logout();
                        SessionData.clearData();
                        Setting.cleanSettingInstance(Util.isGeneralUserLoggedIn());
                        restartApp(getIntent().getExtras());
                    }

                } else {
                    getOtp();
                }
            } else {
                // With no live session, the data is cleared and the activity restarts the same
                // way; only the restarted run reaches loginWithFingerPrint.
                if (getIntent().hasExtra("widget_clear_top")) {
                    loginWithFingerPrint();
                } else {
                    SessionData.clearData();
                    Setting.cleanSettingInstance(Util.isGeneralUserLoggedIn());
                    restartApp(getIntent().getExtras());
                }
            }

        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + ":showWidget", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    /**
     * Settings are loaded first. Fingerprint login must be activated, with hardware present and a
     * finger enrolled; otherwise the widget_noFingerprint toast appears and the screen finishes.
     */
    private void loginWithFingerPrint() {
        EntityManager.getInstance().getSettingManager().loadSetting("");
        EntityManager.getInstance().getFingerprintManager().loadSetting(false);

        if (!FingerprintHelperWithoutReferencing.isFingerprintActivated(false) || !FingerprintHelper.isHardwareDetected(this) || !FingerprintHelper.hasEnrolledFingerprints(this)) {
            Toast.makeText(FingerAuthenticationActivity.this, getString(R.string.widget_noFingerprint), Toast.LENGTH_SHORT).show();
            finish();
        } else {
            // A newly enrolled finger is refused with the same toast, so credentials stored
            // earlier are not unlocked by it.
            boolean isNewFinger = FingerprintHelper.isNewFingerEnrolled(false);

            if (isNewFinger) {
                Toast.makeText(FingerAuthenticationActivity.this, getString(R.string.widget_noFingerprint), Toast.LENGTH_SHORT).show();
                finish();
            } else {
                initFingerDialog();
            }
        }
    }

    /**
     * Sends the current task to the back and relaunches this activity in a fresh, cleared task
     * hidden from recents. The original extras (widget_id) are kept and widget_clear_top=true is
     * added, which sends the new instance to the fingerprint path.
     */
    private void restartApp(Bundle extras) {
        moveTaskToBack(true);
        try {
            Intent intent = new Intent(FingerAuthenticationActivity.this, FingerAuthenticationActivity.class);
            intent.putExtras(extras);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

            intent.putExtra("widget_clear_top", true);
            finish();
            startActivity(intent);
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + ":showWidget", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    private void initFingerDialog() {
        try {
            // A CipherDecryptException or KeyIsExpiredException leaves cipher null, so no
            // CryptoObject is made, but the dialog is still shown.
            Cipher cipher = null;
            try {
                cipher = FingerprintHelper.initCipherForDecrypt(false);
            } catch (CipherDecryptException e) {
                Log.e(null, e.getMessage(), e);
            } catch (KeyIsExpiredException e) {
                Log.e(null, e.getMessage(), e);
            }
            if (cipher != null) {
                mCryptoObject = new FingerprintManager.CryptoObject(cipher);
            }
            showFingerDialog();

            // The helper is bound to views inside the bottom sheet, so showFingerDialog must run
            // first; if the dialog was not created, this throws and is only logged.
            FingerprintUiHelper.FingerprintUiHelperBuilder fingerprintUiHelperBuilder
                    = new FingerprintUiHelper.FingerprintUiHelperBuilder((FingerprintManager) getSystemService(
                    FINGERPRINT_SERVICE));
            mFingerprintUiHelper = fingerprintUiHelperBuilder.build((
                            (ImageView) dialog.findViewById(R.id.fingerprint_login)),
                    ((TextView) dialog
                            .findViewById(R.id.fingerprint_login_tip)),
                    new FingerprintUiHelper.Callback() {
                        @Override
                        public void onAuthenticated(final Cipher cipher) {
                            onAuth(cipher);
                        }

                        @Override
                        public void onError(boolean loggedOut) {
                            // On a sensor error, the progress dialog and the sheet are closed and
                            // listening stops; dismissing the sheet then closes the activity
                            // through its dismiss listener.
                            dismissDialog(true);
                            if (dialog != null)
                                dialog.dismiss();
                            stopListening();
                        }
                    });
            // When fingerprint auth is unavailable the sensor is released at once; onResume still
            // tries to start it and shows the error there.
            if (!mFingerprintUiHelper.isFingerprintAuthAvailable())
                stopListening();

        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + ":showWidget", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    private void showFingerDialog() {
        try {
            dialog = new BottomSheetDialog(this);
            dialog.setContentView(R.layout.activity_auth);
            // Both cancelling and dismissing the sheet go to onBackPressed, so closing the sheet
            // always ends this activity.
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    onBackPressed();
                }
            });
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    onBackPressed();
                }
            });
            progress = dialog.findViewById(R.id.auth_progress);
            container = dialog.findViewById(R.id.fingerprint_login_linear);
            Util.setFont((ViewGroup) dialog.findViewById(R.id.layoutRoot));
            dialog.show();
        }catch (Exception e) {
            Log.e(getClass().getSimpleName() + ":showWidget", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    /**
     * Leaving the screen closes the sheet and the progress dialog, stops the sensor and finishes,
     * so an authentication never resumes after the app goes to the background.
     */
    @Override
    protected void onPause() {
        try{
            if (dialog!=null){
                dialog.dismiss();
            }
            dismissDialog(true);
            stopListening();
            finish();
            super.onPause();
        }catch (Exception e) {
            Log.e(getClass().getSimpleName() + ":showWidget", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    public void onBackPressed() {
        try{
            if (dialog!=null) {
                dialog.dismiss();
            }
            stopListening();
            dismissDialog(true);
            finish();
            super.onBackPressed();
        }catch (Exception e) {
            Log.e(getClass().getSimpleName() + ":showWidget", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    /**
     * Runs the OTP path with no visible screen: the task goes to the back. If the widget card has
     * a number, the widget is set to state 1. Without cached MBS cards, a CardListRequest for the
     * widget is fired, and a connection failure there ends in handleCardOtpFail. With cached
     * cards, the card is checked directly in handleGetOtpFromMBS.
     */
    public void getOtp() {
        try {
            moveTaskToBack (true);
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (SessionData.widgetCard != null && !SessionData.widgetCard.getCardNumber().isEmpty()) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }

                            CardAppWidget.updateAppWidget(getApplicationContext(), appWidgetManager, SessionData.hashWidgetIds.get(widgetCardNumber), 1);

                            if (SessionData.getMbsCards() == null || SessionData.getMbsCards().size() == 0) {
                                new CardListRequest(CardListMessagePurpose.Widget, SessionData.widgetCard.getCardNumber()) {

                                    @Override
                                    protected void handleInternetConnectionFailed() {
                                        handleCardOtpFail();
                                    }
                                }.fire();
                            } else {
                                handleGetOtpFromMBS(SessionData.widgetCard.getCardNumber());
                            }
                        }
                    } catch (Exception e) {
                        Log.e(null, e.getMessage(), e);
                    }
                }
            });
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + ":showWidget", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    /**
     * Continues only when OTP authentication is done, after decrypting the stored token. With
     * getOTPFirst, the request uses empty dialog and success hooks, does not finish on SMS
     * failure, and maps a connection failure to handleCardOtpFail; without it, a plain request is
     * fired. If OTP authentication is not done, the widget gets state 4 and the screen finishes.
     */
    private void handleReceiveOTPFromMBS(String cardNumber, boolean getOTPFirst) {
        try {
            boolean isOtpAuthenticated = OTPUtil.isOtpAuthenticationDone();
            String encryptedToken = Setting.getInstance(false).getEncryptedToken();
            if (isOtpAuthenticated) {
                ActivationUtilKotlin.decryptTokenWithUniqueID(encryptedToken);
                if (getOTPFirst)
                    new CardOTPWithMBSRequest(cardNumber, AuthenticationPurpose.WIDGET, false) {
                        @Override
                        public void handleInternetConnectionFailed(boolean canCancel) throws RecordStoreException {
                            handleCardOtpFail();
                        }

                        protected boolean finishWhenSMSFailed() {
                            return false;
                        }

                        @Override
                        protected void handleSendSuccess() {
                        }

                        @Override
                        protected void setDialogMessage(String message) {

                        }

                        @Override
                        protected void showDialog() {

                        }

                        @Override
                        protected void showSuccessAlert() {

                        }
                    }.fire();
                else
                    new CardOTPWithMBSRequest(cardNumber, AuthenticationPurpose.WIDGET, false).fire();

            } else {
                CardAppWidget.updateAppWidget(getApplicationContext(), appWidgetManager, SessionData.hashWidgetIds.get(widgetCardNumber), 4);
                finish();
            }
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + ":handleReceiveOTPFromMBS", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    /**
     * Common failure exit: it sets the widget for this card to state 4 and finishes.
     */
    public void handleCardOtpFail() {
        try {
            CardAppWidget.updateAppWidget(getApplicationContext(), appWidgetManager, SessionData.hashWidgetIds.get(widgetCardNumber), 4);
            finish();
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + ":showWidget", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    /**
     * Empties the session key and access token, so onCreate's check treats the session as not live
     * on the next widget tap.
     */
    public void handleLoginFail() {
        SessionData.sessionKey = "";
        SessionData.setAccessToken("");
        if (dialog != null) {
            dialog.dismiss();
        }

        handleCardOtpFail();
    }

    public void handleGetOtpFromMBS(final String cardNumber) {
        try {
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Non-digits are removed to match the cached card numbers, so "1234-5678"
                        // becomes "12345678".
                        String mCardNumber = cardNumber.replaceAll("[^\\d]", "");

                        boolean cardIsMine = false;
                        boolean isPin2Enabled = false;
                        // Linear search of the cached MBS cards; the first match decides the
                        // outcome and returns, and no match falls through to the failure path.
                        for (int i = 0; i < SessionData.getMbsCards().size(); i++) {
                            if (mCardNumber.equals(SessionData.getMbsCards().get(i).getNumber())) {
                                cardIsMine = true;
                                Log.i(":handleGetOtpFromMBS, cardIsMine", cardIsMine);
                                isPin2Enabled = (SessionData.getMbsCards().get(i).getPin2State() == CardPin2State.Enabled);
                                Log.i(":handleGetOtpFromMBS, isPin2Enabled", isPin2Enabled);
                                // PIN2 must be enabled, otherwise the request fails. An Unknown or
                                // Static validation type is rejected with widget state 4 and the
                                // widget_static_error toast. Any other type sends the OTP request,
                                // with getOTPFirst true only when SessionData.isOtpNeedsToEnable()
                                // holds.
                                if (isPin2Enabled) {
                                    if (SessionData.getMbsCards().get(i).getPin2ValidationType() == CardPinValidationType.Unknown ||
                                            SessionData.getMbsCards().get(i).getPin2ValidationType() == CardPinValidationType.Static) {
                                        CardAppWidget.updateAppWidget(getApplicationContext(), appWidgetManager, SessionData.hashWidgetIds.get(widgetCardNumber), 4);
                                        ToastUtil.showToastOnUiThread(GeneralActivity.lastActivity, Toast.LENGTH_LONG, (getString(R.string.widget_static_error)), ToastUtil.ToastType.Fail);
                                        onBackPressed();

                                    } else if (!SessionData.isOtpNeedsToEnable()) {
                                        handleReceiveOTPFromMBS(mCardNumber, false);
                                    } else
                                        handleReceiveOTPFromMBS(mCardNumber, true);
                                } else
                                    handleCardOtpFail();
                                return;
                            }
                        }

                        handleCardOtpFail();

                    } catch (Exception e) {
                        Log.e(getClass().getSimpleName() + ":" + "handleGetOtpFromMBS", e.getClass().getName() + ": " + e.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + ":showWidget", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key runs the cleanup in onBackPressed, and default key handling still follows.
        if (keyCode == KeyEvent.KEYCODE_BACK) onBackPressed();
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Stops listening to fingerprint sensor
     */
    private void stopListening() {
        // Null when initFingerDialog never reached build or failed before it.
        if (mFingerprintUiHelper != null) {
            mFingerprintUiHelper.stopListening();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Listening starts with mCryptoObject, which may be null; if it cannot start, the
            // error is shown and the screen closes.
            if (mFingerprintUiHelper != null)
                if (!mFingerprintUiHelper.startListening(mCryptoObject)) {
                    stopListening();
                    if (mForMobileBank) {
                        Util.showError(R.string.finger_alert_23, this);
                        onBackPressed();
                    } else {
                        Util.showError(R.string.finger_alert_24, this);
                        onBackPressed();
                    }
                }
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + ":showWidget", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    /**
     * Shows progress and decrypts the Base64 stored user/pass record with the authenticated cipher
     * as UTF-8. The record is split into customer id and password, and the login is fired; its
     * result arrives through the observer set in onCreate. Every exception sets the
     * decrypt-failure flag, shows finger_alert_23 and closes the screen.
     */
    private void onAuth(Cipher cipher) {
        try {
            progress.setVisibility(View.VISIBLE);
            container.setVisibility(View.INVISIBLE);

            // The flag is reset before decrypting, so it stays true only if this attempt fails in
            // a catch below.
            SessionData.isExceptionArisedOnDecryptingAfterAuthenticating = false;
            String encryptedBase64UserPass = FingerprintSetting.getInstance(false).getUserPass();
            byte[] decryptedCustomerIdAndPasswordInBytes = cipher.doFinal(Base64.decode(encryptedBase64UserPass, Base64.DEFAULT));
            String customerIdAndPassword = new String(decryptedCustomerIdAndPasswordInBytes, "UTF-8");
            String[] customerIdAndPasswordArray = FingerprintHelper.splitUserPass(customerIdAndPassword);
            this.mCustomerIdString = customerIdAndPasswordArray[0];
            this.mPasswordString = customerIdAndPasswordArray[1];

            SessionData.isFingerprintKeyExpired = false;

            loginFromWidgetViewModel.fireLoginRequest(mCustomerIdString, mPasswordString);
        }catch (UnsupportedEncodingException e) {
            Log.d(TAG, e.getClass().getSimpleName(), e);
            SessionData.isExceptionArisedOnDecryptingAfterAuthenticating = true;
            showError(R.string.finger_alert_23);
            onBackPressed();
        }catch (IllegalBlockSizeException e) {
            Log.d(TAG, e.getClass().getSimpleName(), e);
            SessionData.isExceptionArisedOnDecryptingAfterAuthenticating = true;
            showError(R.string.finger_alert_23);
            onBackPressed();
        }catch (BadPaddingException e) {
            Log.d(TAG, e.getClass().getSimpleName(), e);
            SessionData.isExceptionArisedOnDecryptingAfterAuthenticating = true;
            showError(R.string.finger_alert_23);
            onBackPressed();
        }catch (IllegalStateException e) {
            Log.d(TAG, e.getClass().getSimpleName(), e);
            SessionData.isExceptionArisedOnDecryptingAfterAuthenticating = true;
            showError(R.string.finger_alert_23);
            onBackPressed();
        }catch (Exception e) {
            Log.d(TAG, e.getClass().getSimpleName(), e);
            SessionData.isExceptionArisedOnDecryptingAfterAuthenticating = true;
            showError(R.string.finger_alert_23);
            onBackPressed();
        }
    }
}
