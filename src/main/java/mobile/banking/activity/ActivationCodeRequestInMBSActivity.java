/*
 * Sends a request for an activation code. getIntentData reads the card, the purpose and the hint,
 * and the purpose then picks the title, the button text, the message class and whether RECEIVE_SMS
 * is needed. For every purpose except CoreSelfAuthentication, onClick remembers the view and runs
 * checkPermissionGranted. That path sends right away, launches the permission request (whose
 * granted callback replays the remembered view through super.onClick), or offers a dialog that
 * opens the app settings. For the core purpose, setMessage adds whether a client token is stored,
 * and setReport writes a note of the card and the purpose.
 */
package mobile.banking.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.javax.microedition.rms.RecordStoreException;

import mob.banking.android.R;

import mobile.banking.entity.Setting;
import mobile.banking.entity.TempReport;
import mobile.banking.entity.TransactionReport;
import mobile.banking.enums.AuthenticationPurpose;
import mobile.banking.interfaces.FragmentPermissionInterface;
import mobile.banking.message.ActivationCodeRequestInCoreMessage;
import mobile.banking.message.ActivationCodeRequestInMBSMessage;
import mobile.banking.message.TransactionMessage;
import mobile.banking.message.handler.ActivationCodeRequestInMBSHandler;
import mobile.banking.message.handler.Handler;
import mobile.banking.session.SessionData;
import mobile.banking.util.Log;
import mobile.banking.util.PreferenceUtil;
import mobile.banking.util.Util;
import mobile.banking.util.Utils;
import mobile.banking.util.ValidationUtil;

/**
 * Requests an OTP activation code, asking for the SMS receive permission first
 * unless the purpose is core self authentication.
 */
public class ActivationCodeRequestInMBSActivity extends TransactionWithSubTypeActivity
        implements View.OnClickListener {

    /**
     * Defaults to empty, so the report note holds no "null" text when the extra is absent.
     */
    protected String cardNumber = "";
    protected AuthenticationPurpose authenticationPurpose;
    protected String hintMessage;
    protected TextView hintTextView;
    protected Button buttonCancel;
    private LinearLayout otpSeparatorWithOr;
    private Button activatePhoneWithShahkar;
    /**
     * The clicked view is kept so that the asynchronous granted callback can replay the same
     * click.
     */
    private View handleOKView;
    /**
     * Registered only on the non-core path; onClick never reaches it for CoreSelfAuthentication,
     * so it is never used while null.
     */
    private ActivityResultLauncher<String> launcherSMS;
    private final String receiveSMSPermission = Manifest.permission.RECEIVE_SMS;

    @Override
    protected String getActivityTitle() {
        // A null purpose falls through to the generic authentication title.
        if (authenticationPurpose != null
                && authenticationPurpose == AuthenticationPurpose.CoreSelfAuthentication)
            return getString(R.string.self_core_authentication);
        else
            return getString(R.string.authentication);
    }

    @Override
    protected void initForm() {
        try {
            super.initForm();
            getIntentData();
            setContentView(R.layout.activity_card_otp_authentication);
            buttonCancel = findViewById(R.id.buttonCancel);
            // Fills the inherited okButton, which the base flow presumably uses as the send
            // button.
            okButton = (Button) findViewById(R.id.buttonActivation);

            // This check and the one below cover every case: core self authentication gets its own
            // label, and any other purpose, null included, gets the generic one.
            if (authenticationPurpose != null
                    && authenticationPurpose == AuthenticationPurpose.CoreSelfAuthentication)
                okButton.setText(getString(R.string.self_core_authentication));
            hintTextView = (TextView) findViewById(R.id.hintTextView);
            activatePhoneWithShahkar = (Button) findViewById(R.id.activatePhone);
            otpSeparatorWithOr = findViewById(R.id.otp_separator_with_or_layout);
            activatePhoneWithShahkar.setVisibility(View.GONE);
            buttonCancel.setVisibility(View.VISIBLE);
            buttonCancel.setOnClickListener(onButtonCancel);

            if (isNotCoreSelfAuthentication())
                okButton.setText(getString(R.string.authentication));
            // registerForActivityResult must be called before the activity is started, which is
            // why the launcher is set up here in initForm and not on click.
            if (isNotCoreSelfAuthentication())
                initialPermission();
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :initForm", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    private void initialPermission() {
        if (Boolean.TRUE.equals(PreferenceUtil
                .getBooleanValue("isNotFirstTimeRequestPermission")))
            PreferenceUtil
                    .setBooleanValue("isNotFirstTimeRequestPermission", true);
        // Registers the SMS permission launcher; its result arrives later through the callbacks
        // below.
        initialLauncher();
    }

    private void initialLauncher() {
        try {
            launcherSMS = startPermissionRequest(new FragmentPermissionInterface() {
                @Override
                public void granted() {
                    // Calls super.onClick and not this.onClick, so the permission check is not run
                    // again on the replayed click.
                    ActivationCodeRequestInMBSActivity.super.onClick(handleOKView);
                }

                @Override
                public void denied() {
                    // Records the denial, so a later click with no rationale shown goes to the
                    // settings dialog.
                    PreferenceUtil
                            .setBooleanValue("isNotFirstTimeRequestPermission",
                                    true);
                }
            });
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :initialLauncher", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    /**
     * Each extra is read only when present; otherwise the defaults stay: an empty cardNumber, a
     * null purpose and a null hint.
     */
    protected void getIntentData() {
        if (getIntent().hasExtra("cardNumber"))
            cardNumber = getIntent().getStringExtra("cardNumber");

        if (getIntent().hasExtra("authenticationPurpose"))
            authenticationPurpose = (AuthenticationPurpose) getIntent()
                    .getSerializableExtra("authenticationPurpose");

        // Only the new-user login purpose sets this session flag; no other purpose changes it.
        if (authenticationPurpose == AuthenticationPurpose.LoginAuthenticationNewUser)
            SessionData.isAuthenticationActivityFirstCalled = true;

        if (getIntent().hasExtra("authentication_hint"))
            hintMessage = getIntent().getStringExtra("authentication_hint");
    }

    @Override
    protected void setupForm() {
        super.setupForm();
        try {
            // Without the extra, the hint view keeps the text from its layout.
            if (hintMessage != null) {
                hintTextView.setText(hintMessage);
            }
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :setupForm", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    protected TransactionMessage getMessage() {
        // Any purpose other than CoreSelfAuthentication, null included, gets the MBS message.
        return (authenticationPurpose != null
                && authenticationPurpose == AuthenticationPurpose.CoreSelfAuthentication) ?
                new ActivationCodeRequestInCoreMessage() :
                new ActivationCodeRequestInMBSMessage();
    }

    @Override
    protected TransactionReport getReport() {
        return new TempReport();
    }

    @Override
    protected void setMessage() {
        TransactionMessage message = transactionMessage;
        if (authenticationPurpose != null
                && authenticationPurpose == AuthenticationPurpose.CoreSelfAuthentication) {
            // Reads the encrypted token from the setting of whichever user type is logged in;
            // clientHasToken is true when that value passes hasValidValue.
            boolean clientHasToken = ValidationUtil.hasValidValue(Util.isGeneralUserLoggedIn()
                    ? Setting.getInstance(Boolean.TRUE).getEncryptedToken()
                    : Setting.getInstance(Boolean.FALSE).getEncryptedToken());
            ((ActivationCodeRequestInCoreMessage) message).setClientHasToken(clientHasToken);
        }
        // The subclass field is set first, and then the base setMessage runs.
        super.setMessage();
    }

    @Override
    protected Handler getHandler() {
        return new ActivationCodeRequestInMBSHandler(transactionReport);
    }

    @Override
    protected boolean decryptSessionKey() {
        return false;
    }

    @Override
    protected void setReport() throws RecordStoreException {
        // Note format is card#purposeOrdinal, e.g. "#3" with no card, or the card alone without a
        // purpose; reordering the enum changes stored notes.
        transactionReport.setNote(authenticationPurpose != null
                ? cardNumber + "#" + authenticationPurpose.ordinal() : cardNumber);
        super.setReport();
    }

    @Override
    protected void doActionAfterSendSuccess() {

        // For a first-login purpose, the base success action is skipped entirely.
        if (authenticationPurpose == AuthenticationPurpose.LoginAuthenticationFirstLogin)
            return;

        super.doActionAfterSendSuccess();
    }

    @Override
    public void onClick(View v) {
        // Stored before the check, so the permission callback can resend this same view.
        handleOKView = v;
        if (isNotCoreSelfAuthentication())
            checkPermissionGranted(v);
        else
            super.onClick(v);
    }

    private boolean isNotCoreSelfAuthentication() {
        return authenticationPurpose != AuthenticationPurpose.CoreSelfAuthentication;
    }

    /**
     * Three outcomes. If already granted, the base click runs now. If Android would show a
     * rationale (the user denied once before) or the preference is explicitly false, the system
     * permission dialog is launched. Otherwise the user is sent toward the app settings.
     */
    private void checkPermissionGranted(View v) {
        try {
            if (hasPermissionsGranted())
                super.onClick(v);
            else if (ActivityCompat.shouldShowRequestPermissionRationale(this, receiveSMSPermission)
                    || Boolean.FALSE.equals(PreferenceUtil
                    .getBooleanValue("isNotFirstTimeRequestPermission")))
                launcherSMS.launch(receiveSMSPermission);
            else
                openDialogGotoSettingApp();
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :checkPermissionGranted", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    /**
     * The positive button opens this app's detail page in the system settings; the negative button
     * has no listener and only closes the dialog.
     */
    private void openDialogGotoSettingApp() {
        try {
            Util.createAlertDialogBuilder(ActivationCodeRequestInMBSActivity.this)
                    .setTitle(getString(R.string.alert_Alert))
                    .setMessage(getString(R.string.message_after_permission_sms_deny))
                    .setPositiveButton(getString(R.string.setting_Setting),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Utils.INSTANCE.gotoDetailApplication(ActivationCodeRequestInMBSActivity.this);
                                }
                            }).setNegativeButton(getString(R.string.cmd_Cancel), null).show();
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :openDialogGotoSettingApp", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    private boolean hasPermissionsGranted() {
        // Checks only RECEIVE_SMS against PERMISSION_GRANTED; no other permission is considered.
        return ContextCompat.checkSelfPermission(this, receiveSMSPermission) == PackageManager.PERMISSION_GRANTED;
    }

    private ActivityResultLauncher<String> startPermissionRequest(FragmentPermissionInterface listener) {
        // Maps the boolean result from RequestPermission onto granted or denied, and logs any
        // exception the listener throws.
        return registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
            try {
                if (isGranted)
                    listener.granted();
                else
                    listener.denied();
            } catch (Exception e) {
                Log.e(getClass().getSimpleName() + " :startPermissionRequest", e.getClass().getName() + ": " + e.getMessage());
            }
        });
    }

    @Override
    protected boolean hasOkCommand() {
        // Returns true, unlike the about screen, so this screen keeps its OK command.
        return true;
    }

    private View.OnClickListener onActivatePhoneClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                Intent intent = new Intent(GeneralActivity.lastActivity,
                        ShahkarActivateWithPhoneNumberActivity.class);
                startActivity(intent);

            } catch (Exception e) {
                Log.e(null, e.getMessage());
            }
        }
    };

    private View.OnClickListener onButtonCancel = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                // Closes the screen without sending a request.
                finish();
            } catch (Exception e) {
                Log.e(null, e.getMessage());
            }
        }
    };

}
