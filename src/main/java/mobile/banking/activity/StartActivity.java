/*
 * Runs the app's launch sequence: splash screen and cache cleanup, then pre-login data fetches,
 * the notification permission request, an update check, and finally device-security checks that
 * choose between warning screens and login. setupForm creates the view model before
 * loadPrimitiveData and askNotificationPermission run, because the config fetch and the update
 * check both need it. Each branch of the permission request ends in
 * afterNotificationPermissionRequested, which starts the update check. Most outcomes of that check
 * continue to handleNormalLaunch, while a forced update opens ForceUpdateActivity and closes this
 * screen. handleNormalLaunch combines root, USB debugging and PIN state into a DeviceSecureState
 * and starts either a warning activity or startLoginActivity.
 */
package mobile.banking.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.core.splashscreen.SplashScreen;
import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.messaging.FirebaseMessaging;

import dagger.hilt.android.AndroidEntryPoint;
import mob.banking.android.R;
import mob.banking.lib.Config;

import mobile.banking.entity.FingerprintSetting;
import mobile.banking.entity.Setting;
import mobile.banking.entity.manager.EntityManager;
import mobile.banking.enums.DeviceSecureState;
import mobile.banking.enums.SiteType;
import mobile.banking.firebase.MbankingFirebaseInstanceIDService;
import mobile.banking.interfaces.IAlertDialogCallBack;
import mobile.banking.manager.RouteManager;
import mobile.banking.manager.UpdateManager;
import mobile.banking.rest.CallService;
import mobile.banking.rest.entity.CheckForUpdateResponseEntity;
import mobile.banking.security.SecureEnvironment;
import mobile.banking.session.SessionData;
import mobile.banking.util.AndroidUtil;
import mobile.banking.util.GeneralLoginRulesUtil;
import mobile.banking.util.GetSystemConfigUtil;
import mobile.banking.util.Log;
import mobile.banking.util.MapUtil;
import mobile.banking.util.MergingBanksUtil;
import mobile.banking.util.PreferenceUtil;
import mobile.banking.util.PrivacyRulesUtil;
import mobile.banking.util.Resource;
import mobile.banking.util.RootUtil;
import mobile.banking.util.SecurityUtil;
import mobile.banking.util.SyncUtil;
import mobile.banking.util.ToastUtil;
import mobile.banking.util.Util;
import mobile.banking.viewmodel.PreLoginViewModel;

@AndroidEntryPoint(GeneralActivity.class)
public class StartActivity extends Hilt_StartActivity {
    private UpdateManager updateManager;
    private PreLoginViewModel preLoginViewModel;
    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity is started. The launch continues whether or not permission is granted; a denial
     * only adds an info toast.
     */
    private final ActivityResultLauncher<String> requestNotificationPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
                afterNotificationPermissionRequested();

                if (!isGranted) {
                    ToastUtil.showToast(StartActivity.this, Toast.LENGTH_LONG, getString(R.string.message_on_notification_denied), ToastUtil.ToastType.Info);
                }
            });

    @Override
    protected boolean checkSessionNull() {
        // The start screen opts out of the base class's session-null check.
        return false;
    }

    @Override
    protected String getActivityTitle() {
        return null;
    }

    @Override
    protected void initForm() {
        super.initForm();
        Log.i("Flags", getIntent().getFlags());
        Log.i("Action", getIntent().getAction());
        setContentView(R.layout.activity_start);
        TextView versionNumber = findViewById(R.id.version_number);
        // The version label is filled from AndroidUtil.getAppVersion through the version_number
        // format string.
        versionNumber.setText(getString(R.string.version_number, AndroidUtil.getAppVersion()));

        MergingBanksUtil.setupMergingModels(lastActivity);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        try {
            // installSplashScreen is called before super.onCreate, as the AndroidX splash screen
            // API requires.
            SplashScreen.installSplashScreen(this);

            super.onCreate(savedInstanceState);

            // delete html during starting
            Util.deleteHTMLFromCache(StartActivity.this);
            // When the launcher starts this activity with the MAIN action on top of an existing
            // task, where it is not the task root, it calls finish rather than running the launch
            // sequence again over that task.
            if (!isTaskRoot() && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER) && getIntent().getAction() != null && getIntent().getAction().equals(Intent.ACTION_MAIN)) {
                finish();
            }
        } catch (Exception e) {
            // Any failure here, including one in super.onCreate, is only logged.
            Log.e(getClass().getSimpleName() + " :onCreate", e.getClass().getName() + ": " + e.getMessage());
        }
    }


    /**
     * Picks the root policy from Config.ROOT_CONFIG_STATE. The switch has no default branch, so
     * any other value starts no activity.
     */
    private void handleNormalLaunch() {
        boolean isDeviceRooted = isDeviceRooted();
        switch (Config.ROOT_CONFIG_STATE) {
            case DenyRootedDevice:
                denyRootedDeviceOrStartActivity(isDeviceRooted);
                break;
            case AlertRootedDevice:
                alertRootedDeviceOrStartActivity(isDeviceRooted);
                break;
        }
    }

    /**
     * A failing root check is logged and treated as not rooted.
     */
    private boolean isDeviceRooted() {
        boolean isDeviceRooted = false;
        try {
            isDeviceRooted = RootUtil.isDeviceRooted();
        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }
        return isDeviceRooted;
    }

    /**
     * Alert policy: a rooted device still passes when the user accepted the root alert earlier,
     * stored under the rootAlertAccepted preference. For example, rooted and accepted gives true,
     * so only the USB debugging and PIN result can stop login; rooted and not accepted gives
     * false.
     */
    private void alertRootedDeviceOrStartActivity(boolean isDeviceRooted) {
        boolean isUserAcceptRootState = PreferenceUtil.getBooleanValue("rootAlertAccepted");
        boolean isRootedAcceptableAndPassed = isRootPassed(isDeviceRooted, isUserAcceptRootState);
        boolean isUSBDebuggerAndPinPassed = SecureEnvironment.INSTANCE.isUsbDebuggerAndPinPassed(lastActivity);
        DeviceSecureState deviceSecureState = SecureEnvironment.INSTANCE.getSecureState(isRootedAcceptableAndPassed, isUSBDebuggerAndPinPassed);
        startAssociatedActivityByAcceptedState(deviceSecureState);
    }

    /**
     * Rooted goes to AlertRootActivity and UnlockedAndUSBDebuggerEnabled goes to
     * AlertUsbDebuggerAndPinActivity; any other state starts login. This activity is not finished
     * on any of these paths.
     */
    private void startAssociatedActivityByAcceptedState(DeviceSecureState deviceSecureState) {
        switch (deviceSecureState) {
            case Rooted:
                startActivity(new Intent(StartActivity.this, AlertRootActivity.class));
                break;
            case UnlockedAndUSBDebuggerEnabled:
                startActivity(new Intent(StartActivity.this, AlertUsbDebuggerAndPinActivity.class));
                break;
            default:
                startLoginActivity();
                break;
        }
    }

    /**
     * Starts login when the root check passed, otherwise the root alert screen.
     */
    private void startLoginOrRootAlertActivity(boolean isRootPassed) {
        if (isRootPassed) {
            startLoginActivity();
        } else {
            startActivity(new Intent(StartActivity.this, AlertRootActivity.class));
        }
    }

    /**
     * Deny policy: a rooted device goes straight to DenyRootedDeviceActivity. Otherwise the USB
     * debugging and PIN check decides.
     */
    private void denyRootedDeviceOrStartActivity(boolean isDeviceRooted) {
        if (!isDeviceRooted) {
            startAlertUSBDebuggerAndPinActivityOrLoginActivity();
        } else {
            startActivity(new Intent(StartActivity.this, DenyRootedDeviceActivity.class));
        }
    }

    private void startAlertUSBDebuggerAndPinActivityOrLoginActivity() {
        boolean isUSBDebuggerAndPinPassed = SecureEnvironment.INSTANCE.isUsbDebuggerAndPinPassed(lastActivity);
        // Uses the one-argument getSecureState, because the caller has already ruled out root.
        DeviceSecureState deviceSecureState = SecureEnvironment.INSTANCE.getSecureState(isUSBDebuggerAndPinPassed);
        startAssociatedActivityByAcceptedState(deviceSecureState);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    /**
     * Prepares local stores before routing. A loaded setting raises the allow-fetch-source-cards
     * value from 0 to 1 and persists the setting store. When no setting loads, both temp report
     * stores are deleted instead. A loaded fingerprint setting is also persisted.
     */
    private void startLoginActivity() {
        SecurityUtil.checkForDebugger(this);

        if (EntityManager.getInstance().getSettingManager().loadSetting("")) {
            if (SyncUtil.getAllowFetchSourceCards() == 0)
                SyncUtil.setAllowFetchSourceCards(1);
            setupSettingRecordStore();
        } else {
            EntityManager.getInstance().getTempReportManager().delRecStore();
            EntityManager.getInstance().getCardTempReportManager().delRecStore();
        }

        if (EntityManager.getInstance().getFingerprintManager().loadSetting(false))
            setupFingerprintSettingRecordStore();

        try {
            PreferenceUtil.getIntValue("current_service", 1);
            // Login starts only when the app signature check passes; otherwise this method returns
            // without starting any activity.
            if (SecurityUtil.checkAppSignature(this)) {
                Intent intent = RouteManager.INSTANCE.LoginRouterManager(StartActivity.this, RouteManager.AppUserType.BankUser);
                // Called before startActivity so the exit message and flags are on the intent when
                // it launches.
                setExitMessage(intent);
                startActivity(intent);
            }
        } catch (Exception e) {
            Log.e(null, e.getMessage());
        }
    }


    /**
     * Copies an exitMessage extra from the incoming intent onto the login intent. setFlags
     * replaces any flags the router set, leaving FLAG_ACTIVITY_CLEAR_TOP alone, and the inherited
     * checkForUpdate flag is cleared.
     */
    private void setExitMessage(Intent intent) {
        Intent intentStart = getIntent();
        if (intentStart != null) {
            Bundle bundle = intentStart.getExtras();
            if (bundle != null) {
                if (bundle.containsKey("exitMessage")) {
                    intent.putExtra("exitMessage", bundle.getString("exitMessage"));
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    checkForUpdate = false;
                }
            }
        }
    }

    /**
     * Fetches the Firebase Messaging token asynchronously. A failed task is logged as a warning
     * and dropped; a successful token is passed to
     * MbankingFirebaseInstanceIDService.saveRegistrationTokenToSendToServer.
     */
    private void registerPushId() {
        try {
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
                try {
                    if (task == null)
                        return;

                    if (!task.isSuccessful()) {
                        Log.w("FireBaseToken", "Fetching FCM registration token failed", task.getException());
                        return;
                    }

                    // Get new FCM registration token
                    String token = task.getResult();

                    MbankingFirebaseInstanceIDService.saveRegistrationTokenToSendToServer(token);
                } catch (Exception e) {
                    Log.e(null, e.getMessage(), e);
                }
            });
        } catch (Exception x) {
            Log.e("registerPushId", "retrieve token successful : " + x.getMessage());
        }
    }

    /**
     * Persists the setting with false, then calls getNextTransactionId. Failures are logged at
     * verbose level and do not stop login.
     */
    private void setupSettingRecordStore() {
        try {
            Setting.persist(false);
            EntityManager.getInstance().getSettingManager().getNextTransactionId();
        } catch (Exception e) {
            Log.v("", "setupSettingRecordStore", e);
        }
    }

    private void setupFingerprintSettingRecordStore() {
        try {
            FingerprintSetting.persist(false);
        } catch (Exception e) {
            Log.v("", "setupFingerprintSettingRecordStore", e);
        }
    }

    @Override
    protected void setupForm() {
        super.setupForm();
        // The view model must exist before loadPrimitiveData and askNotificationPermission run,
        // because the config fetch and the update check both use it.
        preLoginViewModel = new ViewModelProvider(this).get(PreLoginViewModel.class);
        loadPrimitiveData();
        askNotificationPermission();
    }

    /**
     * Fires the pre-login requests. getPreLoginConfig sits outside the try and guards itself. The
     * remaining calls share one try, so an exception in one skips every call after it.
     */
    private void loadPrimitiveData() {
        getPreLoginConfig();
        try {
            MapUtil.syncBranchesFromServer(StartActivity.this, SiteType.Branch);

            //get html message list
            CallService.getHTMLWithKeyValue("invalid_pin_message");

            //get html bill message list
            CallService.getBillHTMLWithKeyValue();

            //load general login rules
            GeneralLoginRulesUtil.getGeneralLoginRules();

            //load privacy rules
            PrivacyRulesUtil.getPrivacyRulesUtil();

            //get maximum loan amount
            new GetSystemConfigUtil(null).getMaxALoanAmount();

        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }
    }

    private void afterNotificationPermissionRequested() {
        try {
            updateManager = UpdateManager.getInstance(getApplicationContext());
            checkForUpdate();
        } catch (Exception x) {
            Log.e(null, x.getMessage(), x);
        }
    }

    /**
     * Without network the user gets a toast and the launch goes ahead without checking. Otherwise
     * the response decides: an update needed goes to updateHandler, no update or ERROR goes to
     * handleNormalLaunch, and SUCCESS with null data or any other status does nothing.
     */
    protected void checkForUpdate() {
        try {
            if (!Util.isNetworkAvailable(this)) {
                ToastUtil.showToast(getApplication(), Toast.LENGTH_LONG, getString(R.string.alert_Internet1), ToastUtil.ToastType.Fail);
                handleNormalLaunch();
                return;
            }
            checkForUpdate = false;
            preLoginViewModel.requestCheckForUpdate("checking");
            preLoginViewModel.getCheckForUpdateResponse().observe(this, result -> {
                switch (result.status) {
                    case SUCCESS:
                        // check response body
                        if (result.data != null) {
                            // The response is stored on the shared UpdateManager instance before
                            // branching.
                            updateManager.checkForUpdateResponse = result.data;
                            boolean canUpdate = result.data.getUpdateInfo().getUpdateNeeded();
                            if (canUpdate) {
                                updateHandler(result.data);
                            } else {
                                handleNormalLaunch();
                            }
                        }
                        break;
                    case ERROR:
                        handleNormalLaunch();
                        break;
                }
            });
        } catch (Exception e) {
            // An exception still falls back to the normal launch, so startup continues without the
            // check.
            handleNormalLaunch();
            Log.e(null, e.getMessage(), e);
        }

    }


    /**
     * Requests the pre-login server config. Only ERROR results are acted on, and only by logging
     * them.
     */
    private void getPreLoginConfig() {
        try {
            preLoginViewModel.getPreLoginConfig();
            preLoginViewModel.getServerConfigResponse().observe(this, result -> {
                if (result.status == Resource.Status.ERROR) {
                    Log.e(getClass().getSimpleName(), result.message);
                }
            });
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(), e.getMessage());
        }
    }

    /**
     * A forced update opens ForceUpdateActivity with the response as the ANDROID_UPDATE extra and
     * finishes this screen, so no login path runs. Otherwise, if updateManager already has a
     * download keyed by the update link, the launch continues without asking again; if not, the
     * user is asked.
     */
    protected void updateHandler(CheckForUpdateResponseEntity checkForUpdateResponse) {
        try {
            if (checkForUpdateResponse.getUpdateInfo().getForceUpdate()) {
                Intent intent = new Intent(StartActivity.this, ForceUpdateActivity.class);
                intent.putExtra("ANDROID_UPDATE", checkForUpdateResponse);
                startActivity(intent);
                finish();
            } else {
                if (updateManager.getDownloads().containsKey(checkForUpdateResponse.getUpdateInfo().getUpdateLink())) {
                    handleNormalLaunch();
                } else {
                    setUpdateListener(checkForUpdateResponse);
                }
            }
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(), e.getMessage());
        }
    }

    /**
     * Shows the optional-update dialog on the UI thread. Cancel and accept both reset the
     * card-payment-rules flag and continue the launch, while dismiss only resets the flag. On
     * accept, the download starts only when there is network, otherwise a toast is shown. The
     * launch then continues unless the response is marked as a force update.
     */
    protected void setUpdateListener(CheckForUpdateResponseEntity checkForUpdateResponse) {
        runOnUiThread(() -> {
            try {
                showUpdateAlertDialog(new IAlertDialogCallBack<String>() {
                    @Override
                    public void onCancel() {
                        SessionData.setCardPaymentRulesIsShown(false);
                        handleNormalLaunch();
                    }

                    @Override
                    public void onDismiss() {
                        SessionData.setCardPaymentRulesIsShown(false);
                    }

                    @Override
                    public void onAccept(String entity) {
                        try {
                            if (Util.isNetworkAvailable(StartActivity.this)) {
                                updateManager.downloadByThinDownloader(checkForUpdateResponse);
                                checkForUpdate = false;
                            } else {
                                ToastUtil.showToast(getApplicationContext(), Toast.LENGTH_SHORT, getString(R.string.alert_Internet1), ToastUtil.ToastType.Fail);
                            }
                            SessionData.setCardPaymentRulesIsShown(false);
                            if (!checkForUpdateResponse.getUpdateInfo().getForceUpdate()) {
                                handleNormalLaunch();
                            }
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

    /**
     * Drops the update message box reference and resets the card-payment-rules flag each time the
     * screen pauses.
     */
    protected void onPause() {
        super.onPause();
        messageBoxUpdate = null;
        SessionData.setCardPaymentRulesIsShown(false);
    }

    @Override
    protected boolean checkExpiration() {
        // The start screen opts out of the base class's expiration check.
        return false;
    }

    @Override
    protected boolean hasOkCommand() {
        return false;
    }

    /**
     * On API 33 and up, POST_NOTIFICATIONS is requested only when it is neither granted nor due a
     * rationale. In those two cases, on older versions and after any exception, the launch goes
     * straight on to the update check.
     */
    private void askNotificationPermission() {
        try {
            // This is only necessary for API level >= 33 (TIRAMISU)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) ==
                        PackageManager.PERMISSION_GRANTED) {
                    afterNotificationPermissionRequested();
                } else if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                    afterNotificationPermissionRequested();
                } else {
                    // Directly ask for the permission
                    requestNotificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
                }
            } else {
                afterNotificationPermissionRequested();
            }
        } catch (Exception ex) {
            Log.e("askNotificationPermission", ex.getMessage());
            afterNotificationPermissionRequested();
        }
    }

    /**
     * Passes when the device is not rooted or the user accepted the root alert, so only rooted and
     * not accepted fails.
     */
    private boolean isRootPassed(boolean isDeviceRooted, boolean isUserAcceptRootState) {
        return !isDeviceRooted || isUserAcceptRootState;
    }
}
