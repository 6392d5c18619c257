/*
 * Builds the "other" tab's menu of service, security, setting and contact rows, and sends each tap
 * to a screen, a server request, a dialog or the browser. getItems joins sections built from
 * session and login state. handleItemClick switches on the tapped row's numeric id: most cases set
 * an Intent that is started once at the end, while the rest start their own flow and leave it
 * null. Other code can set the static forceRefreshList flag, and the list is then rebuilt on the
 * next onResume through refreshList. Loading the charity list ends in an actionGetCharityList
 * broadcast, which onReceiveBroadcast turns into the online charity screen.
 */
package mobile.banking.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import mob.banking.android.R;

import mobile.banking.adapter.Action;
import mobile.banking.common.Keys;
import mobile.banking.compose.screens.afterLoginUpdate.navigation.AfterLoginUpdateScreens;
import mobile.banking.dialog.CustomBottomSheetDialog;
import mobile.banking.entity.Deposit;
import mobile.banking.entity.Setting;
import mobile.banking.enums.AuthenticationPurpose;
import mobile.banking.enums.CardListMessagePurpose;
import mobile.banking.enums.ServiceSource;
import mobile.banking.enums.ServiceType;
import mobile.banking.finger.FingerprintHelper;
import mobile.banking.interfaces.ICommonDialogResult;
import mobile.banking.manager.UpdateManager;
import mobile.banking.model.BaseMenuModel;
import mobile.banking.presentation.common.navigation.MobileScreens;
import mobile.banking.request.ActiveMBSDevicesRequest;
import mobile.banking.request.ActiveSessionsRequest;
import mobile.banking.request.CardListRequest;
import mobile.banking.request.CreditCardListRequest;
import mobile.banking.request.InvestmentDepositInfoRequest;
import mobile.banking.request.OTPMBSRequest;
import mobile.banking.request.OTPRequest;
import mobile.banking.rest.entity.UserInfo;
import mobile.banking.rest.entity.UserInfoResponseEntity;
import mobile.banking.rest.entity.notification.FetchNotificationByCountAndOffsetRequestEntity;
import mobile.banking.rest.entity.notification.NotificationMessageResponseEntity;
import mobile.banking.rest.service.IResultCallback;
import mobile.banking.rest.service.LoginInformationService;
import mobile.banking.rest.service.notification.NotificationFetchMessageByCountAndOffsetRequest;
import mobile.banking.session.SessionData;
import mobile.banking.util.ActivationUtilKotlin;
import mobile.banking.util.CharityUtil;
import mobile.banking.util.ChequeUtil;
import mobile.banking.util.GeneralLoginRulesUtil;
import mobile.banking.util.Log;
import mobile.banking.util.OTPUtil;
import mobile.banking.util.PreferenceUtil;
import mobile.banking.util.RootUtil;
import mobile.banking.util.ToastUtil;
import mobile.banking.util.Util;
import mobile.banking.util.Utils;
import mobile.banking.util.ValidationUtil;
import mobile.banking.view.listview.HeaderItem;
import mobile.banking.view.listview.IItem;
import mobile.banking.view.listview.ListItem;

/**
 * Hilt generates Hilt_SettingListActivity, which extends ParentSettingListActivity, so this
 * activity gets both the injection hooks and the parent's list, adapter and dialog helpers.
 */
@AndroidEntryPoint(ParentSettingListActivity.class)
public class SettingListActivity extends Hilt_SettingListActivity {
    private final String TAG = "SettingListActivity";
    /**
     * Public row ids. Together with the private ids below they share one number space, because
     * handleItemClick tells rows apart only by the BaseMenuModel id, so a new id must not reuse
     * any existing value.
     */
    public static final int
            ID_CHEQUE = 1,
            ID_CHEQUE_REMINDER = 16,
            ID_CHEQUE_REMINDER_MBS = 20,
            ID_CHEQUE_REQUEST = 34,
            ID_REPORT_SUBMITTED_CHEQUE = 38,
            ID_REPORT_ISSUED_CHEQUE = 39;
    /**
     * Private row ids, each matched by a case in handleItemClick. The values run from 2 to 53 with
     * gaps, and ID_CHEQUE_SETTING and ID_CHEQUE_SETTING_AND_PROMISSORY both open
     * ChequeSettingListActivity.
     */
    private final int
            ID_REPORT = 2,
            ID_NOOTBOOK = 3,
            ID_SATCHEL = 4,
            ID_CARD_BLOCK = 5,
            ID_CHANGE_USER = 6,
            ID_CHANGE_PASS = 7,
            ID_CHANGE_PIN = 8,
            ID_UPDATE = 9,
            ID_FINGER = 11,
            ID_WATCH = 12,
            ID_MAP = 13,
            ID_ABOUT = 14,
            ID_OTP = 15,
            ID_THIRD_PASSWORD = 17,
            ID_CONVERT_SHEBA_DEPOSIT = 18,
            ID_LOGIN_INFORMATION = 19,
            ID_BLOCK_CARD_PIN2 = 21,
            ID_CARD_OPERATION = 22,
            ID_DOTIN_NOTIFICATION_LIST = 23,
            ID_CARD_OTP = 24,
            ID_CARD_OTP_WITH_MBS = 25,
            ID_OTP_WITH_MBS = 26,
            ID_BANK_URL = 27,
            ID_SEND_FEEDBACK = 28,
            ID_OFFLINE_CHARITY_PAYMENT = 29,
            ID_BILL_INQUIRY = 30,
            ID_ACTIVE_SESSIONS = 31,
            ID_CLEAR_DATA = 32,
            ID_INVESTMENT_DEPOSIT = 33,
            ID_CHEQUE_SETTING = 35,
            ID_ONLINE_CHARITY_PAYMENT = 36,
            ID_PAY_CREDIT_CARD = 37,
            ID_SELF_AUTHENTICATION = 40,
            ID_SAYAD_CHEQUE_REGISTER = 41,
            ID_CARD_SERVICES_RELUES = 42,
            ID_ACTIVE_DEVICES = 43,
            ID_CHEQUE_INQUIRY_RECEIVERS = 44,
            ID_CEILING_MANAGEMENT = 45,
            ID_PRIVACY_RULES = 46,
            ID_BAIL_INQUIRY = 47,
            ID_POD_NOTIFICATION_LIST = 48,
            ID_AUTHENTICATION_FOR_DIGITAL_SIGN = 49 ,
            ID_CHEQUE_SETTING_AND_PROMISSORY = 50 ,
            ID_CLOSE_DEPOSIT = 51,
            ID_CHANGE_CUSTOMER_PHONE_NUMBER = 52,
            ID_BROKER_SERVICE = 53;
    /**
     * Static, so it outlives any one instance. refreshList resets it before rebuilding, so each
     * request to set it causes at most one rebuild.
     */
    public static boolean forceRefreshList;
    ArrayList<NotificationMessageResponseEntity> publicNotificationMessageResponseEntities;

    /**
     * Change notifications are switched off during clear, so the adapter does not redraw an empty
     * list between the clear and the refill. They are turned back on before addAll, and
     * notifyDataSetChanged then forces a single redraw with the freshly built rows.
     */
    protected void refreshList() {
        if (forceRefreshList) {
            forceRefreshList = false;
            adapter.setNotifyOnChange(false);
            adapter.clear();
            adapter.setNotifyOnChange(true);
            adapter.addAll(getItems());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void setupContentView() {
        setContentView(R.layout.activity_setting_list);
    }

    /**
     * Only the class of the passed instance is used, to build an explicit Intent. The instance
     * itself is never started or attached.
     */
    private Intent setIntentFromResponse(Activity activity) {
        return new Intent(this, activity.getClass());
    }

    @Override
    protected void setupForm() {
        super.setupForm();
    }

    protected ArrayList<Action> getActions() {
        return null;
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.main_tab_item_other);
    }

    /**
     * The sections always appear in the order services, security, settings, contact. Each section
     * adds its own header only when it has at least one row, so an empty section shows nothing.
     */
    @Override
    protected ArrayList<IItem> getItems() {
        ArrayList<IItem> items = new ArrayList<>();
        items.addAll(provideServiceItems());
        items.addAll(provideSecurityItems());
        items.addAll(provideSettingItems());
        items.addAll(provideContactItems());
        return items;
    }

    @Override
    protected void handleItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Taps on entries that are not BaseMenuModel are ignored, and the row's id chooses the
        // case below.
        if (adapter.getItem(position) instanceof BaseMenuModel) {
            int elementPosition = ((BaseMenuModel) adapter.getItem(position)).getId();
            // Stays null for cases that fire a request, show a dialog or start an activity
            // themselves, so the check at the end starts nothing for them.
            Intent intent = null;
            switch (elementPosition) {
                case ID_CHEQUE: {
                    intent = new Intent(this, ChequeTransactionActivity.class);
                    break;
                }
                case ID_REPORT: {
                    handleOk();
                    intent = new Intent(this, ServerReportMainActivity.class);
                    break;
                }
                case ID_FINGER: {
                    startFingerprintSettingActivity();
                    break;
                }
                case ID_SATCHEL: {
                    intent = new Intent(this, SatchelSearchActivity.class);
                    break;
                }
                case ID_NOOTBOOK: {
                    intent = new Intent(this, ComposeActivity.class);
                    intent.putExtra("composeStartDestination", MobileScreens.Notebook.name());
                    break;
                }
                case ID_CHANGE_USER: {
                    intent = new Intent(this, ChangeUserIdActivity.class);
                    break;
                }
                case ID_CHANGE_PASS: {
                    // General-user logins change the card password, while other logins use the
                    // account password screen.
                    if (Util.isGeneralUserLoggedIn()) {
                        intent = new Intent(this, CardPasswordChangeActivity.class);
                    } else {
                        intent = new Intent(this, ChangePasswordActivity.class);
                    }

                    break;
                }
                case ID_CHANGE_PIN: {
                    intent = new Intent(this, CardChangePinActivity.class);
                    break;
                }
                case ID_CARD_BLOCK: {
                    // When the session already holds MBS cards, the card list opens at once with
                    // the CardBlock purpose. Otherwise a CardListRequest tagged with the same
                    // purpose is fired and nothing is started here.
                    if (SessionData.getMbsCards().size() > 0) {
                        intent = new Intent(GeneralActivity.lastActivity.getApplicationContext(), CardListMultiPurposeActivity.class);
                        intent.putExtra("cardListMessagePurpose", CardListMessagePurpose.CardBlock);
                    } else {
                        CardListRequest cardListRequest = new CardListRequest(CardListMessagePurpose.CardBlock);
                        cardListRequest.fire();

                    }
                    break;
                }
                case ID_ACTIVE_DEVICES: {
                    new ActiveMBSDevicesRequest().fire();

                    break;
                }
                case ID_UPDATE: {
                    // Picks the update screen's starting route from the cached update check, as
                    // shown in goToAfterLoginUpdateActivity.
                    goToAfterLoginUpdateActivity();
                    break;
                }
                case ID_WATCH: {
                    intent = new Intent(GeneralActivity.lastActivity.getApplicationContext(), WatchActivity.class);
                    break;
                }
                case ID_MAP: {
                    mobile.banking.util.MapUtil.openMapEngine(this);
                    break;
                }
                case ID_ABOUT: {
                    intent = new Intent(this, AboutActivity.class);
                    break;
                }
                case ID_OTP: {
                    sendOTPMessage();
                    break;
                }
                case ID_OTP_WITH_MBS: {
                    sendOTPMBSMessage();
                    break;
                }
                case ID_CONVERT_SHEBA_DEPOSIT: {
                    convertShebaDeposit();
                    break;
                }
                case ID_LOGIN_INFORMATION: {
                    getLoginInformation();
                    break;
                }
                case ID_CHEQUE_REMINDER: {
                    intent = new Intent(this, ChequeReminderListActivity.class);
                    break;
                }
                case ID_CHEQUE_REMINDER_MBS: {
                    ChequeUtil.chequeReminderList();
                    break;
                }
                case ID_CHEQUE_REQUEST: {
                    ChequeUtil.callAgentBranchAndChequeBookRequestList();
                    break;
                }
                case ID_CHEQUE_SETTING: {
                    intent = new Intent(this, ChequeSettingListActivity.class);
                    break;
                }
                case ID_CHEQUE_SETTING_AND_PROMISSORY: {
                    intent = new Intent(this, ChequeSettingListActivity.class);
                    break;
                }
                case ID_CEILING_MANAGEMENT: {
                    intent = new Intent(this, TransferCeilingActivity.class);
                    break;
                }
                case ID_THIRD_PASSWORD: {
                    // Same pattern as card blocking: cached MBS cards open the third-password
                    // screen directly, otherwise a CardListRequest with the ThirdPassword purpose
                    // is fired.
                    if (SessionData.getMbsCards().size() > 0) {
                        intent = new Intent(GeneralActivity.lastActivity.getApplicationContext(), CardThirdPasswordMainActivity.class);
                    } else {
                        CardListRequest cardListRequest = new CardListRequest(CardListMessagePurpose.ThirdPassword);
                        cardListRequest.fire();

                    }
                    break;
                }

                case ID_CARD_OPERATION: {
                    intent = new Intent(GeneralActivity.lastActivity.getApplicationContext(), CardOperationListActivity.class);
                    break;
                }
                case ID_CARD_SERVICES_RELUES: {
                    SessionData.setCardPaymentRulesIsShown(false);
                    GeneralLoginRulesUtil.showCardRulesPopUp(GeneralActivity.lastActivity);
                    break;
                }
                case  ID_BAIL_INQUIRY: {
                    // Builds two options for the bottom sheet, with ids 0 and 1. The sheet reports
                    // the user's pick through serviceSource, not through these ids.
                    BaseMenuModel rialOption =new BaseMenuModel(0,getString(R.string.rial_bail),R.drawable.rial_type_bail,null);
                    BaseMenuModel currencyOption = new BaseMenuModel(1,getString(R.string.currency_bail),R.drawable.currency_type_bail,null);
                    CustomBottomSheetDialog customBottomSheetDialog = new CustomBottomSheetDialog(GeneralActivity.lastActivity, R.layout.view_service_sheet, new ICommonDialogResult() {
                        @Override
                        public void openItem(Object model, ServiceSource serviceSource, ServiceType serviceType) {
                            try {
                                Intent intent = new Intent(SettingListActivity.this, BailInquiryActivity.class);
                                // Source1 selects the rial type, and any other source, including
                                // null, selects the currency type.
                                if(serviceSource == ServiceSource.Source1) { // rial bail
                                    intent.putExtra("bailType","rialType");
                                } else {
                                    intent.putExtra("bailType","currencyType");
                                }
                                startActivity(intent);
                            } catch (Exception e) {
                                Log.e(null, e.getMessage());
                            }
                        }
                    }, null, null, null,rialOption,currencyOption);
                    customBottomSheetDialog.show();
                    break;
                }
                case ID_DOTIN_NOTIFICATION_LIST: {
                    getDotinNotifications();
                    break;
                }
                case ID_POD_NOTIFICATION_LIST: {
                    openPodInboxList();
                    break;
                }
                case ID_BANK_URL: {
                    try {
                        String bankURL = "https://www.bank.example/";
                        intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(bankURL));
                        // If no installed app can handle the view Intent, it is cleared so
                        // startActivity is skipped and no ActivityNotFoundException is thrown. The
                        // tap then does nothing.
                        if (intent.resolveActivity(getPackageManager()) == null) {
                            intent = null;
                        }

                    } catch (Exception e) {
                        Log.e(getClass().getSimpleName() + ":" + "handleItemClick", e.getClass().getName() + ": " + e.getMessage());
                    }
                    break;
                }
                case ID_SEND_FEEDBACK: {
                    intent = new Intent(this, SendFeedbackActivity.class);
                    break;
                }
                case ID_CARD_OTP_WITH_MBS: {
                    // Unlike card blocking, this case never checks the cached card list first and
                    // always fires a fresh request.
                    CardListRequest cardListRequest = new CardListRequest(CardListMessagePurpose.GetCardOTPThroughMBSMessageBox);
                    cardListRequest.fire();
                    break;
                }
                case ID_BLOCK_CARD_PIN2: {
                    // Same cache check as ID_CARD_BLOCK, but with the BlockCardPin2 purpose for
                    // both the direct screen and the request.
                    if (SessionData.getMbsCards().size() > 0) {
                        intent = new Intent(GeneralActivity.lastActivity.getApplicationContext(), CardListMultiPurposeActivity.class);
                        intent.putExtra("cardListMessagePurpose", CardListMessagePurpose.BlockCardPin2);
                    } else {
                        CardListRequest cardListRequest = new CardListRequest(CardListMessagePurpose.BlockCardPin2);
                        cardListRequest.fire();

                    }
                    break;
                }
                case ID_OFFLINE_CHARITY_PAYMENT: {
                    openCharity(true);
                    break;
                }
                case ID_ONLINE_CHARITY_PAYMENT: {
                    openCharity(false);
                    break;
                }
                case ID_PAY_CREDIT_CARD: {
                    // Cached credit cards open the payment screen directly. An empty cache fires
                    // CreditCardListRequest instead of starting anything here.
                    if (SessionData.getCreditCards().size() > 0) {
                        intent = new Intent(this, CreditCardActivity.class);
                    } else {
                        CreditCardListRequest creditCardListRequest = new CreditCardListRequest();
                        creditCardListRequest.fire();

                    }
                    break;
                }
                case ID_BILL_INQUIRY: {
                    intent = new Intent(this, InquiryBillActivity.class);
                    break;
                }
                case ID_ACTIVE_SESSIONS: {
                    new ActiveSessionsRequest().fire();
                    break;
                }
                case ID_CLEAR_DATA: {
                    clearData();
                    break;
                }
                case ID_INVESTMENT_DEPOSIT: {
                    new InvestmentDepositInfoRequest().fire();
                    break;
                }
                case ID_SAYAD_CHEQUE_REGISTER: {
                    showSayadInBrowser();
                    break;
                }
                case ID_CHEQUE_INQUIRY_RECEIVERS: {
                    openInquiryReceiverActivity();
                    break;
                }
                case ID_SELF_AUTHENTICATION: {
                    openAuthentication();
                    break;
                }
                case ID_PRIVACY_RULES: {
                    openPrivacyRulesActivity();
                    break;
                }
                case ID_AUTHENTICATION_FOR_DIGITAL_SIGN: {
                    // Users already authenticated for a digital certificate go straight to
                    // DigitalCertificateActivity. Everyone else is sent to AuthenticationActivity
                    // first.
                    if (Utils.INSTANCE.isAuthenticatedForDigitalCertificate()) {
                        intent = setIntentFromResponse(new DigitalCertificateActivity());
                    } else {
                        intent = setIntentFromResponse(new AuthenticationActivity());
                    }
                    break;
                }
                case ID_CHANGE_CUSTOMER_PHONE_NUMBER: {
                    showMakeSureChangeMobileNumberDialog();
                    break;
                }
                case ID_CLOSE_DEPOSIT:
                    intent = new Intent(this, RequestToCloseDepositActivity.class);
                    break;
                case ID_BROKER_SERVICE: {
                    openBrokerServiceActivity();
                    break;
                }

                // Ids without a case, and taps on rows with unknown ids, do nothing.
                default: {
                    break;
                }

            }
            // Only the cases that set an Intent reach this single startActivity call.
            if (intent != null) {
                startActivity(intent);
            }
        }
    }

    private void openInquiryReceiverActivity() {
        try {
            Intent intent = new Intent(this, SayadChequeInquiryReceiversActivity.class);
            startActivity(intent);
        } catch (Exception e) {
            Log.e(null, e.getMessage());
        }
    }

    private void openPrivacyRulesActivity() {
        try {
            Intent intent = new Intent(this, WebViewPrivacyRulesActivity.class);
            startActivity(intent);
        } catch (Exception e) {
            Log.e(null, e.getMessage());
        }
    }

    protected void openAuthentication() {
        OTPUtil.openAuthenticationForm("", AuthenticationPurpose.CoreSelfAuthentication);
    }

    private void openBrokerServiceActivity() {
        try {
            Intent intent = new Intent(this, BrokerServiceActivity.class);
            startActivity(intent);
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(), e.getMessage());
        }
    }

    /**
     * Asks for confirmation before wiping the app's data. Cancel and the back key only close the
     * dialog, because it is cancelable and the negative listener is empty.
     */
    protected void clearData() {
        try {
            createAlertDialogBuilder()
                    .setTitle(getString(R.string.clearCache))
                    .setMessage(R.string.clearCacheAlert)
                    .setPositiveButton(
                            R.string.cmd_Ok,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    try {
                                        // The home-screen Intent runs first, so the user lands on
                                        // the launcher before the data is wiped.
                                        Intent intent = new Intent(Intent.ACTION_MAIN);
                                        intent.addCategory(Intent.CATEGORY_HOME);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        // go to the home screen before the app's data is cleared
                                        startActivity(intent);


                                        ActivityManager appManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
                                        // ActivityManager.clearApplicationUserData erases all of
                                        // the app's data on disk and ends its process, so nothing
                                        // after this call in the app can be relied on to run.
                                        appManager.clearApplicationUserData();

                                    } catch (Exception e) {
                                        Log.e(null, e.getMessage(), e);
                                    }
                                }
                            })
                    .setNegativeButton(
                            R.string.cmd_Cancel,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                    .setCancelable(true)
                    .show();
        } catch (Exception e) {

            Log.e(null, e.getMessage(), e);
        }
    }

    private void openPodInboxList() {

        Intent intent = new Intent(this, PodInboxListActivity.class);
        // Passes an empty list, so the Pod inbox opens with no preloaded messages under the same
        // extra key that the Dotin inbox uses.
        intent.putExtra("private_notifications", new ArrayList<>());
        startActivity(intent);

    }

    protected void openNotification() {

    }



    /**
     * Requests a page of up to 10 notifications and opens the Dotin inbox with the parsed
     * messages. A parse error is logged and no screen opens. A failure shows a long toast only
     * when the failure object is non-null.
     */
    protected void getDotinNotifications() {
        try {
            FetchNotificationByCountAndOffsetRequestEntity fetchNotificationByCountAndOffsetRequestEntity = new FetchNotificationByCountAndOffsetRequestEntity();
            fetchNotificationByCountAndOffsetRequestEntity.setId(-1L);
            fetchNotificationByCountAndOffsetRequestEntity.setCount(10);
            fetchNotificationByCountAndOffsetRequestEntity.setDirection(false);
            IResultCallback callback = new IResultCallback() {
                @Override
                public void onSuccess(Object result) {
                    try {
                        Log.i(TAG, "onSuccess");
                        String response = result.toString();
                        Gson gson = new Gson();
                        // The result's toString must be a JSON array. Gson builds an ArrayList for
                        // a List type token, which is why the cast to ArrayList holds.
                        ArrayList<NotificationMessageResponseEntity> notificationMessageResponseEntities = gson.fromJson(response, new TypeToken<List<NotificationMessageResponseEntity>>() {
                        }.getType());
                        Intent intent = new Intent(SettingListActivity.this, DotinInboxListActivity.class);
                        // The list goes into the Intent as a Serializable or Parcelable extra, so
                        // every entity in it must support that.
                        intent.putExtra("private_notifications", notificationMessageResponseEntities);
                        startActivity(intent);

                    } catch (Exception e) {
                        Log.e(null, e.getMessage(), e);
                    }

                }

                @Override
                public void onFailed(Object failure) {
                    if (failure != null) {

                        ToastUtil.showToast(SettingListActivity.this, Toast.LENGTH_LONG, failure.toString(), ToastUtil.ToastType.Fail);
                    }
                }

                // IResultCallback is Parcelable here. The callback has no state to write, so both
                // Parcelable methods are no-ops.
                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {

                }
            };
            NotificationFetchMessageByCountAndOffsetRequest notificationFetchMessageByCountAndOffsetRequest = new NotificationFetchMessageByCountAndOffsetRequest();
            notificationFetchMessageByCountAndOffsetRequest.send(fetchNotificationByCountAndOffsetRequestEntity.getMessagePayloadAsJSON(), callback, this, false);

        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }
    }

    protected void showLoginInformation() {
        try {
            Intent intent = new Intent(this, LoginInformationListActivity.class);
            startActivity(intent);
        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }
    }

    protected void sendOTPMessage() {
        try {
            OTPRequest otpRequest = new OTPRequest();
            otpRequest.fire();
        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }
    }

    /**
     * Needs both a completed OTP authentication and a stored encrypted token with a valid value.
     * If either is missing, the user goes to the activation screen with purpose GetTwoFactorCode.
     * Otherwise the token is decrypted with the device's unique id and sent in an OTPMBSRequest.
     */
    protected void sendOTPMBSMessage() {
        try {
            boolean isOTPAuthenticationDone = OTPUtil.isOtpAuthenticationDone();
            String token = Setting.getInstance(false).getEncryptedToken();

            if (!isOTPAuthenticationDone || !Util.hasValidValue(token)) {
                Intent intent = new Intent(SettingListActivity.this, ActivationCodeRequestInMBSActivity.class);
                intent.putExtra("authentication_hint", getString(R.string.otpAuthenticationMessage));
                intent.putExtra("authenticationPurpose", AuthenticationPurpose.GetTwoFactorCode);
                startActivity(intent);
            } else {
                OTPMBSRequest otpMBSRequest = new OTPMBSRequest();
                otpMBSRequest.setToken(ActivationUtilKotlin.decryptTokenWithUniqueID(token));
                otpMBSRequest.fire();
            }
        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }
    }

    protected void convertShebaDeposit() {
        Intent intent;
        intent = new Intent(this, ConvertCardShebaDepositActivity.class);
        startActivity(intent);
    }

    /**
     * Decides whether the satchel row is shown. A stored preference flag returns true at once.
     * Otherwise every deposit in the session is scanned and the first one with satchel active
     * returns true, with null deposits skipped. An empty or missing deposit list, or any
     * exception, gives false.
     */
    private boolean findSatchelableDeposits() {
        try {
            if (PreferenceUtil.getBooleanValue(Keys.getKeyCheckUserHasSatchel()))
                return true;
            if (SessionData.getAllDeposits() != null && SessionData.getAllDeposits().size() > 0) {
                Enumeration<Deposit> e = SessionData.getAllDeposits().elements();
                if (e != null) {
                    Deposit deposit;
                    while (e.hasMoreElements()) {
                        deposit = e.nextElement();
                        if (deposit != null && deposit.isSatchelActive())
                            return true;
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "", e);
        }
        return false;
    }

    /**
     * Sends the UserInfo payload to the login-information service. On success the result is cast
     * to UserInfoResponseEntity and stored in SessionData. With at least one login record the list
     * screen opens, and with none an alert is shown. A result of another type fails the cast, and
     * the exception is caught and logged.
     */
    public void getLoginInformation() {
        try {
            UserInfo userInfo = new UserInfo();
            IResultCallback callback =
                    new IResultCallback<Object, Object>() {
                        @Override
                        public void onSuccess(Object result) {
                            try {
                                SessionData.setUserInfoResponseEntity((UserInfoResponseEntity) result);

                                if (SessionData.getUserInfoResponseEntity() != null
                                        && SessionData.getUserInfoResponseEntity().getLoginInfos() != null
                                        && SessionData.getUserInfoResponseEntity().getLoginInfos().size() > 0) {
                                    Intent intent = new Intent(SettingListActivity.this, LoginInformationListActivity.class);
                                    startActivity(intent);
                                } else {
                                    showMessage("", getString(R.string.login_information_Alert1), true, false);

                                }


                            } catch (Exception e) {
                                Log.e(null, e.getMessage(), e);
                            }

                        }

                        @Override
                        public void onFailed(Object error) {
                            // Shows the error's text through showError, so this path expects a
                            // non-null error object.
                            showError(error.toString(), true, false);
                        }

                        @Override
                        public int describeContents() {
                            return 0;
                        }

                        @Override
                        public void writeToParcel(Parcel dest, int flags) {

                        }
                    };
            LoginInformationService loginInformationService = new LoginInformationService();
            // Logs the request payload before it is sent.
            Log.i(null, userInfo.getMessagePayloadAsString());

            loginInformationService.send(userInfo.getMessagePayloadAsJSON(), callback, this, false);
        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }
    }

    /**
     * Checks run in a fixed order: hardware present, RSA supported, device not rooted,
     * fingerprints enrolled. The first check that fails shows its own alert, so for example a
     * rooted device with no enrolled fingers gets finger_alert_12. The settings screen opens only
     * when all four pass, and any exception shows a generic alert.
     */
    private void startFingerprintSettingActivity() {
        try {
            if (FingerprintHelper.isHardwareDetected(this)) {
                if (FingerprintHelper.isRSASupportedByHardware()) {
                    if (!RootUtil.isDeviceRooted()) {
                        if (FingerprintHelper.hasEnrolledFingerprints(this)) {
                            Intent mainIntent = new Intent(this, FingerprintSettingActivity.class);
                            startActivity(mainIntent);
                        } else
                            showMessage("", getString(R.string.finger_alert_14), true);

                    } else
                        showMessage("", getString(R.string.finger_alert_12), true);
                } else
                    showMessage("", getString(R.string.finger_alert_15), true);

            } else
                showMessage("", getString(R.string.finger_alert_13), true);

        } catch (Exception e) {
            showMessage("", getString(R.string.finger_alert_2, true), true);

        }
    }

    /**
     * Rows depend on the login type. A general user gets change password, OTP and fingerprint. A
     * non-general temporary customer gets change user, change password, card services and login
     * information, with no fingerprint row, because that row needs either a non-temporary customer
     * or a general login.
     */
    private ArrayList<IItem> provideSecurityItems() {
        ArrayList<IItem> items = new ArrayList<>();
        if (!Util.isGeneralUserLoggedIn())
            items.add(new ListItem(ID_CHANGE_USER, getResources().getString(R.string.setting_ChangeUser), R.drawable.user_color, null, lastActivity, R.layout.view_simple_row));
        items.add(new ListItem(ID_CHANGE_PASS, getResources().getString(R.string.setting_ChangePass), R.drawable.pass_color, null, lastActivity, R.layout.view_simple_row));
        if (!Util.isGeneralUserLoggedIn())
            items.add(new ListItem(ID_CARD_OPERATION, getResources().getString(R.string.card_service), R.drawable.icon_card_operation, null, lastActivity, R.layout.view_simple_row));
        if (Util.isGeneralUserLoggedIn())
            items.add(new ListItem(ID_OTP, getResources().getString(R.string.one_time_password2), R.drawable.lock_1_timer2, null, lastActivity, R.layout.view_simple_row));

        if (!SessionData.isTempCustomer() || Util.isGeneralUserLoggedIn())
            items.add(new ListItem(ID_FINGER, getResources().getString(R.string.finger_fingerprint), R.drawable.finger_image3, null, lastActivity, R.layout.view_simple_row));


        if (!Util.isGeneralUserLoggedIn())
            items.add(new ListItem(ID_LOGIN_INFORMATION, getResources().getString(R.string.login_information), R.drawable.last_logins, null, lastActivity, R.layout.view_simple_row));


        // Styling runs before the header is inserted, so the header is not in the list the helper
        // processes.
        Util.applyCurvedBackGroundToBaseMenuModelItems(items);
        if (items.size() > 0) {
            items.add(0, new HeaderItem(getString(R.string.setting_Security), lastActivity));
        }
        return items;
    }




    /**
     * The satchel row appears only when findSatchelableDeposits finds a reason for it. The
     * notebook and Sheba conversion rows are always added. Cheque inquiry and bill inquiry appear
     * only for general-user logins.
     */
    private ArrayList<IItem> provideServiceItems() {
        ArrayList<IItem> items = new ArrayList<>();
        Util.isGeneralUserLoggedIn();
        if (findSatchelableDeposits()) {
            items.add(new ListItem(ID_SATCHEL, getResources().getString(R.string.service_Satchel), R.drawable.satchel_color, null, lastActivity, R.layout.view_simple_row));
        }

        items.add(new ListItem(ID_NOOTBOOK, getResources().getString(R.string.destination_notebook_menu), R.drawable.notebook_main2, null, lastActivity, R.layout.view_simple_row));
        if (Util.isGeneralUserLoggedIn())
            items.add(new ListItem(ID_CHEQUE_INQUIRY_RECEIVERS, getResources().getString(R.string.cheque_Inquiry), R.drawable.ic_inquiry_cheque, null, lastActivity, R.layout.view_simple_row));
        if (!Util.isGeneralUserLoggedIn()||Util.isGeneralUserLoggedIn()) {
            // The Sheba row always appears, but its title changes: non-general logins see the
            // card-to-Sheba wording and general logins see the deposit wording.
            String title = !Util.isGeneralUserLoggedIn() ? getResources().getString(R.string.convert_card_sheba_deposit_title) : getResources().getString(R.string.convert_sheba_deposit_title);
            items.add(new ListItem(ID_CONVERT_SHEBA_DEPOSIT, title, R.drawable.notebook_sheba2, null, lastActivity, R.layout.view_simple_row));
        }
        if (Util.isGeneralUserLoggedIn())
            items.add(new ListItem(ID_BILL_INQUIRY, getResources().getString(R.string.bill_inquiry), R.drawable.bill_other, null, lastActivity, R.layout.view_simple_row));

        Util.applyCurvedBackGroundToBaseMenuModelItems(items);
        if (items.size() > 0) {
            items.add(0, new HeaderItem(getString(R.string.setting_Services), lastActivity));
        }
        return items;
    }

    private ArrayList<IItem> provideSettingItems() {
        ArrayList<IItem> items = new ArrayList<>();
        Util.applyCurvedBackGroundToBaseMenuModelItems(items);
        if (items.size() > 0) {
            items.add(0, new HeaderItem(getString(R.string.setting_Setting), lastActivity));
        }
        return items;
    }





    /**
     * Branch map and about rows are always present. The feedback row appears only when the login
     * is not a general-user login.
     */
    private ArrayList<IItem> provideContactItems() {
        ArrayList<IItem> items = new ArrayList<>();
        String bankBranchBtnTitle = getResources().getString(R.string.bank_branches);
        if (bankBranchBtnTitle != null)
            items.add(new ListItem(ID_MAP, bankBranchBtnTitle, R.drawable.branches_menu, null, lastActivity, R.layout.view_simple_row));
        if (!Util.isGeneralUserLoggedIn())
            items.add(new ListItem(ID_SEND_FEEDBACK, getResources().getString(R.string.sendFeedback), R.drawable.feedback, null, lastActivity, R.layout.view_simple_row));
        items.add(new ListItem(ID_ABOUT, getResources().getString(R.string.about_us), R.drawable.about_color, null, lastActivity, R.layout.view_simple_row));

        Util.applyCurvedBackGroundToBaseMenuModelItems(items);
        if (items.size() > 0) {
            items.add(0, new HeaderItem(getString(R.string.setting_Contact), lastActivity));
        }
        return items;
    }

    @Override
    protected String getProgressDialogMessage() {
        return getString(R.string.transaction_State1);
    }


    @Override
    protected void onResume() {
        // The rows are rebuilt before the parent's onResume runs, and only when forceRefreshList
        // was set while this screen was away.
        refreshList();
        super.onResume();
    }


    private void showMakeSureChangeMobileNumberDialog() {
        try {
            // Inflated with a null parent, and fonts are applied to the layout's root group before
            // the view is handed to the dialog.
            View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_trust_change_mobile_number, null);
            Util.setFont((ViewGroup) dialogView.findViewById(R.id.constraintRoot));

            Util.createAlertDialogBuilder(this)
                    .setView(dialogView)
                    .setNegativeButton(getString(R.string.cmd_Cancel), null)
                    .setPositiveButton(getString(R.string.understood), (dialog, which) -> {
                        startActivity(new Intent(this, ChangeMobileNumberActivity.class));

                    })
                    .show();
        } catch (Exception e) {
            Log.e(null, e.getMessage());
        }
    }
    /**
     * Opens the offline or online charity payment.
     */


    protected void openCharity(boolean isOffline) {
        // Online payment with a loaded but empty charity list asks CharityUtil to fetch charities,
        // and the screen then opens when the actionGetCharityList broadcast arrives. Offline
        // payment, a non-empty list or a null list opens the screen at once. For example, online
        // with 0 charities fetches, while online with a null list opens directly.
        try {
            if (!isOffline && SessionData.getCharities() != null && SessionData.getCharities().size() == 0) {
                CharityUtil charityUtil = CharityUtil.getInstance(lastActivity);
                if (charityUtil != null)
                    charityUtil.getCharitiesFromServer();
            } else {
                startCharityActivity(isOffline);
            }
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :" + "handleItemClick", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    private void startCharityActivity(boolean isOffline) {
        // Always starts ComposeActivity at the DepositTransfer destination with the charity and
        // source-button extras. It is started through GeneralActivity.lastActivity rather than
        // through this instance.
        Intent intent = new Intent(GeneralActivity.lastActivity.getApplicationContext(), ComposeActivity.class);
        intent.putExtra("composeStartDestination", MobileScreens.DepositTransfer.name());
        intent.putExtra("keyCharity", true);
        intent.putExtra("showSourceButton",true);
        GeneralActivity.lastActivity.startActivity(intent);
    }

    @Override
    protected void filterBroadcastAction() throws Exception {
        // Registers the action that onReceiveBroadcast handles. Without it the charity fetch could
        // not reopen the charity screen.
        intentFilter.addAction("actionGetCharityList");
    }

    @Override
    protected void onReceiveBroadcast(Intent intent) {
        String action = intent.getAction();
        // A null or empty action is ignored, as is any action other than actionGetCharityList.
        if (!ValidationUtil.isEmpty(action)) {
            switch (action) {
                case "actionGetCharityList": {
                    startCharityActivity(false);
                    break;
                }
            }
        }
    }
    private void showSayadInBrowser() {
        try {
            String url = "";
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(url));
            startActivity(intent);

        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }
    }
    protected void goToAfterLoginUpdateActivity() {


        // Reads the response that UpdateManager kept from its last update check, and no new check
        // is made here.
        UpdateManager updateManager = UpdateManager.getInstance(this);
        Intent startIntent = new Intent(this, ComposeActivity.class);
        startIntent.putExtra("composeStartDestination", MobileScreens.UpdateAfterLogin.name());

        // The information route is chosen only when a cached response exists and it marks the
        // update as optional. Boolean.TRUE.equals treats a null flag as false. For example, a
        // missing response or a null flag both lead to the current-features route.
        if (updateManager.checkForUpdateResponse != null && Boolean.TRUE.equals(updateManager.checkForUpdateResponse.getUpdateInfo().getOptionalUpdate())) {
            startIntent.putExtra("composeStartRoute", AfterLoginUpdateScreens.UpdateAfterLoginInformation.name());
        } else {
            startIntent.putExtra("composeStartRoute", AfterLoginUpdateScreens.CurrentFeaturesScreen.name());
        }

        startActivity(startIntent);
    }

}
