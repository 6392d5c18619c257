/*
 * Runs a bill payment screen funded from a deposit. The user gives a bill by bill and payment id,
 * by electronic bill id or by mobile number, depending on billType, or scans a barcode or picks a
 * contact. The bills to pay sit in the public static billEntityInfos list, which refreshBillItems
 * draws as removable rows and showOrHideViews uses to choose between the entry form and the pay
 * state. While the list is empty, OK sends a lookup request for the entered bill; once bills are
 * listed, OK goes to the DepositTransactionActivity flow, which reads reportInfos in setMessage
 * and setReport.
 */
package mobile.banking.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;

import com.android.javax.microedition.rms.RecordStoreException;

import java.util.ArrayList;
import java.util.List;

import mob.banking.android.R;
import mob.banking.lib.Config;

import mobile.banking.adapter.Action;
import mobile.banking.adapter.AutoCompleteAdapter;
import mobile.banking.adapter.AutoCompleteMobileAdapter;
import mobile.banking.entity.BillPaymentReport;
import mobile.banking.entity.TransactionReport;
import mobile.banking.entity.manager.EntityManager;
import mobile.banking.entity.manager.ReportManager;
import mobile.banking.enums.BillType;
import mobile.banking.enums.DepositType;
import mobile.banking.message.DepositBillPaymentMessage;
import mobile.banking.message.MCIBillResponseMessage;
import mobile.banking.message.TransactionMessage;
import mobile.banking.message.handler.BillPaymentHandler;
import mobile.banking.model.BillBarcodeModel;
import mobile.banking.rest.CallService;
import mobile.banking.session.BillEntityInfo;
import mobile.banking.session.BillPaymentReportInfo;
import mobile.banking.session.SessionData;
import mobile.banking.util.BillMobileUtil;
import mobile.banking.util.BillUtil;
import mobile.banking.util.DimensionUtil;
import mobile.banking.util.FarsiUtil;
import mobile.banking.util.Log;
import mobile.banking.util.MobileUtil;
import mobile.banking.util.TextUtil;
import mobile.banking.util.ToastUtil;
import mobile.banking.util.Util;
import mobile.banking.util.ValidationUtil;
import mobile.banking.view.ClipCommandListener;
import mobile.banking.view.CustomAutoCompleteTextView;
import mobile.banking.view.MonitoringAutoCompleteEditText;
import mobile.banking.view.MonitoringEditText;

/**
 * Also acts as the clip-command listener for the bill fields, so pastes into them come back
 * through onTextPaste; the TextWatcher and the other clip callbacks are empty here.
 */
public class DepositBillPaymentActivity extends DepositTransactionActivity implements ClipCommandListener, TextWatcher {
    protected Button mAddNewBillButton;
    protected MonitoringAutoCompleteEditText mBillIdAutoCompleteTextView;
    protected MonitoringEditText mPaymentIdEditText;
    protected MonitoringAutoCompleteEditText mElectBillIdAutoCompleteTextView;
    protected LinearLayout mBillItemLinear;
    protected CustomAutoCompleteTextView mPhoneNumberEditText;
    protected TextView mBillInfoTextView;
    protected TextView mTotalAmountTextView;
    protected LinearLayout mBillGroupLayout;
    protected LinearLayout mBillEntryLayout;
    protected LinearLayout mBillSwitchLinear;
    protected LinearLayout mBillEntryLinear;
    protected LinearLayout mBillEntryMobileLinear;
    protected LinearLayout billIdLayout;
    protected LinearLayout paymentIdLayout;
    protected LinearLayout electronicBillIdLayout;
    protected RelativeLayout mTotalRelative;
    protected ImageButton contactButton;
    protected Button mScanBarcodeButton;
    protected View billOrganizationLayout;
    protected TextView billOrganizationTextView;
    private LinearLayout layoutPeriodicPayment;
    private CheckBox checkBoxPeriodicPayment;
    /**
     * Set only on the mobile-number path (billType 3) when OK is pressed, and read by doFinal to
     * store the number as a future suggestion; on other paths it stays null.
     */
    String mobileNumberToAddSuggestion;


    /**
     * True for 2500 ms after a first back press while bills are listed; a second press inside that
     * window closes the screen.
     */
    protected boolean doubleBackToExitPressedOnce = false;
    private String intentMobileNumber;
    private String intentBillId;
    /**
     * Chosen from the BILL_TYPE extra and used by onClick to pick the lookup request: 3 for mobile
     * number, 2 for bill and payment id, 1 for electronic bill id. If the extra is absent it stays
     * 0, and OK with an empty list sends no request.
     */
    private int billType;

    /**
     * Shared by every instance and by static callers such as isBillExist. setupForm replaces it
     * with a new empty list, so it has to run before any code that reads it.
     */
    public static ArrayList<BillEntityInfo> billEntityInfos;

    /**
     * Built from billEntityInfos on each OK so that the message and the report carry the bills as
     * they stood at payment time; it stays null until handleOk runs.
     */
    private ArrayList<BillPaymentReportInfo> reportInfos = null;

    @Override
    protected String getActivityTitle() {
        return getString(R.string.main_BillPayment);
    }

    /**
     * Reports whether a bill is already listed. Leading zeros are stripped from both ids first,
     * then the two are joined and compared with each entry's toString. For example, ids "0123" and
     * "045" become "123" and "45", which match an entry whose toString is "12345". Null entries
     * are skipped, and it needs setupForm to have created the list.
     */
    public static boolean isBillExist(String billId, String paymentId) {
        billId = BillUtil.removeFirstZeroCharacters(billId);
        paymentId = BillUtil.removeFirstZeroCharacters(paymentId);
        boolean isExists = false;
        for (int item = 0; item < billEntityInfos.size(); item++) {
            if (billEntityInfos.get(item) != null && billEntityInfos.get(item).toString().equals(billId + paymentId)) {
                isExists = true;
                break;
            }
        }
        return isExists;
    }

    @Override
    protected void getContent() {
        super.getContent();
        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().hasExtra("mobileNumber")) {
                intentMobileNumber = getIntent().getStringExtra("mobileNumber");
            }
            if (getIntent().hasExtra("billId")) {
                intentBillId = getIntent().getStringExtra("billId");
            }
            if (getIntent().hasExtra("BILL_TYPE")) {
                billType = getIntent().getIntExtra("BILL_TYPE", 2);
                SessionData.setBillViewType(billType);
            }
        }
    }

    @Override
    public void handleOk() {
        try {
            reportInfos = new ArrayList<>();
            for (int item = 0; item < billEntityInfos.size(); item++) {
                reportInfos.add(new BillPaymentReportInfo(billEntityInfos.get(item).getBillInfo(),
                        billEntityInfos.get(item).getBillId(),
                        billEntityInfos.get(item).getPaymentId(),
                        billEntityInfos.get(item).getInsuredName(),
                        billEntityInfos.get(item).getMobileNumber()));
            }
            super.handleOk();
        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName() + " :handleOk", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    protected TransactionMessage getMessage() {
        return new DepositBillPaymentMessage();
    }

    @Override
    protected void setMessage() {
        ((DepositBillPaymentMessage) transactionMessage).setBillInfos(reportInfos);
        super.setMessage();
    }

    @Override
    protected TransactionReport getReport() {
        return new BillPaymentReport();
    }

    @Override
    protected void setReport() throws RecordStoreException {
        BillPaymentReport report = ((BillPaymentReport) transactionReport);
        report.setBillInfoAsArrayList(reportInfos);
        report.setCardNumber(mDeposit.getNumber());
        report.setType(String.valueOf(48));
        super.setReport();
    }

    @Override
    protected ReportManager getReportManager() {
        return EntityManager.getInstance().getBillPaymentReportManager();
    }

    @Override
    protected String checkPolicy() {
        String msg = null;
        if (billEntityInfos.size() > 0) {
            if (allowSendToServer()) {
                msg = super.checkPolicy();
            } else {
                msg = getString(R.string.bill_Alert11);
            }
        } else {
            msg = getString(R.string.bill_Alert16);
        }
        return msg;
    }

    @Override
    protected void setupForm() {
        try {
            billEntityInfos = new ArrayList<>();
            mBillGroupLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.view_transaction_bill_group, null);
            mBillEntryLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.view_transaction_bill, null);

            mAddNewBillButton = mBillGroupLayout.findViewById(R.id.addAnotherBill);
            mAddNewBillButton.setVisibility(View.GONE);

            mBillItemLinear = mBillGroupLayout.findViewById(R.id.billItems);
            mTotalRelative = mBillGroupLayout.findViewById(R.id.totalLayout);
            mTotalRelative.setVisibility(View.GONE);

            mTotalAmountTextView = mBillGroupLayout.findViewById(R.id.textBillTotalAmount);
            Util.setTypeface(mTotalAmountTextView);

            // The switch row appears only when bill inquiry is configured, and its "bill by
            // mobile" option is always hidden.
            mBillSwitchLinear = mBillEntryLayout.findViewById(R.id.billSwitchLayout);
            if (mBillSwitchLinear != null) {
                if (Config.HAS_BILL_INQUIRY) {
                    mBillSwitchLinear.setVisibility(View.VISIBLE);
                    mBillSwitchLinear.findViewById(R.id.radio_bill_by_mobile).setVisibility(View.GONE);
                    if (!Config.HAS_BILL_INQUIRY)
                        mBillSwitchLinear.findViewById(R.id.radio_bill_inquiry).setVisibility(View.GONE);
                } else {
                    mBillSwitchLinear.setVisibility(View.GONE);
                }
            }
            mBillEntryLinear = mBillEntryLayout.findViewById(R.id.billEntry);
            mBillEntryMobileLinear = mBillEntryLayout.findViewById(R.id.billEntryMobile);

            billIdLayout = mBillEntryLayout.findViewById(R.id.billIdLayout);
            electronicBillIdLayout = mBillEntryLayout.findViewById(R.id.elecBillIdLayout);
            paymentIdLayout = mBillEntryLayout.findViewById(R.id.paymentIdLayout);
            mBillIdAutoCompleteTextView = mBillEntryLayout.findViewById(R.id.billIdValue);
            mPaymentIdEditText = mBillEntryLayout.findViewById(R.id.paymentIdValue);
            mElectBillIdAutoCompleteTextView = mBillEntryLayout.findViewById(R.id.elecBillIdValue);
            // All three bill fields report paste, cut and copy to this activity, so onTextPaste
            // can split a pasted bill number across the fields.
            mBillIdAutoCompleteTextView.setOnClipCommandListener(this);
            mPaymentIdEditText.setOnClipCommandListener(this);
            mElectBillIdAutoCompleteTextView.setOnClipCommandListener(this);
            mPhoneNumberEditText = mBillEntryLayout.findViewById(R.id.mobileValue);
            layoutPeriodicPayment = mBillEntryLayout.findViewById(R.id.layoutPeriodicPayment);
            checkBoxPeriodicPayment = mBillEntryLayout.findViewById(R.id.checkBoxPeriodicPayment);
            layoutPeriodicPayment.setVisibility(View.GONE);
            setupAutoSuggest();

            mBillInfoTextView = (TextView) getLayoutInflater().inflate(R.layout.styled_text_view_wrapped, null);
            mBillInfoTextView.setLayoutParams(DimensionUtil.getTextTitleMargin(this));
            mBillInfoTextView.setGravity(Gravity.RIGHT);
            mBillInfoTextView.setVisibility(View.GONE);

            // Lets BillUtil show the field group that matches billType, which was already set by
            // getContent.
            BillUtil.setUpBillView(this, billType,
                    mBillIdAutoCompleteTextView,
                    mElectBillIdAutoCompleteTextView,
                    billIdLayout,
                    paymentIdLayout,
                    electronicBillIdLayout,
                    mBillEntryMobileLinear);

            billOrganizationLayout = mBillEntryLayout.findViewById(R.id.billOrganizationLayout);
            billOrganizationTextView = (TextView) mBillEntryLayout.findViewById(R.id.billOrganizationTextView);
            billOrganizationLayout.setVisibility(View.GONE);
            // Tapping the organizations link only calls CallService.openBillOrganizations; the row
            // itself starts hidden.
            billOrganizationTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CallService.openBillOrganizations();
                }
            });
            billOrganizationTextView.setText(TextUtil.setSpannable(getString(R.string.bill_organizations)));

            transactionExtraLayout.addView(mBillEntryLayout);
            transactionExtraLayout.addView(mBillGroupLayout);
            transactionExtraLayout.addView(mBillInfoTextView);

            contactButton = mBillEntryLayout.findViewById(R.id.contactButton);
            contactButton.setOnClickListener(this);

            mScanBarcodeButton = (Button) findViewById(R.id.scanBarcode);
            mScanBarcodeButton.setVisibility(View.VISIBLE);
            mScanBarcodeButton.setOnClickListener(this);

            // Bills handed back for resending are restored here. If any entry is marked old, the
            // entries gathered so far are dropped and a company lookup is sent for that one bill
            // instead. Otherwise each entry is added with leading zeros stripped from its payment
            // id. The list is cleared afterwards so the bills are not restored again.
            if(SessionData.billInfoListToResend != null) {
                if(SessionData.billInfoListToResend.size() > 0) {
                    for (int item = 0; item < SessionData.billInfoListToResend.size(); item++) {
                        if (SessionData.billInfoListToResend.get(item).old) {
                            billEntityInfos.clear();
                            BillUtil.checkBillCompanyRequest(SessionData.billInfoListToResend.get(item).getBillId(), SessionData.billInfoListToResend.get(item).getPaymentId(), false);
                            break;
                        } else
                            billEntityInfos.add(new BillEntityInfo(SessionData.billInfoListToResend.get(item).getBillId(), BillUtil.removeFirstZeroCharacters(SessionData.billInfoListToResend.get(item).getPaymentId()), SessionData.billInfoListToResend.get(item).getBillInfo(),  SessionData.billInfoListToResend.get(item).getInsuredName()));
                    }
                    SessionData.billInfoListToResend.clear();
                }
            }
            // Draws the rows for any restored bills and sets the form state to match before the
            // intent values are applied.
            refreshBillItems();
            // prefill the entry fields with values passed in the intent
            if (mBillIdAutoCompleteTextView != null) {
                if (intentBillId != null && intentBillId.length() > 0) {
                    mBillIdAutoCompleteTextView.setText(intentBillId);
                }
            }
            // The same intent bill id feeds both the bill id field and the electronic bill id
            // field; BillUtil.setUpBillView has already chosen which one is visible.
            if (electronicBillIdLayout != null) {
                if (intentBillId != null && intentBillId.length() > 0) {
                    mElectBillIdAutoCompleteTextView.setText(intentBillId);
                }
            }

            if (mPhoneNumberEditText != null) {
                if (intentMobileNumber != null && intentMobileNumber.length() > 0) {
                    mPhoneNumberEditText.setText(intentMobileNumber);
                }
            }

            // Saved mobile numbers are loaded first so the suggestion list read next is current.
            BillMobileUtil.loadMobileFromSharedPreferences();

            final List<String> temp = BillMobileUtil.getMobileSuggestionList();

            if (temp != null && temp.size() != 0) {
                // Deleting a suggestion removes that number from BillMobileUtil's store by its
                // position in the list captured here. The adapter is set only when at least one
                // saved number exists.
                AutoCompleteMobileAdapter autoCompleteMobileAdapter = new AutoCompleteMobileAdapter(this, temp, true, new AutoCompleteAdapter.onDeleteListener() {
                    @Override
                    public void onDeleteClick(int position) {
                        try {
                            BillMobileUtil.removeMobile(temp.get(position));
                        } catch (Exception e) {
                            Log.e(null, e.getMessage());
                        }

                    }
                });
                mPhoneNumberEditText.setAdapter(autoCompleteMobileAdapter);
                mPhoneNumberEditText.setDropDownBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.autocomplete_popup, null));
            }

            super.setupForm();
        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }

    }

    /**
     * Reloads saved bill ids and sets the bill id field's autocomplete adapter; it runs again on
     * each refresh so the suggestions stay current.
     */
    private void setupAutoSuggest() {
        BillUtil.loadBillIdsFromSharedPreferences();
        BillUtil.setupAutoCompleteAdapter(this,mBillIdAutoCompleteTextView,true,false);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void onTextCut(View v) {

    }

    @Override
    public void onTextCopy(View v) {

    }

    @Override
    public void onBackKey(View v) {

    }

    /**
     * Rebuilds all rows from billEntityInfos, then updates the form state and suggestions.
     * Anything that changes the list should call this so the screen matches it.
     */
    public void refreshBillItems() {
        try {
            mBillItemLinear.removeAllViews();
            for (int item = 0; item < billEntityInfos.size(); item++) {
                addBillItem(billEntityInfos.get(item));
            }
            showOrHideViews();
            setupAutoSuggest();
        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }
    }

    /**
     * Each row's click removes the first listed bill whose toString equals that of the row's tag,
     * then redraws all rows, so duplicate entries are removed one at a time.
     */
    protected void addBillItem(BillEntityInfo tag) {
        View v = BillUtil.createBillItem(tag, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int item = 0; item < billEntityInfos.size(); item++) {
                    if (billEntityInfos.get(item).toString().equals(((BillEntityInfo) v.getTag()).toString())) {
                        billEntityInfos.remove(item);
                        break;
                    }
                }
                refreshBillItems();

            }
        });
        mBillItemLinear.addView(v);
    }

    /**
     * With no bills listed, it shows the entry form and scanner with the "resume" label on OK.
     * With bills listed, it hides entry, clears every input and shows the "payment" label, and
     * when showSourceButton is set it brings back the deposit source button in place of the
     * account info.
     */
    protected void showOrHideViews() {
        try {
            if (billEntityInfos.size() == 0) {
                okButton.setText(R.string.transfer_Resume);
                mBillEntryLayout.setVisibility(View.VISIBLE);
                mScanBarcodeButton.setVisibility(View.VISIBLE);

            } else {
                okButton.setText(R.string.payment);
                mBillEntryLayout.setVisibility(View.GONE);

                mBillIdAutoCompleteTextView.setText("");
                mElectBillIdAutoCompleteTextView.setText("");
                mPaymentIdEditText.setText("");
                mPhoneNumberEditText.setText("");
                mScanBarcodeButton.setVisibility(View.GONE);

                if (showSourceButton) {
                    depositSourceButton.setVisibility(View.VISIBLE);
                    accountSourceInfoLayout.setVisibility(View.GONE);
                }
            }

        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }
    }

    @Override
    protected void onResume() {
        // refreshBillItems calls showOrHideViews again after redrawing, so the final form state
        // follows the rows as rebuilt.
        super.onResume();
        try {
            showOrHideViews();
            refreshBillItems();
        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }
    }


    /**
     * Opens the built-in scanner at once if the camera is already allowed. Otherwise a permission
     * request goes out with code 1302, and onRequestPermissionsResult opens the scanner if it is
     * granted.
     */
    protected void tryOpenBuiltInScanner() {
        try {
            if (isAccessPermissionGranted(1302)) {
                permittedToOpenBuiltInScanner();
            }
        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }
    }

    /**
     * Its result comes back to onActivityResult under request code 1.
     */
    protected void permittedToOpenBuiltInScanner() {
        try {
            final Intent intent = new Intent(DepositBillPaymentActivity.this, ScanBarcodeActivity.class);
            startActivityForResult(intent, 1);
        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }
    }

    /**
     * Uses the well-known ZXing scan intent action. If no installed app handles it,
     * startActivityForResult throws, and the user is offered another reader through
     * BillUtil.showSetupOtherReader. Results come back under 2900.
     */
    protected void openExternalScanner() {
        try {
            Intent intent = new Intent("com.google.zxing.client.android.SCAN");
            startActivityForResult(intent, 2900);

        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
            BillUtil.showSetupOtherReader(this);

        }
    }

    /**
     * Offers two scan choices, built-in and external, each as an Action with a camera icon.
     */
    protected ArrayList<Action> getActions() {
        ArrayList<Action> actions = new ArrayList<>();
        try {
            actions.add(new Action(R.drawable.feature_camera, getString(R.string.bill_scan_1), new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    tryOpenBuiltInScanner();
                }
            }));
            actions.add(new Action(R.drawable.feature_camera, getString(R.string.bill_scan_2), new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    openExternalScanner();
                }
            }));
        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }
        return actions;
    }

    /**
     * Returns true only when the camera permission is already held. Otherwise it starts the system
     * request with the given code and returns false, and the answer arrives later in
     * onRequestPermissionsResult.
     */
    public boolean isAccessPermissionGranted(final int permissionCode) {
        if (checkSelfPermission(Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            Log.v(null, "Permission is granted2");
            return true;
        } else {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, permissionCode);
            return false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean gotPermission = false;
        for (int r = 0; r < permissions.length; r++) {
            if (grantResults[r] == PackageManager.PERMISSION_GRANTED) {
                gotPermission = true;
            }
        }
        if (!gotPermission) {
            if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {

                ToastUtil.showToast(this, Toast.LENGTH_LONG, getString(R.string.accessCameraScanPermissionDeny));
                return;
            }
        } else {
            if (requestCode == 1302) {
                permittedToOpenBuiltInScanner();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only successful results that carry data are handled. Each case logs its own failure, so
        // one bad result does not affect the others.
        if (resultCode == Activity.RESULT_OK && intent != null)
            switch (requestCode) {
                case 1:
                    try {
                        // The built-in scanner returns a BillBarcodeModel, whose two ids go
                        // straight to the company lookup.
                        BillBarcodeModel billBarcodeModel = (BillBarcodeModel) intent.getSerializableExtra("SCAN_RESULT");
                        BillUtil.checkBillCompanyRequest(billBarcodeModel.getBillId(), billBarcodeModel.getPaymentId(), true);
                    } catch (Exception e) {
                        Log.e(null, e.getMessage(), e);
                    }
                    break;
                case 1029:
                    try {
                        // A picked contact's number is run through setMobile, which standardizes
                        // it.
                        String mobileNumber = MobileUtil.getContactFromIntentProvider(this, intent);
                        setMobile(mobileNumber);
                    } catch (Exception e) {
                        Log.e(null, e.getMessage(), e);
                    }
                    break;
                case 2900:
                    try {
                        String billId = "", paymentId = "";
                        // The external scanner returns one string: the first 13 characters are
                        // taken as the bill id and the rest as the payment id. For example, a
                        // 20-character result gives a 13-character bill id and a 7-character
                        // payment id. A result of 13 characters or fewer leaves both ids empty,
                        // and the lookup is still sent.
                        String contents = intent.getStringExtra("SCAN_RESULT");
                        if (contents != null && contents.length() > 13) {
                            billId = contents.substring(0, 13);
                            paymentId = contents.substring(13);
                        }
                        BillUtil.checkBillCompanyRequest(billId, paymentId, true);
                    } catch (Exception e) {
                        Log.e(null, e.getMessage(), e);
                    }
                    break;

            }
    }

    /**
     * Ignores values that Util.hasValidValue rejects, standardizes the rest and places the cursor
     * after the text.
     */
    protected void setMobile(String mobile) {
        try {
            if (Util.hasValidValue(mobile)) {
                mobile = MobileUtil.standardize(mobile, true);
                mPhoneNumberEditText.setText(mobile);
                mPhoneNumberEditText.setSelection(mPhoneNumberEditText.getText().length());
            }
        } catch (Exception e) {
            android.util.Log.e(null, e.getMessage());
        }
    }


    @Override
    public void onClick(View view) {
        try {
            if (view == mScanBarcodeButton) {
                if (allowAddOtherBills())
                    tryOpenBuiltInScanner();
            } else if (view == layoutPeriodicPayment) {
                checkBoxPeriodicPayment.setChecked(!checkBoxPeriodicPayment.isChecked());
            } else if (view == okButton) {
                // first check the policy, then pay the listed bills,
                // or request a bill when none is listed yet
                String msg = super.checkPolicy();
                if (msg != null)
                {
                    Util.showError(msg,this);
                    return;
                }
                // With nothing listed yet, OK only sends the lookup that fits billType; paying the
                // listed bills goes to the base class.
                if (billEntityInfos.size() == 0) {
                    if (billType == 3) {
                        // The standardized number is kept so doFinal can add it to the
                        // suggestions, while the request itself gets the raw field text.
                        mobileNumberToAddSuggestion = MobileUtil.standardize(mPhoneNumberEditText.getText().toString(), true);
                        if (checkBoxPeriodicPayment.isChecked()) {
                            BillUtil.callMCIBillRequest(mPhoneNumberEditText.getText().toString(), BillType.PERIODIC);
                        } else {
                            BillUtil.callMCIBillRequest(mPhoneNumberEditText.getText().toString(), BillType.DEFAULT);
                        }
                    } else if (billType == 2) {
                        BillUtil.checkBillCompanyRequest(mBillIdAutoCompleteTextView.getText().toString(), mPaymentIdEditText.getText().toString(), false);
                    } else if (billType == 1) {
                        BillUtil.billInquiryRequest(mElectBillIdAutoCompleteTextView.getText().toString());
                    }
                } else {
                    super.onClick(view);
                }
            } else if (view == contactButton) {
                // The picker starts only when some app can handle a phone-contact pick, so a
                // device without one does nothing instead of throwing.
                Intent iSearchContacts = new Intent(Intent.ACTION_PICK);
                iSearchContacts.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
                if (iSearchContacts.resolveActivity(getPackageManager()) != null) {
                    startActivityForResult(iSearchContacts, 1029);
                }
            } else {
                super.onClick(view);
            }
        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (billEntityInfos.size() > 0) {
                if (doubleBackToExitPressedOnce) {
                    finish();
                    return super.onKeyDown(keyCode, event);
                }
                this.doubleBackToExitPressedOnce = true;
                ToastUtil.showToast(this, Toast.LENGTH_SHORT, getString(R.string.alert_Exit_Activity), ToastUtil.ToastType.Info);

                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        doubleBackToExitPressedOnce = false;
                    }
                }, 2500);
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Opens PeriodicBillPaymentActivity with the mobile field text and source deposit number.
     * currentDebt is "0" when the response is settled; otherwise it is the cost that
     * BillUtil.getCost derives from the payment id, shown in Farsi digits with separators.
     */
    public void handlePeriodicBillPayment(final MCIBillResponseMessage message) {
        try {
            Intent intent = new Intent(DepositBillPaymentActivity.this, PeriodicBillPaymentActivity.class);
            intent.putExtra("mobileNumber", mPhoneNumberEditText.getText().toString());
            intent.putExtra("depositNumber", mDeposit.getNumber());
            intent.putExtra("currentDebt", !message.isSettled() ? Util.getSeparatedValue(FarsiUtil.getFarsiNumber(BillUtil.getCost(message.getPaymentId()))) : "0");
            startActivity(intent);
        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }
    }

    @Override
    public void onTextPaste(View view) {
        if (mBillIdAutoCompleteTextView.isFocused() || mPaymentIdEditText.isFocused()) {
            BillUtil.handleOnTextPasteBillNumber(mBillIdAutoCompleteTextView, mPaymentIdEditText, this);
        } else if (mElectBillIdAutoCompleteTextView.isFocused()) {
            BillUtil.handleOnTextPasteBillNumber(mElectBillIdAutoCompleteTextView, null, this);
        }
    }

    @Override
    protected void doActionAfterSendSuccess() {
        super.doActionAfterSendSuccess();
    }

    @Override
    protected void doFinal() {
        super.doFinal();

        try {
            if (!ValidationUtil.isEmpty(getMobileToAddSuggestion()) ) {
                if (MobileUtil.operatorIsHamrah(getMobileToAddSuggestion()) && !getMobileToAddSuggestion().equals(MobileUtil.getCoreMobileNumber())) {
                    BillMobileUtil.addMobile(getMobileToAddSuggestion());
                }
            }
        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }
    }

    protected String getMobileToAddSuggestion(){
        return this.mobileNumberToAddSuggestion;
    }

    @Override
    protected DepositType getSourceDepositTypeToOpen() {
        return DepositType.CanTransferWithoutSatchel;
    }

    @Override
    protected boolean checkLastTransactionTime() {
        return true;
    }


    private boolean allowSendToServer() {
        return true;
    }

    private boolean allowAddOtherBills() {
        return true;
    }


    @Override
    protected mobile.banking.message.handler.Handler getHandler() {
        return new BillPaymentHandler((BillPaymentReport) transactionReport, getReportManager());
    }
}
