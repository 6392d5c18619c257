/*
 * Collects the settings for a periodic bill payment to a mobile number and sends them as a
 * PeriodicBillPaymentMessage. initForm binds the views and then copies the mobile number, deposit
 * number and current debt from the launching intent. setupForm seeds the start date and wires its
 * picker, and the picked date comes back through onActivityResult under request code 301. Before
 * sending, checkPolicy validates the start date, the count and the maximum amount, and getMessage
 * builds the request from the stored extras and the form fields. The handler from getHandler reads
 * the bank's answer and shows a success message or the answer's note on the UI thread.
 */
package mobile.banking.activity;

import android.content.Intent;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import mob.banking.android.R;

import mobile.banking.message.PeriodicBillPaymentMessage;
import mobile.banking.message.TransactionMessage;
import mobile.banking.util.Calender;
import mobile.banking.util.FarsiUtil;
import mobile.banking.util.InputFilterMinMax;
import mobile.banking.util.Log;
import mobile.banking.util.Util;
import mobile.banking.util.ValidationUtil;

public class PeriodicBillPaymentActivity extends TransactionWithSubTypeActivity {
    /**
     * Its text is both the picker's starting value and the date sent in the message, so it must
     * stay in the slash-separated form that checkPolicy parses.
     */
    protected Button buttonStartDate;
    private TextView textViewMobileNumber;
    private TextView textViewCurrentDebt;
    private EditText editTextCount;
    private EditText editTextMaxAmount;
    private EditText editTextComment;

    /**
     * Filled from intent extras in getIntentData; the mobile and deposit numbers go into the
     * message, while currentDebt is only displayed.
     */
    private String mobileNumber;
    private String depositNumber;
    private String currentDebt;

    @Override
    protected boolean hasOkCommand() {
        return true;
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.periodicPayment);
    }

    @Override
    protected void initForm() {
        try {
            super.initForm();
            setContentView(R.layout.activity_periodic_bill_payment);
            // The payment button serves as the base class's ok button.
            this.okButton = findViewById(R.id.buttonPayment);
            this.buttonStartDate = findViewById(R.id.buttonStartDate);
            this.editTextCount = findViewById(R.id.editTextCount);
            // Bounds the bill count with InputFilterMinMax, using 1 and 99999 as its limits.
            this.editTextCount.setFilters(new InputFilter[]{new InputFilterMinMax(1, 99999)});
            this.editTextMaxAmount = findViewById(R.id.transfer_amount_value);
            this.editTextComment = findViewById(R.id.editTextComment);
            this.textViewMobileNumber = findViewById(R.id.textViewMobileNumber);
            this.textViewCurrentDebt = findViewById(R.id.textViewCurrentDebt);
            // Must run after the two text views are found, because it writes the extras into them;
            // a missing extra comes back from getStringExtra as null.
            getIntentData();
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :initForm", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    private void getIntentData() {
        try {
            Intent intent = getIntent();
            if (intent != null) {
                this.mobileNumber = intent.getStringExtra("mobileNumber");
                this.depositNumber = intent.getStringExtra("depositNumber");
                this.currentDebt = intent.getStringExtra("currentDebt");
                this.textViewMobileNumber.setText(mobileNumber);
                this.textViewCurrentDebt.setText(currentDebt);
            }
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :getIntentData", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    protected void setupForm() {
        super.setupForm();
        try {
            // Prefills the start date with Calender.getDate(1), so an untouched form still has a
            // date to validate.
            this.buttonStartDate.setText(Calender.getDate(1));
            this.buttonStartDate.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    try {
                        Intent intent1 = new Intent(PeriodicBillPaymentActivity.this, DatePickerActivity.class);
                        intent1.putExtra("date", buttonStartDate.getText().toString());
                        intent1.putExtra("title", getString(R.string.invoice_DateFrom));
                        // Request code 301 is the code onActivityResult checks before it writes
                        // the picked date back.
                        startActivityForResult(intent1, 301);
                    } catch (Exception e) {
                        Log.e(getClass().getSimpleName() + " :setupForm :onClick", e.getClass().getName() + ": " + e.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :setupForm", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    protected String checkPolicy() {
        String alertMessage = "";
        try {
            // Rules are checked in order and only the first failure is reported; the base checks
            // run only when all of these pass.
            if (this.buttonStartDate.length() == 0) {
                alertMessage = getString(R.string.invoice_Alert4);
            } else if (Long.valueOf(buttonStartDate.getText().toString().replaceAll("/", "")) <= Calender.getToday()) {
                alertMessage = getString(R.string.invoice_Alert10);
            } else if (ValidationUtil.isEmpty(this.editTextCount.getText().toString())) {
                alertMessage = getString(R.string.invoice_Alert8);
            } else if (ValidationUtil.isEmpty(this.editTextMaxAmount.getText().toString())) {
                alertMessage = getString(R.string.invoice_Alert9);
            }
            if (alertMessage.length() > 0) {
                return alertMessage;
            }
            return super.checkPolicy();
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :checkPolicy", e.getClass().getName() + ": " + e.getMessage());
            return super.checkPolicy();
        }
    }

    @Override
    protected TransactionMessage getMessage() {
        try {
            PeriodicBillPaymentMessage message = new PeriodicBillPaymentMessage();
            message.setDepositNumber(this.depositNumber);
            message.setMobileNumber(this.mobileNumber);
            message.setStartDate(this.buttonStartDate.getText().toString());
            // Commas are removed with Util.remove before FarsiUtil.getEngNumber converts the
            // digits.
            message.setMaxBillAmount(FarsiUtil.getEngNumber(Util.remove(this.editTextMaxAmount.getText().toString(), ',')));
            // The count's digits are converted like the amount's. The input filter keeps commas out of it.
            message.setBillCount(FarsiUtil.getEngNumber(this.editTextCount.getText().toString()));
            message.setComment(this.editTextComment.getText().toString());
            return message;
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :getMessage", e.getClass().getName() + ": " + e.getMessage());
            // A null return means no message was built because reading a field failed.
            return null;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 303 carries a date; other result codes leave the start date unchanged.
        if (resultCode == 303) {
            try {
                String date = data.getStringExtra("date");
                if (requestCode == 301) {
                    this.buttonStartDate.setText(date);
                }
            } catch (Exception e) {
                Log.e(getClass().getSimpleName() + " :onActivityResult", e.getClass().getName() + ": " + e.getMessage());
            }
        }
    }

    @Override
    protected void doActionAfterSendSuccess() {
        // Dismisses the dialog before the base class's after-send step runs.
        dismissDialog(false);
        super.doActionAfterSendSuccess();
    }

    /**
     * The bank's answer: the periodic payment is set up (the form closes) or its error.
     */
    @Override
    protected mobile.banking.message.handler.Handler getHandler() {
        return new mobile.banking.message.handler.Handler() {
            @Override
            protected void handleResponse(String response) {
                // setIfSuccess is empty, so no transaction data is kept from a successful answer;
                // only isSuccess and getNote are used.
                mobile.banking.message.MBSResponseMessage answer = new mobile.banking.message.MBSResponseMessage(response) {
                    @Override
                    protected void setIfSuccess(java.util.Vector<String> transactionData) {
                    }
                };
                // The dialogs are posted with runOnUiThread, so they are shown on the UI thread
                // whatever thread delivers the response.
                runOnUiThread(() -> {
                    if (answer.isSuccess())
                        showMessage("", getString(R.string.periodicPayment_Registered), true, true);
                    else
                        showError(answer.getNote());
                });
            }
        };
    }
}
