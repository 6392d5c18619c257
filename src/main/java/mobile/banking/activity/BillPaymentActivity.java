/*
 * Runs a card payment screen for bills, with two modes: an entry mode that sends an inquiry, and a
 * pay mode that submits the queued bills through the CardTransactionActivity flow. The static
 * billEntityInfos list is the state everything shares. setupForm resets it and fills it from a
 * resend list. refreshBillItems redraws it and sums its costs, and showOrHideViews picks the mode
 * from whether it is empty. The policy checks, the harim getters and isBillExist also read it. On
 * paying, handleOk copies the list into reportInfos, which getMessage and setReport then read, and
 * the back key empties the list before it leaves the screen.
 */
package mobile.banking.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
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
import mobile.banking.message.BillPaymentGroupMessage;
import mobile.banking.message.TransactionMessage;
import mobile.banking.message.handler.BillPaymentHandler;
import mobile.banking.message.handler.Handler;
import mobile.banking.model.BillBarcodeModel;
import mobile.banking.request.BillInquiryRequest;
import mobile.banking.request.CheckBillCompanyRequest;
import mobile.banking.request.MCIBillRequest;
import mobile.banking.session.BillEntityInfo;
import mobile.banking.session.BillPaymentReportInfo;
import mobile.banking.session.SessionData;
import mobile.banking.util.BillMobileUtil;
import mobile.banking.util.BillUtil;
import mobile.banking.util.DimensionUtil;
import mobile.banking.util.Log;
import mobile.banking.util.MobileUtil;
import mobile.banking.util.ToastUtil;
import mobile.banking.util.Util;
import mobile.banking.util.ValidationUtil;
import mobile.banking.view.ClipCommandListener;
import mobile.banking.view.CustomAutoCompleteTextView;
import mobile.banking.view.MonitoringAutoCompleteEditText;
import mobile.banking.view.MonitoringEditText;

public class BillPaymentActivity extends CardTransactionActivity
        implements ClipCommandListener, TextWatcher {

    // response data
    public static ArrayList<BillEntityInfo> billEntityInfos;
    /**
     * Read from the intent in getContent, but written into the fields only after refreshBillItems
     * in setupForm, because showOrHideViews clears the entry fields whenever bills are queued.
     */
    String intentMobileNumber;
    String intentBillId;
    /**
     * Standardized phone number saved when a type 3 inquiry is sent; doFinal reads it through
     * getMobileToAddSuggestion to store it as a suggestion.
     */
    String mobileNumberToAddSuggestion;
    // report
    private ArrayList<BillPaymentReportInfo> reportInfos = null;

    // request
    public static final String KEY_PAYMENT_ID = "PaymentId";
    // view
    protected LinearLayout mBillGroupLayout;
    protected LinearLayout mBillEntryLayout;
    protected LinearLayout mBillEntryLinear;
    protected LinearLayout mBillItemLinear;
    protected LinearLayout mBillEntryMobileLinear;
    protected LinearLayout mBillSwitchLinear;
    /**
     * Detached from layoutInfo in setupForm and re-added under transactionExtraLayout;
     * showOrHideViews shows it only while bills are queued.
     */
    LinearLayout layoutPin;
    protected MonitoringAutoCompleteEditText mBillIdAutoCompleteTextView;
    protected MonitoringEditText mPaymentIdEditText;
    protected MonitoringAutoCompleteEditText mElectBillIdAutoCompleteTextView;
    protected TextView mBillInfoTextView;
    protected TextView mTotalAmountTextView;
    protected ImageButton contactButton;
    protected RelativeLayout mTotalRelative;
    protected CustomAutoCompleteTextView mPhoneNumberEditText;
    protected LinearLayout elecBillIdLayout;
    protected LinearLayout paymentIdLayout;
    protected LinearLayout billIdLayout;
    protected Button mAddNewBillButton;
    protected Button mScanBarcodeButton;

    /**
     * Selects the inquiry the OK button sends when nothing is queued: 3 sends the phone number, 2
     * the bill and payment ids, 1 the mElectBillIdAutoCompleteTextView text; getBillType maps 0 to
     * 2.
     */
    private int billType = 2;

    /**
     * Compares the concatenated ids with each queued entry's toString(), so it depends on
     * BillEntityInfo.toString() producing bill id followed by payment id; it returns false when
     * the list is null or empty.
     */
    public static boolean isBillExist(String billId, String paymentId) {
        // remove first zero character of billId and paymentId if exist
        billId = BillUtil.removeFirstZeroCharacters(billId);
        paymentId = BillUtil.removeFirstZeroCharacters(paymentId);

        boolean exist = false;
        if (billEntityInfos != null) {
            for (int i = 0; i < billEntityInfos.size(); i++) {
                // Example: with a stripped billId of "123" and paymentId of "456", this matches an
                // entry whose toString() is "123456".
                if (billEntityInfos.get(i).toString().equals(billId + paymentId)) {
                    exist = true;
                    break;
                }
            }

        }

        return exist;
    }

    @Override
    protected void getContent() {
        super.getContent();

        // Guards against an activity started without extras; a present BILL_TYPE key with a
        // non-int value falls back to 2, and the chosen type is also pushed into
        // SessionData.setBillViewType.
        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().hasExtra("mobileNumber"))
                intentMobileNumber = getIntent().getStringExtra("mobileNumber");
            if (getIntent().hasExtra("billId"))
                intentBillId = getIntent().getStringExtra("billId");

            if (getIntent().hasExtra("BILL_TYPE")) {
                int billTypeValue = getIntent().getIntExtra("BILL_TYPE", 2);
                setBillType(billTypeValue);
                SessionData.setBillViewType(getBillType());
            }
        }
    }

    @Override
    protected String getHarimAcceptorName() {
        // Each harim getter reads only the first queued bill and returns an empty string when the
        // list is null or empty.
        String harimAcceptorName = "";
        if (billEntityInfos != null)
            if (billEntityInfos.size() > 0) {
                harimAcceptorName = billEntityInfos.get(0).getBillInfo();
            }
        return harimAcceptorName;
    }

    @Override
    protected String getHarimAmount() {
        String harimAmount = "";
        if (billEntityInfos != null)
            if (billEntityInfos.size() > 0) {
                // The amount is derived from the payment id through BillUtil.getCost, not read
                // from a separate amount field.
                harimAmount = BillUtil.getCost(billEntityInfos.get(0).getPaymentId());
            }
        return harimAmount;
    }

    @Override
    protected String getHarimBillId() {
        String harimBillId = "";
        if (billEntityInfos != null)
            if (billEntityInfos.size() > 0) {
                harimBillId = billEntityInfos.get(0).getBillId();
            }
        return harimBillId;
    }

    @Override
    public void handleOk() {
        // set report infos
        reportInfos = new ArrayList<>();
        // Builds the report entries before super.handleOk runs; getMessage and setReport read
        // reportInfos, which stays null until this runs. billEntityInfos must not be null here,
        // and an empty list gives an empty reportInfos.
        for (int i = 0; i < billEntityInfos.size(); i++) {
            reportInfos.add(new BillPaymentReportInfo(
                    billEntityInfos.get(i).getBillInfo(),
                    billEntityInfos.get(i).getBillId(),
                    billEntityInfos.get(i).getPaymentId(),
                    billEntityInfos.get(i).getInsuredName(),
                    billEntityInfos.get(i).getMobileNumber()));
        }

        super.handleOk();
    }

    @Override
    protected TransactionMessage getMessage() {
        // Sends the reportInfos snapshot, not the live billEntityInfos, so later edits to the
        // queue do not change this message.
        BillPaymentGroupMessage message = new BillPaymentGroupMessage();
        message.setBillInfos(reportInfos);
        return message;
    }

    @Override
    protected void setMessage() {

        super.setMessage();
    }

    @Override
    protected TransactionReport getReport() {
        return new BillPaymentReport();
    }

    @Override
    protected void setReport() throws RecordStoreException {
        // The cast holds because getReport creates a BillPaymentReport for this activity.
        BillPaymentReport transactionReport = (BillPaymentReport) this.transactionReport;
        // bill info as array list
        transactionReport.setBillInfoAsArrayList(reportInfos);
        // group bill payment
        transactionReport.setType(String.valueOf(17));

        super.setReport();
    }

    @Override
    protected ReportManager getReportManager() {
        return EntityManager.getInstance().getBillPaymentReportManager();
    }

    @Override
    protected String checkPolicy() {
        String message = "";
        // Exactly one bill is accepted here: two or more give bill_Alert18, none gives
        // bill_Alert16, and a single bill reaches the parent check because allowSendToServer
        // always returns true.
        if (billEntityInfos.size() > 1) {
            message = getString(R.string.bill_Alert18);
        } else if (billEntityInfos.size() > 0) {
            if (allowSendToServer())
                message = super.checkPolicy();
            else
                message = getString(R.string.bill_Alert11);
        } else {
            message = getString(R.string.bill_Alert16);
        }
        return message;
    }

    @Override
    protected String checkHarimPolicy() {
        String message = "";
        // Unlike checkPolicy, any positive count reaches the parent check; the limit of one bill
        // is not applied on this path.
        if (billEntityInfos.size() > 0) {
            if (allowSendToServer())
                message = super.checkHarimPolicy();
            else
                message = getString(R.string.bill_Alert11);
        } else {
            message = getString(R.string.bill_Alert16);
        }
        return message;
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.main_BillPayment);
    }

    @Override
    protected void setupForm() {
        // Each setup starts with a fresh empty shared list, which drops bills left by an earlier
        // instance before the resend list below is applied.
        billEntityInfos = new ArrayList<>();

        // init bill group ui
        mBillGroupLayout = (LinearLayout) getLayoutInflater().inflate(
                R.layout.view_transaction_bill_group, null);
        // init bill ui
        mBillEntryLayout = (LinearLayout) getLayoutInflater().inflate(
                R.layout.view_transaction_bill, null);
        // find views
        mAddNewBillButton = (Button) mBillGroupLayout.findViewById(R.id.addAnotherBill);
        // These buttons and the contact button route to this class's onClick, which tells them
        // apart by identity.
        mAddNewBillButton.setOnClickListener(this);
        mBillItemLinear = (LinearLayout) mBillGroupLayout
                .findViewById(R.id.billItems);
        mTotalRelative = (RelativeLayout) mBillGroupLayout
                .findViewById(R.id.totalLayout);
        mTotalAmountTextView = (TextView) mBillGroupLayout
                .findViewById(R.id.textBillTotalAmount);
        Util.setTypeface(mTotalAmountTextView);
        mBillSwitchLinear = (LinearLayout) mBillEntryLayout
                .findViewById(R.id.billSwitchLayout);
        // When the switch is shown, the by-mobile radio is always hidden; the whole switch is
        // hidden when bill inquiry is off in Config.
        if (Config.HAS_BILL_INQUIRY) {
            mBillSwitchLinear.setVisibility(View.VISIBLE);
            mBillSwitchLinear.findViewById(R.id.radio_bill_by_mobile).setVisibility(View.GONE);
            if (!Config.HAS_BILL_INQUIRY)
                mBillSwitchLinear.findViewById(R.id.radio_bill_inquiry).setVisibility(View.GONE);
        } else
            mBillSwitchLinear.setVisibility(View.GONE);
        mBillEntryLinear = (LinearLayout) mBillEntryLayout
                .findViewById(R.id.billEntry);
        mBillEntryMobileLinear = (LinearLayout) mBillEntryLayout
                .findViewById(R.id.billEntryMobile);
        contactButton = mBillEntryLayout.findViewById(R.id.contactButton);
        contactButton.setOnClickListener(this);
        billIdLayout = (LinearLayout) mBillEntryLayout.findViewById(R.id.billIdLayout);
        elecBillIdLayout = (LinearLayout) mBillEntryLayout.findViewById(R.id.elecBillIdLayout);
        paymentIdLayout = (LinearLayout) mBillEntryLayout.findViewById(R.id.paymentIdLayout);
        mBillIdAutoCompleteTextView = (MonitoringAutoCompleteEditText) mBillEntryLayout.findViewById(R.id.billIdValue);
        mPaymentIdEditText = (MonitoringEditText) mBillEntryLayout
                .findViewById(R.id.paymentIdValue);
        mElectBillIdAutoCompleteTextView = (MonitoringAutoCompleteEditText) mBillEntryLayout.findViewById(
                R.id.elecBillIdValue);
        // All three entry fields report paste events to onTextPaste, which picks the target by
        // focus.
        mBillIdAutoCompleteTextView.setOnClipCommandListener(this);
        mPaymentIdEditText.setOnClipCommandListener(this);
        mElectBillIdAutoCompleteTextView.setOnClipCommandListener(this);
        mPhoneNumberEditText = (CustomAutoCompleteTextView) mBillEntryLayout.findViewById(
                R.id.mobileValue);
        // The same billId extra prefills both the bill id field and the
        // mElectBillIdAutoCompleteTextView field, so either bill type shows it.
        String billID = getIntent().getStringExtra("billId");
        if (mBillIdAutoCompleteTextView != null) {
            mBillIdAutoCompleteTextView.setText(billID);
        }
        if (mElectBillIdAutoCompleteTextView != null) {
            mElectBillIdAutoCompleteTextView.setText(billID);
        }
        setupAutoSuggest();
        String paymentId = getIntent().getStringExtra(KEY_PAYMENT_ID);
        if (mPaymentIdEditText != null) {
            mPaymentIdEditText.setText(paymentId);
        }

        // Built outside any layout and kept hidden; it is added below the bill list further down.
        mBillInfoTextView = (TextView) getLayoutInflater().inflate(R.layout.styled_text_view_wrapped, null);
        mBillInfoTextView.setLayoutParams(DimensionUtil.getTextTitleMargin(this));
        mBillInfoTextView.setGravity(Gravity.RIGHT);
        mBillInfoTextView.setVisibility(View.GONE);

        // Shows the entry fields that match getBillType; a type set later through setBillType does
        // not rerun this.
        BillUtil.setUpBillView(this, getBillType(),
                mBillIdAutoCompleteTextView, mElectBillIdAutoCompleteTextView,
                billIdLayout, paymentIdLayout, elecBillIdLayout, mBillEntryMobileLinear);
        // The order of these addView calls fixes the vertical order: entry form, bill list, info
        // text, then the pin and CVV2 layouts.
        transactionExtraLayout.addView(mBillEntryLayout);
        transactionExtraLayout.addView(mBillGroupLayout);
        transactionExtraLayout.addView(mBillInfoTextView);

        // move the pin and cvv2 layouts from the info layout into the extra layout
        layoutPin = (LinearLayout) findViewById(R.id.layoutPin);
        LinearLayout layoutInfo = (LinearLayout) findViewById(R.id.layoutInfo);
        LinearLayout layoutCVV2 = (LinearLayout) findViewById(R.id.layoutCVV2);
        // Each view is removed from layoutInfo first because Android throws IllegalStateException
        // when addView gets a view that still has a parent.
        layoutInfo.removeView(layoutPin);
        layoutInfo.removeView(layoutCVV2);
        transactionExtraLayout.addView(layoutPin);
        transactionExtraLayout.addView(layoutCVV2);
        // When both ids come as extras, handleOk runs at once; billEntityInfos is still empty at
        // this point, so reportInfos becomes an empty list.
        if (billID != null && billID.length() > 0 && paymentId != null && paymentId.length() > 0)
            handleOk();

        mScanBarcodeButton = (Button) findViewById(R.id.scanBarcode);
        mScanBarcodeButton.setVisibility(View.VISIBLE);
        mScanBarcodeButton.setOnClickListener(this);

        if (SessionData.billInfoListToResend != null && SessionData.billInfoListToResend.size() > 0) {
            for (int i = 0; i < SessionData.billInfoListToResend.size(); i++) {
                // Entries not marked old are queued directly with their stored info. The first old
                // entry instead empties the queue, re-checks only that bill through
                // checkBillCompanyRequest on a new View tagged "ok", and ends the loop, so later
                // entries are dropped.
                if (!SessionData.billInfoListToResend.get(i).old) {
                    BillEntityInfo info = new BillEntityInfo(
                            SessionData.billInfoListToResend.get(i).getBillId(),
                            // remove first zero character of payment id
                            BillUtil.removeFirstZeroCharacters(SessionData.billInfoListToResend.get(i).getPaymentId()),
                            SessionData.billInfoListToResend.get(i).getBillInfo(),
                            SessionData.billInfoListToResend.get(i).getInsuredName());
                    billEntityInfos.add(info);
                } else {
                    billEntityInfos.clear();
                    View view = new View(GeneralActivity.lastActivity);
                    view.setTag("ok");
                    checkBillCompanyRequest(view, SessionData.billInfoListToResend.get(i)
                            .getBillId(), SessionData.billInfoListToResend.get(i).getPaymentId(), false);

                    break;
                }
            }
            // Cleared after use so the same resend list is not applied again on the next setup.
            SessionData.billInfoListToResend.clear();
        }
        // Draws whatever the resend loop queued and sets the mode before the intent values below
        // are written.
        refreshBillItems();

        // Written after refreshBillItems so showOrHideViews does not clear them; with bills queued
        // the entry layout is hidden, though the text stays set.
        if (intentBillId != null && intentBillId.length() > 0) {
            mBillIdAutoCompleteTextView.setText(intentBillId);
        }
        if (intentMobileNumber != null && intentMobileNumber.length() > 0) {
            mPhoneNumberEditText.setText(intentMobileNumber);
        }
        //mobile suggested adapter
        BillMobileUtil.loadMobileFromSharedPreferences();
        List<String> temp = BillMobileUtil.getMobileSuggestionList();
        // The adapter is attached only when saved numbers exist. Its delete callback removes the
        // number at the clicked position from storage through BillMobileUtil and logs any failure.
        if (temp != null && temp.size() != 0) {
            AutoCompleteMobileAdapter adapter =
                    new AutoCompleteMobileAdapter(this, temp, true, new AutoCompleteAdapter.onDeleteListener() {
                        @Override
                        public void onDeleteClick(int position) {
                            try {
                                BillMobileUtil.removeMobile(temp.get(position));
                            } catch (Exception e) {
                                Log.e(null, e.getMessage());
                            }
                        }
                    });
            mPhoneNumberEditText.setAdapter(adapter);
            mPhoneNumberEditText.setDropDownBackgroundDrawable(
                    ResourcesCompat.getDrawable(getResources(), R.drawable.autocomplete_popup, null));
        }


        // The parent setup runs after the bill views are placed, and chooseSourceCardByNumber runs
        // only after it has finished.
        super.setupForm();

        //select source card by number
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("cardNumber"))
            chooseSourceCardByNumber(bundle.getString("cardNumber"));

    }

    /**
     * Reloads stored bill ids and rebinds the bill id autocomplete; refreshBillItems calls this on
     * every redraw.
     */
    private void setupAutoSuggest() {
        BillUtil.loadBillIdsFromSharedPreferences();
        BillUtil.setupAutoCompleteAdapter(this, mBillIdAutoCompleteTextView, true, false);
    }

    /**
     * Rebuilds the item views from scratch on every call, so the display always reflects the
     * current list; it also recomputes the total and the mode.
     */
    public void refreshBillItems() {
        mBillItemLinear.removeAllViews();
        long totalAmount = 0;
        for (int i = 0; i < billEntityInfos.size(); i++) {
            // Delete handler for one item: it casts the clicked view's tag to BillEntityInfo,
            // removes the first entry with the same toString(), then redraws.
            View v = BillUtil.createBillItem(billEntityInfos.get(i), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0; i < billEntityInfos.size(); i++) {
                        if (billEntityInfos.get(i).toString().equals(
                                ((BillEntityInfo) v.getTag()).toString())) {
                            billEntityInfos.remove(i);
                            break;
                        }
                    }

                    // The blank line does not end the if, so only clearing the password depends on
                    // the list having become empty.
                    if (billEntityInfos.size() == 0)

                        vPasswordEditText.setText("");
                    refreshBillItems();
                }

            });
            // Example: costs "12000" and "3500" give a totalAmount of 15500, shown with separators
            // by Util.getSeparatedValue. A cost string that is not a whole number makes
            // Long.valueOf throw NumberFormatException.
            totalAmount = totalAmount + Long.valueOf(BillUtil.getCost(billEntityInfos.get(i).getPaymentId()));
            mBillItemLinear.addView(v);
        }

        mTotalAmountTextView.setText(Util.getSeparatedValue(String.valueOf(totalAmount)));
        showOrHideViews();
        setupAutoSuggest();
    }

    /**
     * An empty list gives entry mode, with the inquiry label and no pin or CVV2. A non-empty list
     * gives pay mode, with the pin shown, the pay label, and the entry form hidden. The add button
     * is hidden in both modes.
     */
    protected void showOrHideViews() {
        if (billEntityInfos.size() == 0) {
            mAddNewBillButton.setVisibility(View.GONE);
            layoutPin.setVisibility(View.GONE);
            cvv2Layout.setVisibility(View.GONE);
            okButton.setText(R.string.bill_inquiry);
            mBillEntryLayout.setVisibility(View.VISIBLE);
            mTotalRelative.setVisibility(View.GONE);
            mScanBarcodeButton.setVisibility(View.VISIBLE);

        } else {
            showPasswordOTPButton(true);
            layoutPin.setVisibility(View.VISIBLE);
            setupCVV2Layout(false);
            okButton.setText(R.string.bill_Pay);
            mBillEntryLayout.setVisibility(View.GONE);
            // The entry fields are cleared once bills are queued, so a later return to entry mode
            // starts from blank fields.
            mBillIdAutoCompleteTextView.setText("");
            mPaymentIdEditText.setText("");
            mPhoneNumberEditText.setText("");
            mElectBillIdAutoCompleteTextView.setText("");
            mScanBarcodeButton.setVisibility(View.GONE);
            mAddNewBillButton.setVisibility(View.GONE);
            // The source card is forced visible only when the account source layout is hidden.
            if (accountSourceInfoLayout.getVisibility() == View.GONE)
                vSourceCard.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onResume() {
        // showOrHideViews runs here and again inside refreshBillItems; the second call uses the
        // recomputed list.
        super.onResume();
        showOrHideViews();
        refreshBillItems();
    }

    /**
     * open barcode scan from builtin activity
     */
    protected void tryOpenBuiltInScanner() {
        // When the camera permission is missing, a request goes out with code 1302, and the
        // scanner opens later from onRequestPermissionsResult.
        try {
            if (isAccessPermissionGranted(1302)) {
                permittedToOpenBuiltInScanner();
            }
        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }
    }

    /**
     * Permitted to open builtin scanner.
     */
    protected void permittedToOpenBuiltInScanner() {
        try {
            // Request code 1 tells onActivityResult to read a BillBarcodeModel from the result.
            Intent scanIntent = new Intent(this, ScanBarcodeActivity.class);
            startActivityForResult(scanIntent, 1);
        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }
    }

    /**
     * open barcode scanner from external tool
     */
    protected void openExternalScanner() {
        try {
            // Request code 0 goes to the string branch of onActivityResult. When no app handles
            // this action, startActivityForResult throws ActivityNotFoundException, which is
            // caught here and leads to showSetupOtherReader.
            Intent intentScan = new Intent("com.google.zxing.client.android.SCAN");
            startActivityForResult(intentScan, 0);
        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
            BillUtil.showSetupOtherReader(this);
        }
    }


    /**
     * Returns the two scan choices, both with the camera icon: the first uses the built-in scanner
     * and the second the external one.
     */
    protected ArrayList<Action> getActions() {

        ArrayList<Action> items = new ArrayList<>();
        items.add(new Action(
                R.drawable.feature_camera,
                getString(R.string.bill_scan_1),
                new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        tryOpenBuiltInScanner();

                    }
                }));

        items.add(new Action(
                R.drawable.feature_camera,
                getString(R.string.bill_scan_2),
                new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        openExternalScanner();

                    }
                }));

        return items;
    }


    /**
     * Returns true only when the camera permission is already held. Otherwise it asks for the
     * permission with reqCode and returns false, which leaves the follow-up to
     * onRequestPermissionsResult.
     */
    public boolean isAccessPermissionGranted(int reqCode) {
        if (checkSelfPermission(android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            Log.v(null, "Permission is granted2");
            return true;
        } else {
            requestPermissions(new String[]{android.Manifest.permission.CAMERA}, reqCode);
            return false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean isGranted = false;
        // Any one granted entry counts as granted; a cancelled request gives empty arrays and so
        // counts as denied.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                isGranted = true;
            }
        }
        if (isGranted) {
            if (requestCode == 1302) {
                permittedToOpenBuiltInScanner();
            }
        } else {
            // The toast appears when the system will not show a rationale, which includes the case
            // where the user chose not to be asked again.
            if (!shouldShowRequestPermissionRationale(android.Manifest.permission.CAMERA)) {
                ToastUtil.showToast(this, Toast.LENGTH_LONG, getString(R.string.accessCameraScanPermissionDeny));
            }
        }
    }


    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with RESULT_OK are handled; any exception is logged and the result is
        // dropped.
        if (resultCode == RESULT_OK) {
            try {
                // 1029 is the contact picker request from onClick.
                if (requestCode == 1029) {
                    setMobile(MobileUtil.getContactFromIntentProvider(this, data));
                } else {
                    String code = "";
                    String code2 = "";
                    if (requestCode == 1) {
                        BillBarcodeModel billBarcodeModel = (BillBarcodeModel) data.getSerializableExtra("SCAN_RESULT");
                        code = billBarcodeModel.getBillId();
                        code2 = billBarcodeModel.getPaymentId();
                    } else {
                        // Any other code, including 0 from the external scanner and 3 from
                        // AddBillActivity, is read as a SCAN_RESULT string. A string longer than
                        // 13 characters splits after the 13th: 26 characters give a 13-character
                        // bill id and a 13-character payment id. Shorter or missing results leave
                        // both empty.
                        String result = data.getStringExtra("SCAN_RESULT");
                        if (result != null && result.length() > 13) {
                            code = result.substring(0, 13);
                            code2 = result.substring(13);
                        }
                    }
                    // Only a non-empty bill id triggers the company check, flagged as coming from
                    // a barcode scan.
                    if (ValidationUtil.hasValidValue(code)) {
                        View v = new View(GeneralActivity.lastActivity);
                        v.setTag("ok");
                        checkBillCompanyRequest(v, code, code2, true);
                    }
                }

            } catch (Exception e) {
                Log.e(getClass().getSimpleName() + "onActivityResult",
                        e.getClass().getName() + ": " + e.getMessage());
            }
        }
    }

    /**
     * Standardizes the picked number before showing it and moves the cursor to the end; a failure
     * is only logged.
     */
    protected void setMobile(String mobileNumber) {
        try {
            if (Util.hasValidValue(mobileNumber)) {
                String formatMobileNumber = MobileUtil.standardize(mobileNumber, true);
                mPhoneNumberEditText.setText(formatMobileNumber);
                mPhoneNumberEditText.setSelection(mPhoneNumberEditText.getText().length());
            }
        } catch (Exception e) {
            android.util.Log.e(null, e.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        // Both scan and add are gated by allowAddOtherBills, which always returns true.
        if (v == mScanBarcodeButton) {
            if (allowAddOtherBills())
                tryOpenBuiltInScanner();
        } else if (v == mAddNewBillButton) {
            if (allowAddOtherBills()) {
                Intent intent = new Intent(this, AddBillActivity.class);
                startActivityForResult(intent, 3);
            }
        } else if (v == okButton) {
            // No card chosen shows an error, whatever the queue state.
            if (mCard == null) {
                Util.showError(getString(R.string.transaction_Alert5), BillPaymentActivity.this);
            } else {
                // With nothing queued, the OK button sends the inquiry chosen by getBillType, and
                // an unmatched type does nothing. Once bills are queued, the click goes to the
                // parent.
                if (billEntityInfos.size() == 0) {
                    if (getBillType() == 3) {
                        MCIBillRequest request = new MCIBillRequest(mPhoneNumberEditText.getText().toString());
                        // The request gets the raw text, while the standardized form is kept for
                        // doFinal.
                        mobileNumberToAddSuggestion = MobileUtil.standardize(mPhoneNumberEditText.getText().toString(), true);
                        request.fire();
                    } else if (getBillType() == 2) {
                        checkBillCompanyRequest(v, mBillIdAutoCompleteTextView.getText().toString(),
                                mPaymentIdEditText.getText().toString(), false);
                    } else if (getBillType() == 1) {
                        billInquiryRequest(v, mElectBillIdAutoCompleteTextView.getText().toString());
                    }
                } else
                    super.onClick(v);
            }
        } else if (v == contactButton) {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
            // The resolveActivity check skips the launch when no contact picker exists, which
            // avoids ActivityNotFoundException.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(intent, 1029);
            }
        } else {
            super.onClick(v);
        }
    }

    /**
     * Builds the request and starts it through its own onClick with the given view; callers
     * without a real click pass a new View tagged "ok".
     */
    protected void checkBillCompanyRequest(View v, String billId, String paymentId, boolean scanByBardCodeReader) {
        CheckBillCompanyRequest request = new CheckBillCompanyRequest();
        request.setBillID(billId);
        request.setPaymentId(paymentId);
        request.setScanByBardCodeReader(scanByBardCodeReader);
        request.onClick(v);
    }

    /**
     * Same pattern as checkBillCompanyRequest, but with only a bill id.
     */
    protected void billInquiryRequest(View v, String billId) {
        BillInquiryRequest request = new BillInquiryRequest();
        request.setBillID(billId);
        request.onClick(v);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and sent to onBackPressed, so the clear-the-queue step there
        // also applies to hardware back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackKey(View v) {
    }

    @Override
    public void onTextPaste(View v) {
        // The bill id and payment id fields are handled as a pair. The
        // mElectBillIdAutoCompleteTextView field is handled alone with a null second field, and
        // nothing happens when no entry field has focus.
        if (mBillIdAutoCompleteTextView.isFocused() || mPaymentIdEditText.isFocused())
            BillUtil.handleOnTextPasteBillNumber(
                    mBillIdAutoCompleteTextView,
                    mPaymentIdEditText,
                    this);
        else if (mElectBillIdAutoCompleteTextView.isFocused()) {
            BillUtil.handleOnTextPasteBillNumber(
                    mElectBillIdAutoCompleteTextView,
                    null,
                    this);
        }
    }

    @Override
    public void onTextCopy(View v) {
    }

    @Override
    public void onTextCut(View v) {
    }

    @Override
    protected void doFinal() {
        super.doFinal();
        // Runs after the parent's doFinal. It stores the number as a suggestion only when it is
        // non-empty, passes operatorIsHamrah, and differs from MobileUtil.getCoreMobileNumber();
        // failures are logged.
        try {
            //Add mobilenumber for suggestion
            if (!ValidationUtil.isEmpty(getMobileToAddSuggestion()) && MobileUtil.operatorIsHamrah(getMobileToAddSuggestion())
                    && !getMobileToAddSuggestion().equals(MobileUtil.getCoreMobileNumber())) {
                BillMobileUtil.addMobile(getMobileToAddSuggestion());
            }
        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }
    }

    @Override
    public void onBackPressed() {
        // With bills queued, back clears them, the password and CVV2, and redraws into entry mode;
        // only an empty queue leaves the screen.
        if (billEntityInfos.size() != 0) {
            billEntityInfos.clear();
            vPasswordEditText.setText("");
            resetCvv2Layout();
            refreshBillItems();
        } else
            super.onBackPressed();
    }

    @Override
    public void afterTextChanged(Editable arg0) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * allow user to add other bills or not
     *
     * @return True allow (default). or False
     */
    private boolean allowAddOtherBills() {
        // Always returns true, so the scan and add buttons in onClick always proceed.
        return true;
    }

    /**
     * allow BillPayment package to send
     *
     * @return True allow (default). or False
     */
    private boolean allowSendToServer() {
        // Always returns true, so the policy checks never return bill_Alert11.
        return true;
    }

    public int getBillType() {
        // Example: a BILL_TYPE extra of 0 stores 0 in billType, but this returns 2.
        if (billType != 0)
            return billType;
        else return 2;
    }

    public void setBillType(int billType) {
        this.billType = billType;
    }

    protected String getMobileToAddSuggestion() {
        return mobileNumberToAddSuggestion;
    }

    @Override
    protected String getHarimAction() {
        return "3";
    }

    @Override
    protected Handler getHandler() {
        // A new handler is built on each call from the current transactionReport, cast as in
        // setReport, and the bill payment report manager.
        return new BillPaymentHandler((BillPaymentReport) transactionReport, getReportManager());
    }
}
