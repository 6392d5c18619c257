/*
 * The main tabbed home screen shown after login: it builds a TabHost whose tabs each host another
 * activity, protects its window from screenshots and obscured touches, and on creation starts a
 * card list request, the fingerprint activation check and, after post-create, a delayed update
 * check. Tab order decides indices: the other, transaction and services tabs, then the card tab
 * only for general users or non-temporary customers, then the deposit tab. Tab tags are "tab" plus
 * the label, and tab changes and new intents are matched on them. Other activities are reached
 * through the static GeneralActivity.lastActivity, and the static serviceActivity holds the last
 * resumed instance.
 */
package mobile.banking.activity;

import android.Manifest;
import android.app.NotificationManager;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.nex3z.notificationbadge.NotificationBadge;

import javax.crypto.Cipher;

import mob.banking.android.R;

import mobile.banking.dialog.MessageBox;
import mobile.banking.enums.CardListMessagePurpose;
import mobile.banking.finger.AuthenticatedCallback;
import mobile.banking.finger.FingerprintHelper;
import mobile.banking.finger.FingerprintHelperWithoutReferencing;
import mobile.banking.finger.FingerprintUtility;
import mobile.banking.finger.exception.CipherEncryptException;
import mobile.banking.finger.exception.KeyGenerationException;
import mobile.banking.manager.UpdateManager;
import mobile.banking.presentation.card.common.CardUtils;
import mobile.banking.presentation.common.navigation.MobileScreens;
import mobile.banking.request.CardListRequest;
import mobile.banking.request.ReactivationRequest;
import mobile.banking.request.UpdateRequest;
import mobile.banking.rest.CallService;
import mobile.banking.session.SessionData;
import mobile.banking.util.Log;
import mobile.banking.util.MapUtil;
import mobile.banking.util.PersianUtil;
import mobile.banking.util.RootUtil;
import mobile.banking.util.ToastUtil;
import mobile.banking.util.UserUtil;
import mobile.banking.util.Util;

public class ServicesActivity extends TabActivity
        implements View.OnClickListener, TabHost.OnTabChangeListener, View.OnTouchListener, AuthenticatedCallback, Response.Listener<String>, Response.ErrorListener {

    /**
     * Set in onResume to the most recently resumed instance, so other code can reach the tab host
     * statically.
     */
    public static TabActivity serviceActivity;
    protected TabHost tabHost;
    /**
     * The badge view of the first (other) tab, kept from addTab so the update badge can be shown
     * on it later.
     */
    private NotificationBadge otherNotificationBadge;
    private UpdateManager updateManager;
    private static final String TAG = "ServicesActivity";
    private int failedLogin = 0;

    @Override
    protected void onNewIntent(Intent intent) {
        // Tab tags are "tab" plus the label, matching addTab. The intent is forwarded only when
        // GeneralActivity.lastActivity is a ShaparakCardListActivity.
        if (this.tabHost.getCurrentTabTag().equals("tab" + getString(R.string.main_tab_item_card))
                && GeneralActivity.lastActivity instanceof ShaparakCardListActivity) {
            ((ShaparakCardListActivity) GeneralActivity.lastActivity).onNewIntent(intent);
        }
        super.onNewIntent(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // FLAG_SECURE keeps the window content out of screenshots and non-secure displays.
        setSecureFlag();
        super.onCreate(savedInstanceState);
        forceRTLIfSupported();
        setContentView(R.layout.activity_services);
        // Must follow setContentView, since it looks up the content root view.
        setFilterTouchInView();
        updateManager = UpdateManager.getInstance(this);
        // tabHost must be assigned before setTabs and before onNewIntent or onTabChanged read its
        // tags.
        tabHost = getTabHost();
        tabHost.getTabWidget().setDividerDrawable(null);
        // Registered before setTabs, so adding tabs and selecting the first current tab already go
        // through onTabChanged.
        tabHost.setOnTabChangedListener(this);
        // setTabs also assigns otherNotificationBadge, which the update badge check below
        // dereferences.
        setTabs();
        getLoginInformation();
        checkFingerPrint();
        showPopUpPaymentRuleToPaymentUser();
        CallService.getKeyValue("SUPPORTED_BANKS");
        // Only non-general users request their card list here.
        if(!Util.isGeneralUserLoggedIn()){
            SessionData.isTempCustomer();
            // The customer's own cards, which the card tab and the card statement tile read from
            // the session.
            new CardListRequest(CardListMessagePurpose.Default).fire();
        }
        // The null check is required because the badge check reads getUpdateInfo() from this
        // response.
        if (updateManager.checkForUpdateResponse != null)
            showUpdateNotificationBadgeIfNeeded();
    }

    public void getLoginInformation() {
    }


    private void updateOtherBadge(long loginInfoCount) {
        try {
            if (loginInfoCount > 0) {
                this.otherNotificationBadge.setVisibility(View.VISIBLE);
                otherNotificationBadge.setForegroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorAccept)));
            } else {
                this.otherNotificationBadge.setVisibility(View.GONE);
                if (updateManager.checkForUpdateResponse != null)
                    showUpdateNotificationBadgeIfNeeded();
            }
            if (this.tabHost.getCurrentTabTag().equals("tab" + getString(R.string.main_tab_item_other))) {
                ((SettingListActivity) SettingListActivity.lastActivity).refreshList();
            }
        } catch (Exception x) {
            Log.e(TAG, x.getMessage());
        }
    }

    private void setTabs() {
        try {
            // The first added tab is index 0, the one whose touch listener is set below.
            this.otherNotificationBadge = this.addTab(getString(R.string.main_tab_item_other), R.drawable.tab_item_other, SettingListActivity.class, 0);

            this.addTab(getString(R.string.main_tab_item_transaction), R.drawable.tab_item_report, ReportMainActivity.class, 0);

            this.addTab(getString(R.string.main_tab_item_services), R.drawable.tab_item_top, TopServicesActivity.class, 0);

            // True for every general user and for any other user who is not a temporary customer,
            // so only temporary customers lose the card tab.
            if (Util.isGeneralUserLoggedIn()||(!Util.isGeneralUserLoggedIn() && !SessionData.isTempCustomer())) {
                // Customers with a second-generation card list get ShaparakCardListActivity, which
                // onNewIntent forwards intents to; the rest get CardListNewActivity.
                if (CardUtils.INSTANCE.hasGen2CardList()) {
                    this.addTab(getString(R.string.main_tab_item_card), R.drawable.tab_item_card, ShaparakCardListActivity.class, 0);
                } else {
                    this.addTab(getString(R.string.main_tab_item_card), R.drawable.tab_item_card, CardListNewActivity.class, 0);
                }
            } else {
                SessionData.isTempCustomer();
            }
            // This lands at index 4 when the card tab was added and at index 3 otherwise.
            this.addTab(getString(R.string.main_tab_item_dispose), R.drawable.tab_item_deposite, DepositListActivity2.class, 0);

            // Only tab 0 gets this listener; it reacts to any touch event on that tab's indicator.
            this.tabHost.getTabWidget().getChildAt(0).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    try {
                        // The session flag is cleared before starting the activity, so the login
                        // information list opens once per forced request instead of on every
                        // touch.
                        if (SessionData.isForceShowLoginInformationListActivity()) {
                            otherNotificationBadge.setText(PersianUtil.convertToPersianNumber(""));
                            SessionData.setForceShowLoginInformationListActivity(false);
                            Intent intent = new Intent(ServicesActivity.this, LoginInformationListActivity.class);
                            startActivity(intent);
                        }
                    } catch (Exception x) {
                        Log.e(null, x.getMessage(), x);
                    }
                    // Returning false leaves the event unconsumed, so the tab is still selected
                    // normally.
                    return false;
                }
            });

            // the tab at index 4 is shown inactive for general users
            if (Util.isGeneralUserLoggedIn()) {
                // This activity's onTouch consumes every event on the tab, so it can never be
                // selected and a tap only shows a toast.
                tabHost.getTabWidget().getChildAt(4).setOnTouchListener(this);
                final TextView title = tabHost.getTabWidget().getChildTabViewAt(4).findViewById(R.id.title);
                final ImageView icon = tabHost.getTabWidget().getChildTabViewAt(4).findViewById(R.id.icon);
                title.setAlpha((float) 0.3);
                icon.setAlpha((float) 0.2);

                // For general users the card tab is present, so index 3 opens the card list
                // instead of the disabled deposit tab.
                setCurrentTab(3);
            }
            else if (SessionData.isTempCustomer()){
                // A temporary customer has no card tab, so index 3 is the deposit tab.
                setCurrentTab(3);
            } else {
                // Here the card tab exists, so index 4 is the deposit tab.
                setCurrentTab(4);
            }
        } catch (Exception e) {
            // Tabs added before an exception stay in place; the failure is only logged.
            Log.e(getClass().getSimpleName() + " :setTabs", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    protected void setCurrentTab(int position) {
        tabHost.setCurrentTab(position);
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Runs once from onCreate and decides whether to send the user to first-time fingerprint
     * activation or to re-activate an existing fingerprint whose key is no longer usable.
     */
    private void checkFingerPrint() {
        try {
            Log.d(null, "checkFingerPrint()");
            // fingerprint not supported on this device
            if (RootUtil.isDeviceRooted() ||
                    !FingerprintHelper.isRSASupportedByHardware() ||
                    !FingerprintHelper.isHardwareDetected(this) ||
                    !FingerprintHelper.hasEnrolledFingerprints(this) ||
                    !FingerprintHelper.isKeyguardSecure(this)) {
                return;
            }
            // The same eligibility rule as the card tab: temporary non-general customers are never
            // offered fingerprint login.
            if (Util.isGeneralUserLoggedIn() || (!Util.isGeneralUserLoggedIn() && !SessionData.isTempCustomer())) {
                // ok
            } else
                return;

            SharedPreferences ownPreferences =
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

            // Mobile-bank users and payment users keep separate preference keys, so each kind of
            // user sees the first-activation screen at most once per installation.
            if (UserUtil.isFirstMBankUser()) {

                // After the first prompt, a new key is generated only when the session reports an
                // expired key or an earlier decrypt or listening failure, or when a new finger has
                // been enrolled.
                if (ownPreferences.getBoolean("KEY_FINGER_FIRST_ACTIVATION_CALLED", false)) {
                    if (FingerprintHelperWithoutReferencing.isFingerprintActivated(Util.isGeneralUserLoggedIn()) && FingerprintHelper.hasEnrolledFingerprints(this)) {

                        if (SessionData.isFingerprintKeyExpired || FingerprintHelper.isNewFingerEnrolled(Util.isGeneralUserLoggedIn())
                                || SessionData.isExceptionArisedOnDecryptingAfterAuthenticating || SessionData.isExceptionArisedOnListening || SessionData.isExceptionArisedOnCipherDecrypt) {
                            // The expiry flag is reset before the key is regenerated so the same
                            // session does not repeat the re-activation.
                            SessionData.isFingerprintKeyExpired = false;
                            FingerprintHelper.generateKey(FingerprintHelper.getKeystore());
                            ShowFingerprintDialogForActivating();
                        }
                    }
                } else {
                    // The flag is written before the activation screen is launched, so a crash or
                    // return from that screen does not prompt again.
                    SharedPreferences.Editor editor = ownPreferences.edit();
                    editor.putBoolean("KEY_FINGER_FIRST_ACTIVATION_CALLED", true);
                    editor.commit(); //SyncWrite

                    Intent intent = new Intent(this, ComposeActivity.class);
                    // ComposeActivity reads this extra to choose the fingerprint activation screen
                    // as its start destination.
                    intent.putExtra("composeStartDestination", MobileScreens.FingerPrintActivation.name());
                    startActivity(intent);
                }
            } else if (UserUtil.isPaymentUser()) {

                if (ownPreferences.getBoolean("KEY_FINGER_FIRST_ACTIVATION_CALLED_PAYMENT", false)) {
                    if (FingerprintHelperWithoutReferencing.isFingerprintActivated(Util.isGeneralUserLoggedIn()) && FingerprintHelper.hasEnrolledFingerprints(this)) {
                        if (SessionData.isFingerprintKeyExpired || FingerprintHelper.isNewFingerEnrolled(Util.isGeneralUserLoggedIn()) ||
                                SessionData.isExceptionArisedOnDecryptingAfterAuthenticating || SessionData.isExceptionArisedOnListening || SessionData.isExceptionArisedOnCipherDecrypt) {
                            SessionData.isFingerprintKeyExpired = false;
                            FingerprintHelper.generateKey(FingerprintHelper.getKeystore());
                            ShowFingerprintDialogForActivating();
                        }
                    }
                } else {
                    SharedPreferences.Editor editor = ownPreferences.edit();
                    editor.putBoolean("KEY_FINGER_FIRST_ACTIVATION_CALLED_PAYMENT", true);
                    editor.commit(); //SyncWrite

                    // Payment users get the classic activation activity instead of the compose
                    // screen.
                    Intent intent = new Intent(this, FingerprintFirstActivationActivity.class);
                    startActivity(intent);

                }
            }
        } catch (KeyGenerationException e) {
            Util.showError(e.getMessage(), this);
        }
    }

    /**
     * Shows the encrypt prompt with the new key; this activity implements AuthenticatedCallback,
     * so its onAuthenticated and onCanceledByUser methods receive the outcome.
     */
    protected void ShowFingerprintDialogForActivating() {
        FingerprintUtility fingerprintUtility = new FingerprintUtility.HelperBuilder(this).build(this);
        try {
            fingerprintUtility.showDialogForEncrypt(getString(R.string.finger_alert_9));
        } catch (CipherEncryptException e) {
            Util.showError(e.getMessage(), this);
        }
    }


    @Override
    public boolean onAuthenticated(final Cipher cipher, boolean withFingerPrint) {
        // The authenticated cipher is handed to FingerprintHelper to store the activation.
        FingerprintHelper.activateFinger(this, cipher, true);
        return false;
    }

    @Override
    public void onCanceledByUser() {
        // A cancelled prompt deactivates fingerprint login.
        FingerprintHelper.deActive(false);
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            ToastUtil.showToast(this, Toast.LENGTH_LONG, getString(R.string.service_Alert1), ToastUtil.ToastType.Info);
        }
        return true;
    }

    /**
     * labelId is the label text itself, not a resource id, and the tag "tab" plus that text is
     * what onNewIntent and onTabChanged compare against. A colorID of 0 keeps the layout's text
     * color, and every call here passes 0. The badge inside the indicator is returned so the
     * caller can show it later.
     */
    private NotificationBadge addTab(String labelId, int drawableId, Class<?> c, int colorID) {
        Intent intent = new Intent(this, c);
        TabHost.TabSpec spec = tabHost.newTabSpec("tab" + labelId);

        View tabIndicator = LayoutInflater.from(this).inflate(R.layout.tab_indicator, getTabWidget(), false);
        TextView title = (TextView) tabIndicator.findViewById(R.id.title);
        title.setText(labelId);
        Util.setTypeface(title);
        if (colorID > 0)
            title.setTextColor(ContextCompat.getColor(ServicesActivity.this, colorID));
        NotificationBadge badge = (NotificationBadge) tabIndicator.findViewById(R.id.tabNotificationBadge);
        Util.setTypeface(badge);
        ImageView icon = (ImageView) tabIndicator.findViewById(R.id.icon);
        icon.setImageResource(drawableId);

        spec.setIndicator(tabIndicator);
        // Each tab's content is a separate activity started from this intent.
        spec.setContent(intent);

        tabHost.addTab(spec);
        return badge;
    }

    @Override
    public void onTabChanged(String tabId) {
        // When the loan tab is selected and loans were not yet requested, the visible
        // LoanListActivity2 is triggered with a view tagged "ok", as if confirmed; otherwise it
        // reuses the loans already in the session.
        if (tabId.equals("tab" + getString(R.string.main_tab_item_loan))) {
            if (!SessionData.isLoadRequested) {
                if (GeneralActivity.lastActivity instanceof LoanListActivity2) {
                    View v = new View(GeneralActivity.lastActivity);
                    v.setTag("ok");
                    ((LoanListActivity2) GeneralActivity.lastActivity).onClick(v);
                }
            } else {
                LoanListActivity2.loans = SessionData.loans;
            }
        }
    }


    protected void setupForm() {
        cancelNotification();
    }


    private void cancelNotification() {
        try {
            String ns = Context.NOTIFICATION_SERVICE;
            final NotificationManager notificationManager = (NotificationManager) getSystemService(ns);
            // cancelAll removes every notification this app has posted.
            notificationManager.cancelAll();
        } catch (Exception x) {
            Log.e(TAG, "cancelNotification", x);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        serviceActivity = this;
    }

    @Override
    public void onResponse(String response) {
        // Volley callbacks only log the response or error; nothing else depends on them.
        if (response != null)
            Log.i(TAG, response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (error != null)
            Log.i(TAG, error.toString());
    }


    public MessageBox.Builder createAlertDialogBuilder() {
        // The dialog is built on GeneralActivity.lastActivity instead of on this tab host.
        return new MessageBox.Builder(GeneralActivity.lastActivity);
    }


    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        try {
            if (Util.isGeneralUserLoggedIn()) {
                // The update check is started only for general users, after the tabs and their
                // activities exist.
                checkForUpdateSocketCall();
            }
        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }
    }

    protected void checkReactivation() {
        try {
            if (Util.isGeneralUserLoggedIn()) {
                ReactivationRequest reactivationRequest = new ReactivationRequest();
                // The request carries the device id, name and OS release, and a location only when
                // MapUtil returns one; latLong[0] is the latitude and latLong[1] the longitude.
                reactivationRequest.setDeviceId(Util.getUniqueID());
                reactivationRequest.setDeviceName(Util.getDeviceName());
                String[] latLong = MapUtil.getCurrentLatLong();
                if (latLong != null) {
                    reactivationRequest.setLatitude(latLong[0]);
                    reactivationRequest.setLongitude(latLong[1]);
                }
                reactivationRequest.setOsVersion(Build.VERSION.RELEASE);
                reactivationRequest.setPushID("");
                reactivationRequest.handleOk();
            }
        } catch (Exception x) {
            Log.e(null, x.getMessage(), x);
        }
    }

    public void checkForUpdateSocketCall() {
        try {
            if (Util.isGeneralUserLoggedIn()) {
                // A Handler created without a looper uses the current thread's looper, here the
                // main thread from onPostCreate.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The UpdateRequest (the local is named updateManager but is unrelated
                            // to the field) is triggered with a view tagged "ok", the same pattern
                            // used for the loan list.
                            View v = new View(GeneralActivity.lastActivity);
                            v.setTag("ok");
                            UpdateRequest updateManager = new UpdateRequest();
                            updateManager.onClick(v);

                        } catch (Exception e) {
                            Log.e(TAG, "handler", e);
                        }
                    }
                }, 240);
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean canCallMap = false;
        // Any single granted permission enables the map; for example, if fine and coarse location
        // are requested and only coarse is granted, canCallMap becomes true.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED)
                canCallMap = true;
        }

        if (canCallMap) {
            // Request code 1301 is the one that opens the map engine after permission is granted.
            if (requestCode == 1301) {
                MapUtil.openMapEngine(this);
            }
        } else {
            if (!shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(null, "");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back never closes this screen directly; the exit dialog decides, and its result is
        // returned as the handled flag.
        if (keyCode == KeyEvent.KEYCODE_BACK)
            return Util.showExitDialog(this);
        else
            return super.onKeyDown(keyCode, event);
    }


    private void setSecureFlag() {
        try {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }
    }

    private void forceRTLIfSupported() {
    }

    private void setFilterTouchInView() {
        try {
            // With this set, touches are dropped while another visible window covers this one.
            findViewById(android.R.id.content).getRootView().setFilterTouchesWhenObscured(true);
        } catch (Exception e) {
            Log.e("setFilterTouchInView", e.getMessage());
        }
    }


    private void showPopUpPaymentRuleToPaymentUser() {
    }

    private Boolean hasShowingUpdateBadge() {
        Boolean.TRUE.equals(updateManager.checkForUpdateResponse.getUpdateInfo().getOptionalUpdate());
        return false;
    }

    private void showUpdateNotificationBadgeIfNeeded() {
        if (hasShowingUpdateBadge()) {
            otherNotificationBadge.setVisibility(View.VISIBLE);
            // The same badge as the other tab, tinted with the error color to signal an optional
            // update.
            otherNotificationBadge.setForegroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.error_color_bold)));
        }
    }
}
