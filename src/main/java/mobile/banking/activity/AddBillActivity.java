/*
 * Collects a bill id and payment id from typing, pasting, intent extras or a barcode scan, then
 * submits them. onClick branches on the selected segment. In bill-id mode it sends a
 * CheckBillCompanyRequest unless the pair already exists; any other mode sends an MCIBillRequest
 * for the typed phone number. The built-in scanner uses request code 1, behind a camera permission
 * request with code 1302, and an external scanner app uses request code 0. Both results reach
 * onActivityResult, which fills the fields and calls onClick. scanByBardCodeReader records whether
 * the current values came from a scan.
 */
package mobile.banking.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.ArrayList;

import mob.banking.android.R;
import mob.banking.lib.Config;

import mobile.banking.adapter.Action;
import mobile.banking.model.BillBarcodeModel;
import mobile.banking.request.CheckBillCompanyRequest;
import mobile.banking.request.MCIBillRequest;
import mobile.banking.util.BillUtil;
import mobile.banking.util.Log;
import mobile.banking.util.ToastUtil;
import mobile.banking.view.ClipCommandListener;
import mobile.banking.view.MonitoringAutoCompleteEditText;
import mobile.banking.view.MonitoringEditText;
import mobile.banking.view.SegmentedRadioGroup;

public class AddBillActivity extends GeneralActivity
        implements ClipCommandListener, TextWatcher {

    private static final String TAG = "AddBillActivity";

    protected LinearLayout billIdLayout;
    protected LinearLayout elecBillIdLayout;
    protected LinearLayout paymentIdLayout;

    MonitoringAutoCompleteEditText mBillIdAutoCompleteTextView;
    MonitoringEditText mPaymentIdEditText;
    MonitoringAutoCompleteEditText mElectBillIdAutoCompleteTextView;

    SegmentedRadioGroup mBillSegmentedRadioGroup;
    EditText mPhoneNumberEditText;
    LinearLayout mBillSwitchLinear;
    LinearLayout mBillEntryLinear;
    LinearLayout mBillEntryMobileLinear;
    Button mScanBarcodeButton;
    /**
     * True only while the bill id and payment id are unchanged since a scan. It is passed on with
     * CheckBillCompanyRequest.
     */
    boolean scanByBardCodeReader;

    @Override
    protected void initForm() {
        setContentView(R.layout.activity_mci_transaction);
        okButton = (Button) findViewById(R.id.okButton);
    }

    @Override
    protected void setupForm() {
        mBillSegmentedRadioGroup = findViewById(R.id.segment_bill_payment);
        mBillEntryLinear = findViewById(R.id.billEntry);
        mBillSwitchLinear = findViewById(R.id.billSwitchLayout);
        // The switch layout may be absent from the layout. When bill inquiry is enabled it is
        // shown with the mobile option hidden; otherwise it is hidden entirely.
        if (mBillSwitchLinear != null) {
            if (Config.HAS_BILL_INQUIRY) {
                mBillSwitchLinear.setVisibility(View.VISIBLE);
                mBillSwitchLinear.findViewById(R.id.radio_bill_by_mobile).setVisibility(View.GONE);
                if (!Config.HAS_BILL_INQUIRY) {
                    mBillSwitchLinear.findViewById(R.id.radio_bill_inquiry).setVisibility(View
                            .GONE);
                }
            } else {
                mBillSwitchLinear.setVisibility(View.GONE);
            }
        }
        this.mBillEntryMobileLinear = findViewById(R.id.billEntryMobile);

        mBillIdAutoCompleteTextView = findViewById(R.id.billIdValue);
        mPaymentIdEditText = findViewById(R.id.paymentIdValue);

        //scan barcode action----------------
        mScanBarcodeButton = (Button) findViewById(R.id.scanBarcode);
        mScanBarcodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tryOpenBuiltInScanner();
            }
        });
        mScanBarcodeButton.setVisibility(View.VISIBLE);


        this.mBillIdAutoCompleteTextView = findViewById(R.id.billIdValue);
        this.mPaymentIdEditText = findViewById(R.id.paymentIdValue);
        this.mElectBillIdAutoCompleteTextView = findViewById(R.id.elecBillIdValue);
        billIdLayout = findViewById(R.id.billIdLayout);
        elecBillIdLayout = findViewById(R.id.elecBillIdLayout);
        paymentIdLayout = findViewById(R.id.paymentIdLayout);
        // All three fields send paste events to onTextPaste. Only the bill id and payment id
        // fields get this text watcher, so edits in the electricity field don't clear the scan
        // flag.
        mBillIdAutoCompleteTextView.setOnClipCommandListener(this);
        mPaymentIdEditText.setOnClipCommandListener(this);
        mBillIdAutoCompleteTextView.addTextChangedListener(this);
        mPaymentIdEditText.addTextChangedListener(this);
        mElectBillIdAutoCompleteTextView.setOnClipCommandListener(this);

        mPhoneNumberEditText = findViewById(R.id.mobileValue);

        // The billId and PaymentId extras pre-fill the fields. A missing extra gives null text,
        // which leaves the field empty.
        String billId = getIntent().getStringExtra("billId");

        if (mBillIdAutoCompleteTextView != null)
            mBillIdAutoCompleteTextView.setText(billId);
        if (mElectBillIdAutoCompleteTextView != null)
            mElectBillIdAutoCompleteTextView.setText(billId);

        BillUtil.loadBillIdsFromSharedPreferences();

        BillUtil.setupAutoCompleteAdapter(this, mBillIdAutoCompleteTextView, true,
                false);

        String paymentId = getIntent().getStringExtra("PaymentId");
        if (mPaymentIdEditText != null)
            mPaymentIdEditText.setText(paymentId);

        BillUtil.setupSegment(AddBillActivity.this, mBillSegmentedRadioGroup,
                mBillIdAutoCompleteTextView,
                mElectBillIdAutoCompleteTextView,
                billIdLayout, paymentIdLayout, elecBillIdLayout,
                mBillEntryMobileLinear,
                checkedId -> {
                });
        // Selects bill-id mode, the branch onClick checks for.
        mBillSegmentedRadioGroup.check(R.id.radio_bill_by_other);
        // When both ids arrive through the intent, handleOk runs at once instead of waiting for a
        // tap.
        if (billId != null && billId.length() > 0 && paymentId != null && paymentId.length() > 0) {
            handleOk();
        }


        super.setupForm();
        backImageView.setVisibility(View.VISIBLE);
        backImageView.setOnClickListener(closeOnClickListener);
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.main_BillPayment);
    }

    @Override
    public void onClick(View view) {
        if (view == okButton) {
            if (mBillSegmentedRadioGroup.getCheckedRadioButtonId() == R.id.radio_bill_by_other) {
                // The duplicate check runs while checkBillExists returns true. If
                // BillPaymentActivity already holds this pair, a failure toast is shown on the
                // last activity and nothing is sent.
                if (checkBillExists() && BillPaymentActivity.isBillExist(mBillIdAutoCompleteTextView.getText().toString()
                        , mPaymentIdEditText.getText().toString())) {
                    ToastUtil.showToast(GeneralActivity.lastActivity, Toast.LENGTH_LONG,
                            GeneralActivity.lastActivity.getString(R.string.bill_Alert6), ToastUtil.ToastType.Fail);
                } else {
                    CheckBillCompanyRequest request = new CheckBillCompanyRequest();
                    request.setBillID(mBillIdAutoCompleteTextView.getText().toString());
                    request.setPaymentId(mPaymentIdEditText.getText().toString());
                    request.setScanByBardCodeReader(scanByBardCodeReader);
                    request.onClick(view);
                }
            } else {
                // The other modes look the bill up by the number typed in the mobile field.
                MCIBillRequest mciBillRequest = new MCIBillRequest(mPhoneNumberEditText.getText().toString());
                mciBillRequest.fire();
            }
        }
    }


    /**
     * Hook for subclasses. Returning true keeps the duplicate check in onClick active; an override
     * returning false skips it.
     */
    protected boolean checkBillExists() {
        return true;
    }

    @Override
    public void handleOk() {
        super.handleOk();
    }


    @Override
    public void onTextCopy(View view) {
    }

    @Override
    public void onTextPaste(View view) {
        // A paste into either bill field clears the scan flag before BillUtil handles the text. A
        // paste into the electricity field is handled with no payment field.
        if (mBillIdAutoCompleteTextView.isFocused()
                || mPaymentIdEditText.isFocused()) {
            scanByBardCodeReader = false;
            BillUtil.handleOnTextPasteBillNumber(mBillIdAutoCompleteTextView, mPaymentIdEditText,
                    this);
        } else if (mElectBillIdAutoCompleteTextView.isFocused()) {
            BillUtil.handleOnTextPasteBillNumber(mElectBillIdAutoCompleteTextView, null, this);
        }
    }

    @Override
    public void onTextCut(View view) {
    }

    @Override
    public void onBackKey(View view) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent resultData) {
        if (resultCode == Activity.RESULT_OK) {
            try {
                String barcode;
                // Code 1 comes from the built-in scanner, which returns a BillBarcodeModel. Any
                // other code, here 0 from the external app, returns a raw string.
                if (requestCode == 1) {
                    BillBarcodeModel model = (BillBarcodeModel) resultData.getSerializableExtra("SCAN_RESULT");
                    mBillIdAutoCompleteTextView.setText(model.getBillId());
                    mPaymentIdEditText.setText(model.getPaymentId());
                    // Set after setText, because each setText on these fields fires onTextChanged,
                    // which resets the flag to false.
                    scanByBardCodeReader = true;
                } else {
                    barcode = resultData.getStringExtra("SCAN_RESULT");
                    // first 13 characters are the bill id, the rest is the payment id
                    if (barcode != null && barcode.length() > 13) {
                        // A 20-character code gives a 13-character bill id and a 7-character
                        // payment id. A code of 13 characters or fewer leaves the fields as they
                        // are, yet the submit below still runs.
                        mBillIdAutoCompleteTextView.setText(barcode.substring(0, 13));
                        mPaymentIdEditText.setText(barcode.substring(13));
                        scanByBardCodeReader = true;
                    }
                }
                // Forces bill-id mode, so onClick takes the CheckBillCompanyRequest path with the
                // scanned values.
                mBillSegmentedRadioGroup.check(R.id.radio_bill_by_other);
                onClick(okButton);

            } catch (Exception e) {
                // A null result, a missing extra or an extra of another type fails here and is
                // only logged.
                Log.e(TAG, "onActivityResult", e);
            }
        }
    }

    /**
     * Offers two scan choices with the same camera icon: the built-in scanner, which checks the
     * permission first, and an external scanner app.
     */
    protected ArrayList<Action> getActions() {
        ArrayList<Action> actionItems = new ArrayList<>();
        actionItems.add(new Action(R.drawable.feature_camera, getString(R.string.bill_scan_1), new View.OnClickListener() {
            public void onClick(final View v) {
                tryOpenBuiltInScanner();
            }
        }));
        actionItems.add(new Action(R.drawable.feature_camera, getString(R.string.bill_scan_2), new View.OnClickListener() {
            public void onClick(final View v) {
                openExternalScanner();
            }
        }));
        return actionItems;
    }

    protected void tryOpenBuiltInScanner() {
        try {
            // If the camera permission is missing, a request is made and the scanner opens later
            // from onRequestPermissionsResult with code 1302.
            if (isAccessPermissionGranted(1302)) {
                permittedToOpenBuiltInScanner();
            }
        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }
    }

    protected void permittedToOpenBuiltInScanner() {
        try {
            Intent in = new Intent(this, ScanBarcodeActivity.class);
            startActivityForResult(in, 1);
        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }
    }

    protected void openExternalScanner() {
        try {
            // Uses an implicit intent for a separate barcode-scanner app. If no app handles it,
            // startActivityForResult throws, and BillUtil shows its prompt to set up another
            // reader.
            Intent intent = new Intent("com.google.zxing.client.android.SCAN");
            startActivityForResult(intent, 0);
        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
            BillUtil.showSetupOtherReader(this);
        }
    }

    /**
     * Returns true only when the camera permission is already held. Otherwise it starts the system
     * request with code as its request code and returns false, so the caller must continue in
     * onRequestPermissionsResult.
     */
    public boolean isAccessPermissionGranted(int code) {
        if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            Log.v(null, "Permission is granted2");
            return true;
        }
        requestPermissions(new String[]{Manifest.permission.CAMERA}, code);
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // noGranted becomes true as soon as any returned result is PERMISSION_GRANTED. With empty
        // arrays, as when the request is interrupted, it stays false.
        boolean noGranted = false;
        for (int k = 0; k < permissions.length; k++) {
            if (grantResults[k] == PackageManager.PERMISSION_GRANTED) noGranted = true;
        }
        if (noGranted) {
            if (requestCode == 1302)
                permittedToOpenBuiltInScanner();
        } else if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
            // Shown after a denial once the system no longer offers a rationale, as after the user
            // chose not to be asked again.
            ToastUtil.showToast(this, Toast.LENGTH_LONG,
                    getString(R.string.accessCameraScanPermissionDeny));
        }
    }


    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Any edit to the bill id or payment id clears the flag, so a scanned pair counts as
        // scanned only until the user changes it.
        scanByBardCodeReader = false;
    }


    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
