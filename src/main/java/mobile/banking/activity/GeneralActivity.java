package mobile.banking.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import mob.banking.android.R;

import mobile.banking.dialog.MessageBox;
import mobile.banking.interfaces.IAlertDialogCallBack;
import mobile.banking.rest.entity.CheckForUpdateResponseEntity;
import mobile.banking.session.SessionData;
import mobile.banking.util.AndroidUtil;
import mobile.banking.util.Log;
import mobile.banking.util.Util;

/**
 * Base of the app's screens. onCreate runs the session check, then initForm (views) and setupForm
 * (listeners and values). The OK button, when the screen has one (or a view tagged "ok"), runs checkPolicy and then
 * handleOk.
 */
public abstract class GeneralActivity extends AppCompatActivity implements View.OnClickListener, mobile.banking.interfaces.ActivityResultObservable {

    /**
     * The screen most recently created or resumed (ComposeActivity sets it too). Utilities and
     * dialogs use it as their context.
     */
    public static Activity lastActivity;

    protected Button okButton;
    protected boolean checkForUpdate = true;
    protected MessageBox messageBoxUpdate;
    protected Dialog progressDialog;
    private int permissionRequestCode;
    private Runnable onPermissionGranted;
    private Runnable onPermissionDenied;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lastActivity = this;
        if (isContentProtectedOnAppSwitching())
            getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_SECURE);
        try {
            // A screen that needs a session is left for the start screen when none is open.
            checkSession();
            if (isFinishing())
                return;
            initForm();
            setupForm();
            registerBroadcast();
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :onCreate", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        lastActivity = this;
        if (checkExpiration() && SessionData.isSessionExpired()) {
            startFirstActivity(true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        SessionData.touch();
    }

    protected abstract String getActivityTitle();

    protected void initForm() {
    }

    protected void setupForm() {
        if (backImageView == null)
            backImageView = findViewById(R.id.backImageView);
        if (backImageView != null && getBackImage() != 0)
            backImageView.setImageResource(getBackImage());
        if (backImageView != null)
            backImageView.setOnClickListener(closeOnClickListener);
        String title = getActivityTitle();
        if (title != null) {
            setTitle(title);
        }
        if (hasOkCommand() && okButton != null) {
            okButton.setOnClickListener(this);
        }
    }

    protected boolean hasOkCommand() {
        return true;
    }

    protected boolean checkSessionNull() {
        return true;
    }

    protected boolean checkExpiration() {
        return true;
    }

    /**
     * Returns the message that stops the OK command, or null when the form may go on.
     */
    protected String checkPolicy() {
        return null;
    }

    protected void handleOk() {
    }

    @Override
    public void onClick(View v) {
        if (v != null && (v == okButton || "ok".equals(v.getTag()))) {
            String message = checkPolicy();
            if (message == null || message.length() == 0) {
                doFinal();
            } else {
                showError(message);
            }
        }
    }

    protected MessageBox.Builder createAlertDialogBuilder() {
        return new MessageBox.Builder(this);
    }

    protected void showError(String message) {
        createAlertDialogBuilder()
                .setTitle(R.string.error)
                .setMessage(message)
                .setNeutralButton(R.string.cmd_Ok, null)
                .setCancelable(true)
                .show();
    }

    /**
     * Offers the update in checkForUpdateResponse: OK calls onAccept with its link, the other
     * button onCancel; closing the box calls onDismiss.
     */
    protected void showUpdateAlertDialog(IAlertDialogCallBack<String> callBack, CheckForUpdateResponseEntity checkForUpdateResponse) {
        String message = checkForUpdateResponse.getUpdateInfo().getUpdateMessage();
        messageBoxUpdate = createAlertDialogBuilder()
                .setTitle(R.string.appUpdate2)
                .setMessage(message != null ? message : "")
                .setPositiveButton(R.string.appUpdate2, (dialog, which) -> callBack.onAccept(checkForUpdateResponse.getUpdateInfo().getUpdateLink()))
                .setNegativeButton(R.string.cmd_Cancel, (dialog, which) -> callBack.onCancel())
                .setOnDismissListener(dialog -> callBack.onDismiss())
                .setCancelable(false)
                .show();
        dismissOtherDialogsAfterShowUpdateDialog();
    }

    protected void dismissDialog(boolean isFinishing) {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    /**
     * Asks PermissionActivity for the permission of the code (1302 camera, 1303 SMS, 1304 phone,
     * 1307 storage); onGranted runs when it is granted, onDenied (may be null) when it is not.
     */
    public void startPermissionActivity(int permissionCode, Runnable onGranted, Runnable onDenied) {
        permissionRequestCode = permissionCode;
        onPermissionGranted = onGranted;
        onPermissionDenied = onDenied;
        Intent intent = new Intent(this, PermissionActivity.class);
        intent.putExtra("permission_key", permissionCode);
        startActivityForResult(intent, permissionCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (mobile.banking.interfaces.IActivityResultObserver observer : new java.util.ArrayList<>(activityResultObservers))
            observer.onActivityResult(requestCode, resultCode, data);
        if (requestCode == permissionRequestCode && (onPermissionGranted != null || onPermissionDenied != null)) {
            Runnable action = resultCode == RESULT_OK ? onPermissionGranted : onPermissionDenied;
            onPermissionGranted = null;
            onPermissionDenied = null;
            if (action != null)
                action.run();
        }
    }

    protected MessageBox messageBox;

    /**
     * The server's message, or the generic server error when it has none.
     */
    protected String getErrorResponseMessage(String failureMessage) {
        return Util.hasValidValue(failureMessage) ? failureMessage : getString(R.string.server_error);
    }

    /**
     * The title view of screens whose layout has one; null where the window's title is used.
     */
    protected android.widget.TextView titleTextView;

    /**
     * Runs once the form passed checkPolicy; screens that must confirm first (e.g. with the
     * fingerprint) override it and call it again afterwards.
     */
    protected void doFinal() {
        handleOk();
    }

    /**
     * Screens showing secrets return true: their window is kept out of screenshots and the
     * recent-apps preview.
     */
    protected boolean isContentProtectedOnAppSwitching() {
        return false;
    }

    /**
     * A message box; finish closes the screen when the box's button is pressed.
     */
    protected void showMessage(String title, String message, boolean cancelable, boolean finish) {
        createAlertDialogBuilder()
                .setTitle(title)
                .setMessage(message)
                .setNeutralButton(R.string.cmd_Ok, finish ? (dialog, which) -> finish() : null)
                .setCancelable(cancelable)
                .show();
    }

    protected void showError(String message, boolean cancelable, boolean finish) {
        createAlertDialogBuilder()
                .setTitle(R.string.error)
                .setMessage(message)
                .setNeutralButton(R.string.cmd_Ok, finish ? (dialog, which) -> finish() : null)
                .setCancelable(cancelable)
                .show();
    }

    /**
     * Ends the session and its screens and opens the start screen, telling it why when
     * setExitMessage is set.
     */
    protected void startFirstActivity(boolean setExitMessage) {
        try {
            Intent intent = Util.getStartActivity(this);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("exitMessage", setExitMessage ? getString(R.string.session_Expired) : "");
            Util.Logout();
            finish();
            startActivity(intent);
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :startFirstActivity", e.getMessage());
        }
    }

    /**
     * Focuses the view and opens the soft keyboard on it.
     */
    protected void showSoftKeyboard(View view) {
        AndroidUtil.showSoftKeyboard(view, this);
    }

    protected void showError(int messageId) {
        showError(getString(messageId));
    }

    /**
     * The close button of screens whose layout has one (R.id.backImageView), and what it does.
     */
    protected android.widget.ImageView backImageView;

    /**
     * The image of the close button, or 0 for the layout's own.
     */
    protected int getBackImage() {
        return 0;
    }
    protected View.OnClickListener closeOnClickListener = v -> doActionAfterCloseCommand();

    protected void doActionAfterCloseCommand() {
        finish();
    }

    /**
     * The local broadcasts this screen listens to while it lives (filterBroadcastAction adds them);
     * each one received goes to onReceiveBroadcast.
     */
    protected android.content.IntentFilter intentFilter;
    private android.content.BroadcastReceiver broadcastReceiver;

    protected void filterBroadcastAction() throws Exception {
    }

    protected void onReceiveBroadcast(Intent intent) {
    }

    private void registerBroadcast() throws Exception {
        intentFilter = new android.content.IntentFilter();
        filterBroadcastAction();
        if (intentFilter.countActions() == 0)
            return;
        broadcastReceiver = new android.content.BroadcastReceiver() {
            @Override
            public void onReceive(android.content.Context context, Intent intent) {
                onReceiveBroadcast(intent);
            }
        };
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        if (broadcastReceiver != null)
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    /**
     * The text of the progress dialog shown while the screen's request is on its way.
     */
    protected String getProgressDialogMessage() {
        return getString(R.string.waitMessage);
    }

    /**
     * Leaves for the start screen when this screen needs a session (checkSessionNull) and none is
     * open; onCreate asks it before the form is built.
     */
    protected void checkSession() {
        if (checkSessionNull() && SessionData.sessionKey == null)
            startFirstActivity(true);
    }

    protected void showMessage(String title, String message) {
        showMessage(title, message, true, false);
    }

    /**
     * Tells the user why a bank service failed, by its error code: 12164 means there is no
     * connection; any other code is the server's refusal.
     */
    protected void handleErrorCode(int errorCode) {
        handleErrorCode(String.valueOf(errorCode));
    }

    protected void handleErrorCode(String errorCode) {
        showError(getString("12164".equals(errorCode) ? R.string.alert_Internet1 : R.string.server_error));
    }

    protected void showMessage(String title, String message, boolean cancelable) {
        showMessage(title, message, cancelable, false);
    }

    /**
     * Runs once the update box is shown: the screen's other dialogs give way to it.
     */
    protected void dismissOtherDialogsAfterShowUpdateDialog() {
        dismissDialog(false);
    }

    /**
     * Whether this screen checks for an update of the app itself.
     */
    protected boolean isAllowedToCheckForUpdate() {
        return false;
    }

    /**
     * The receiver is kept while the screen is paused; a screen may unregister it earlier.
     */
    protected void unregisterBroadcastReceiverOnPause() {
    }

    protected void unregisterBroadcastReceiverOnDestroy() {
        if (broadcastReceiver != null)
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        broadcastReceiver = null;
    }

    /**
     * Copies the form's fields into the object the OK command saves or sends.
     */
    protected void setupController() {
    }

    /**
     * A message box with one button named buttonText, which runs onClick (when given); the box
     * closes on it unless dismissOnClick is false, and the screen too with finish. With
     * cancelOnTouchOutside a tap beside the box closes it.
     */
    protected void showMessage(String title, String message, boolean cancelable, boolean dismissOnClick,
                               boolean finish, boolean cancelOnTouchOutside, String buttonText, Runnable onClick) {
        mobile.banking.dialog.MessageBox.Builder builder = new mobile.banking.dialog.MessageBox.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setStayOpenOnClickPositive(!dismissOnClick)
                .setPositiveButton(buttonText, (dialog, which) -> {
                    if (onClick != null)
                        onClick.run();
                    if (finish)
                        finish();
                });
        builder.create(cancelOnTouchOutside);
        builder.show();
    }

    /**
     * The views (date, IBAN pickers...) that take the results of the activities they start.
     */
    private final java.util.List<mobile.banking.interfaces.IActivityResultObserver> activityResultObservers = new java.util.ArrayList<>();

    @Override
    public void addObserver(mobile.banking.interfaces.IActivityResultObserver observer) {
        if (!activityResultObservers.contains(observer))
            activityResultObservers.add(observer);
    }

    @Override
    public void removeObserver(mobile.banking.interfaces.IActivityResultObserver observer) {
        activityResultObservers.remove(observer);
    }
}
