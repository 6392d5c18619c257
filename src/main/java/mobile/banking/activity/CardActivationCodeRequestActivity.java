/*
 * First screen of the card activation flow: collects a national code and a mobile number, makes
 * sure the app is up to date, then sends an activation-code request. initForm binds the views,
 * shows any "infoMessage" extra as a toast and starts observing the view model's update-check
 * result. Pressing OK goes through handleOk: without a cached update response it asks the view
 * model for one, and the observer in checkUpdate then forces the update screen, offers an optional
 * update dialog, or calls handleOk again, which now finds the cached response and enters the base
 * send flow. checkPolicy stores the validated inputs in static fields that setMessage and
 * CardActivationCodeConfirmActivity read later.
 */
package mobile.banking.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.android.javax.microedition.rms.RecordStoreException;

import dagger.hilt.android.AndroidEntryPoint;

import mob.banking.android.R;

import mobile.banking.entity.TransactionReport;
import mobile.banking.entity.manager.ReportManager;
import mobile.banking.interfaces.FragmentPermissionInterface;
import mobile.banking.interfaces.IAlertDialogCallBack;
import mobile.banking.manager.UpdateManager;
import mobile.banking.message.ActivationCodeRequestMessage;
import mobile.banking.message.TransactionMessage;
import mobile.banking.rest.entity.CheckForUpdateResponseEntity;
import mobile.banking.rest.entity.UpdateInfo;
import mobile.banking.security.Symmetric;
import mobile.banking.session.SessionData;
import mobile.banking.util.Log;
import mobile.banking.util.MapUtil;
import mobile.banking.util.PlayServicesUtil;
import mobile.banking.util.PreferenceUtil;
import mobile.banking.util.ToastUtil;
import mobile.banking.util.Util;
import mobile.banking.util.Utils;
import mobile.banking.viewmodel.PreLoginViewModel;

import org.bouncycastle.util.encoders.Base64;

/**
 * Hilt entry point whose real base is SendActivationCodeActivity, reached through
 * Hilt_CardActivationCodeRequestActivity.
 */
@AndroidEntryPoint(SendActivationCodeActivity.class)
public class CardActivationCodeRequestActivity extends Hilt_CardActivationCodeRequestActivity {
    private final String TAG = getClass().getSimpleName();
    private final String receiveSMSPermission = Manifest.permission.RECEIVE_SMS;
    /**
     * Static so the confirmation screen can read them; each is written only after its own check in
     * checkPolicyInternal passes, and keeps its value for the life of the process.
     */
    public static String nationalCode = "";
    public static String phone = "";
    protected EditText inputEditText, nationalCodeNumberNumberEditText;
    /**
     * Regenerated on every setMessage; separate from the field of the same name in
     * CardActivationRequestActivity.
     */
    public static byte[] tempSymmetricKey;
    private PreLoginViewModel preLoginViewModel;
    private UpdateManager updateManager;
    /**
     * Filled only by initialLauncher; checkPermissionGranted launches it when the SMS permission
     * must be requested.
     */
    private ActivityResultLauncher<String> launcherSMS;

    /**
     * Like the confirm screen, this request keeps no report and skips the expiration and session
     * checks.
     */
    @Override
    protected boolean checkExpiration() {
        return false;
    }

    @Override
    protected boolean checkSessionNull() {
        return false;
    }

    @Override
    protected TransactionReport getReport() {
        return null;
    }

    @Override
    protected boolean hasReport() {
        return false;
    }

    @Override
    protected ReportManager getReportManager() {
        return null;
    }

    @Override
    protected void setReport() throws RecordStoreException {
    }

    @Override
    protected void initForm() {
        // The layout has to be set before the findViewById calls below can find the views.
        setContentView(R.layout.activity_activation_code_request);
        getContent();
        okButton = findViewById(R.id.activationCodeRequest);
        inputEditText = findViewById(R.id.mobileNumber);
        nationalCodeNumberNumberEditText = findViewById(R.id.nationalCodeNumberNumberEditText);
        updateManager = UpdateManager.getInstance(this);
        // The view model must exist before checkUpdate, which subscribes to its LiveData.
        preLoginViewModel = new ViewModelProvider(this).get(PreLoginViewModel.class);
        checkUpdate();
        // Empty hook that subclasses can override to finish building the form.
        initFormInternal();
    }

    protected void initFormInternal() {
    }

    @Override
    protected void handleSendSuccess() {
        dismissDialog(false);
        showSuccessAlert();
    }

    @Override
    protected String checkPolicy() {
        // A message from the subclass hook wins; the base policy runs only when the hook returns
        // null, meaning no error.
        String str = checkPolicyInternal();
        if (str != null)
            return str;
        return super.checkPolicy();
    }

    protected String checkPolicyInternal() {
        // Only the trimmed length is checked, not digits; for example " 0012345678 " passes and is
        // stored without spaces.
        if (nationalCodeNumberNumberEditText.getText().toString().trim().length() == 10) {
            // Stored before the phone is checked, so a rejected phone still leaves the new
            // national code in the static field.
            nationalCode = nationalCodeNumberNumberEditText.getText().toString().trim();
        } else
            return getResources().getString(R.string.activation_Alert8);

        // The untrimmed text must be 11 characters and start with "0"; a 10-character number
        // without the leading 0 fails with activation_Alert5.
        if (inputEditText.getText().toString().length() == 11 && inputEditText.getText().toString().startsWith("0")) {
            phone = inputEditText.getText().toString();
        } else
            return getResources().getString(R.string.activation_Alert5);

        return null;
    }

    protected int inputLength() {
        // Matches the 11-character rule in checkPolicyInternal.
        return 11;
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.activation_Title);
    }

    @Override
    protected TransactionMessage getMessage() {
        return new ActivationCodeRequestMessage();
    }

    @Override
    protected void setMessage() {

        ActivationCodeRequestMessage message = (ActivationCodeRequestMessage) transactionMessage;
        // Drops the leading 0, so an 11-character number goes out as 10 characters; this relies on
        // checkPolicy having stored a number, as substring(1) throws on the initial empty value.
        String tempPhone = phone.substring(1);
        message.setMobileNumber(tempPhone);
        message.setUniqueId(Util.getUniqueID());
        message.setNationalCode(nationalCode);
        message.setDeviceName(Util.getDeviceName());
        String[] latiLongi = MapUtil.getCurrentLatLong();
        // Location is optional: with no fix, latitude and longitude are left unset.
        if (latiLongi != null) {
            message.setLatitude(latiLongi[0]);
            message.setLongitude(latiLongi[1]);
        }
        message.setOsVersion(Build.VERSION.RELEASE);
        message.setPushID("");
        // A fresh key for every request; the raw bytes stay in the static field and only the
        // Base64 text is sent.
        tempSymmetricKey = Symmetric.generateDESKey(128);
        message.setSymmetricKey(new String(Base64.encode(tempSymmetricKey)));

    }

    /**
     * Once the bank has sent the code, the confirmation screen opens for it.
     */
    @Override
    protected void onAnswerSuccess() {
        startActivity(new Intent(this, CardActivationCodeConfirmActivity.class));
    }

    @Override
    public void handleOk() {
        // The cached response lives on the UpdateManager instance, so once any successful check
        // stored it, OK proceeds straight to sending.
        if (updateManager.checkForUpdateResponse != null) {
            handleOkInternal();
        } else {
            if (Util.isNetworkAvailable(this)) {
                // The result arrives through the observer registered in checkUpdate, not as a
                // return value.
                preLoginViewModel.requestCheckForUpdate("checking...");
            } else
                ToastUtil.showToast(this, Toast.LENGTH_LONG,
                        getString(R.string.alert_Internet1), ToastUtil.ToastType.Fail);
        }
    }

    protected void handleOkInternal() {
        // Calls the base handleOk directly, skipping the update check; the dialog and permission
        // paths use this to continue.
        super.handleOk();
    }


    private void checkUpdate() {
        try {
            // The observer is tied to this activity's lifecycle, so results are only delivered
            // while it is active.
            preLoginViewModel.getCheckForUpdateResponse().observe(this, resource -> {

                switch (resource.status) {
                    case SUCCESS: {

                        try {
                            // Cached before the branches below so their handleOk calls find it
                            // non-null and go to handleOkInternal instead of requesting the check
                            // again.
                            updateManager.checkForUpdateResponse = resource.data;

                            if (resource.data != null) {
                                // Forced update opens the update screen; an optional update not
                                // already in the downloads map shows the dialog; an update already
                                // downloading, or none needed, continues the send.
                                if (resource.data.getUpdateInfo().getUpdateNeeded()) {
                                    if (resource.data.getUpdateInfo().getForceUpdate()) {
                                        goToUpdate(resource.data.getUpdateInfo().getUpdateLink());
                                    } else if (!updateManager.getDownloads().containsKey(resource.data.getUpdateInfo().getUpdateLink())) {
                                        setUpdateListener(resource.data);
                                    } else {
                                        handleOk();
                                    }
                                } else {
                                    handleOk();
                                }
                            }

                        } catch (Exception e) {
                            Log.e(TAG, e.getMessage());
                        }

                    }
                    break;

                    case ERROR: {
                        // An error caches nothing, so the next OK press requests the check again.
                        ToastUtil.showToast(this, Toast.LENGTH_LONG,
                                getString(R.string.alert_Internet1), ToastUtil.ToastType.Fail);
                    }
                    break;

                    case LOADING:
                        break;
                    default:
                        break;
                }
            });


        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }
    }

    public void goToUpdate(String link) {
        try {
            Intent intent = new Intent(this, ForceUpdateActivity.class);
            // Builds a response holding only the link, passed as the ANDROID_UPDATE extra.
            UpdateInfo updateInfo = new UpdateInfo(true, true, null, null, null,
                    link, 0L, true);
            intent.putExtra("ANDROID_UPDATE", new CheckForUpdateResponseEntity(null, updateInfo));
            startActivity(intent);
            // Finishing means Back from the update screen cannot return to activation.
            finish();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared every time the screen returns to the foreground, so a verification from an
        // earlier visit does not carry over.
        SessionData.nationalCodeIsVerifiedInPaymentActivation = false;
    }

    protected void getContent() {
        try {
            Bundle extras = this.getIntent().getExtras();
            // Shows a one-off info toast when the caller passed an "infoMessage" extra.
            if (extras != null && extras.containsKey("infoMessage")) {
                String message = (String) extras.get("infoMessage");
                extras.remove("infoMessage");
                ToastUtil.showToast(this, Toast.LENGTH_LONG, message, ToastUtil.ToastType.Info);
            }

        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }
    }

    protected void setUpdateListener(CheckForUpdateResponseEntity checkForUpdateResponse) {

        // The dialog is posted to the UI thread.
        runOnUiThread(() -> {
            try {
                showUpdateAlertDialog(new IAlertDialogCallBack<String>() {

                    @Override
                    public void onCancel() {
                        // Cancel continues the activation request without updating; a plain
                        // dismiss only resets the flag.
                        SessionData.setCardPaymentRulesIsShown(false);
                        handleOkInternal();
                    }

                    @Override
                    public void onDismiss() {
                        SessionData.setCardPaymentRulesIsShown(false);
                    }

                    @Override
                    public void onAccept(String value) {


                        try {
                            // The download starts only with a network; either way the flag is
                            // reset and, for a non-forced update, the activation request still
                            // goes ahead.
                            if (Util.isNetworkAvailable(CardActivationCodeRequestActivity.this)) {
                                updateManager.downloadByThinDownloader(checkForUpdateResponse);
                            } else
                                ToastUtil.showToast(CardActivationCodeRequestActivity.this, Toast.LENGTH_SHORT,
                                        getString(R.string.alert_Internet1), ToastUtil.ToastType.Fail);

                            SessionData.setCardPaymentRulesIsShown(false);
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


    private void initialPermission() {
        boolean isFirstTimeRequestPermission;
        isFirstTimeRequestPermission = PreferenceUtil.getBooleanValue("isNotFirstTimeRequestPermissionCardServices");
        if (isFirstTimeRequestPermission)
            PreferenceUtil.setBooleanValue("isNotFirstTimeRequestPermissionCardServices", true);

        initialLauncher();
    }

    private void initialLauncher() {
        try {
            // Granted restarts the OK flow; denied records that the permission was asked, so later
            // attempts open the settings dialog instead.
            launcherSMS = startPermissionRequest(new FragmentPermissionInterface() {
                @Override
                public void granted() {
                    handleOk();
                }

                @Override
                public void denied() {
                    PreferenceUtil.setBooleanValue("isNotFirstTimeRequestPermissionCardServices", true);
                }
            });

        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :initialLauncher", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    private void checkPermissionGranted() {
        try {
            // Granted goes straight to sending; no rationale plus an earlier request means the
            // system will no longer show its prompt, so the settings dialog opens; otherwise the
            // system prompt is launched.
            if (hasSMSPermissionsGranted()) {
                handleOkInternal();
            } else {
                boolean shouldShowRequestPermissionRationale =
                        ActivityCompat.shouldShowRequestPermissionRationale(this, receiveSMSPermission);
                if (!shouldShowRequestPermissionRationale && PreferenceUtil.getBooleanValue("isNotFirstTimeRequestPermissionCardServices"))
                    openDialogGotoSettingApp();
                else
                    launcherSMS.launch(receiveSMSPermission);
            }
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :checkPermissionGranted", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    private boolean hasSMSPermissionsGranted() {
        return ContextCompat.checkSelfPermission(this, receiveSMSPermission) == PackageManager.PERMISSION_GRANTED;
    }

    private ActivityResultLauncher<String> startPermissionRequest(final FragmentPermissionInterface listener) {
        // AndroidX requires registerForActivityResult to be called before the activity reaches
        // STARTED, so this must run during setup, not from a click.
        return registerForActivityResult(new ActivityResultContracts.RequestPermission(), (isGranted -> {
            try {
                if (isGranted) {
                    listener.granted();
                } else {
                    listener.denied();
                }
            } catch (Exception e) {
                Log.e(getClass().getSimpleName() + " :startPermissionRequest", e.getClass().getName() + ": " + e.getMessage());
            }
        }));
    }

    private void openDialogGotoSettingApp() {
        try {
            // The positive button opens this app's details in system settings; Cancel only closes
            // the dialog.
            Util.createAlertDialogBuilder(this)
                    .setTitle(getString(R.string.alert_Alert))
                    .setMessage(getString(R.string.message_after_permission_sms_deny))
                    .setPositiveButton(getString(R.string.setting_Setting),
                            (dialogInterface, i) -> Utils.INSTANCE.gotoDetailApplication(this))
                    .setNegativeButton(getString(R.string.cmd_Cancel), null).show();
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :openDialogGotoSettingApp", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    private boolean isGooglePlayServicesAvailable() {
        return PlayServicesUtil.INSTANCE.isGooglePlayServicesAvailable(this, 20);
    }
}
