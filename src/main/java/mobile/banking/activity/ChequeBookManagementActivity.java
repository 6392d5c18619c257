/*
 * Filter form for cheque book requests: start and end dates are chosen in DatePickerActivity,
 * while state and system are chosen from option arrays given by ChequeUtil. Each button keeps its
 * chosen option as its view tag. OK sends the four values through
 * ChequeUtil.callChequeBookRequestList. When the list broadcast arrives, the activity returns that
 * same intent as its RESULT_OK result and finishes, and the list screen reads the filtered list
 * from it. The chosen values are saved in static fields shared with the list screen, which clears
 * them; setupFilterValues restores them the next time this form opens.
 */
package mobile.banking.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import mob.banking.android.R;

import mobile.banking.model.BaseMenuModel;
import mobile.banking.util.Calender;
import mobile.banking.util.ChequeUtil;
import mobile.banking.util.Log;
import mobile.banking.util.ValidationUtil;

public class ChequeBookManagementActivity extends GeneralActivity {

    protected TextView textViewStartDate;
    protected TextView textViewEndDate;
    protected Button buttonChequeState;
    protected Button buttonChequeSystem;
    protected BaseMenuModel[] chequeStates;
    protected BaseMenuModel[] chequeSystemTypes;
    /**
     * Static, so the last applied filter outlives this activity and can be cleared by the list
     * screen. A null model or an empty date string means that value was not set.
     */
    static String startDate;
    static String endDate;
    static BaseMenuModel chequeState;
    static BaseMenuModel chequeSystemType;

    @Override
    protected String getActivityTitle() {
        return getString(R.string.chequeBookManagement);
    }

    @Override
    protected void initForm() {
        try {
            setContentView(R.layout.activity_cheque_book_management);

            okButton = findViewById(R.id.okButton);
            buttonChequeState = findViewById(R.id.buttonChequeState);
            buttonChequeSystem = findViewById(R.id.buttonChequeSystem);
            // The start date view is looked up inside layoutDateSelect.
            textViewStartDate = ((RelativeLayout) findViewById(R.id.layoutDateSelect)).findViewById(R.id.textViewStartDate);
            textViewEndDate = findViewById(R.id.textViewEndDate);
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :initForm", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    protected void setupForm() {
        super.setupForm();
        try {
            buttonChequeState.setOnClickListener(this);
            buttonChequeSystem.setOnClickListener(this);
            textViewStartDate.setOnClickListener(this);
            textViewEndDate.setOnClickListener(this);
            // The option arrays must be loaded before setupFilterValues, which falls back to the
            // first element of each.
            chequeStates = ChequeUtil.getChequeStates();
            chequeSystemTypes = ChequeUtil.getChequeSystemTypes();
            setupFilterValues();
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :setupForm", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        try {
            // The picker opens on today's date unless the clicked field already holds a date, in
            // which case that text is passed instead. Codes 703 (start) and 704 (end) tell
            // onActivityResult which field to fill.
            String dateValue = Calender.getCurrent();
            if ((view == textViewStartDate) || (view == textViewEndDate)) {
                Intent intent = new Intent(this, DatePickerActivity.class);
                int requestCode = 0;
                if (view == textViewStartDate) {
                    if (textViewStartDate.getText().toString().length() > 0) {
                        dateValue = textViewStartDate.getText().toString();
                    }
                    requestCode = 703;
                    intent.putExtra("title", getString(R.string.invoice_DateFrom));
                } else if (view == textViewEndDate) {
                    if (textViewEndDate.getText().toString().length() > 0) {
                        dateValue = textViewEndDate.getText().toString();
                    }
                    requestCode = 704;
                    intent.putExtra("title", getString(R.string.invoice_DateTo));
                }
                intent.putExtra("date", dateValue);
                startActivityForResult(intent, requestCode);
            } else if (buttonChequeState == view) {
                showChequeDialog(getString(R.string.cheque_State_Request),
                        chequeStates,
                        buttonChequeState);
            } else if (buttonChequeSystem == view) {
                showChequeDialog(getString(R.string.cheque_System_Registered),
                        chequeSystemTypes,
                        buttonChequeSystem);
            }
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :onClick", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // The date picker reports success with result code 303 rather than RESULT_OK; any other
        // code leaves both fields unchanged.
        if (resultCode == 303) {
            try {
                String date = intent.getStringExtra("date");
                if (requestCode == 703) {
                    textViewStartDate.setText(date);
                } else if (requestCode == 704) {
                    textViewEndDate.setText(date);
                }
            } catch (Exception e) {
                Log.e(getClass().getSimpleName() + " :onActivityResult",
                        e.getClass().getName() + ": " + e.getMessage());
            }
        }
    }

    /**
     * Picking a row sets the button's text to the option's label and stores the option itself as
     * the tag that handleOk reads. The cancel button or dismissing the dialog keeps the previous
     * choice.
     */
    private void showChequeDialog(String title, final BaseMenuModel[] baseMenuModel, final Button buttonBaseMenu) {

        try {
            createAlertDialogBuilder().setTitle(title).setRowLayout(R.layout.view_simple_row)
                    .setItems(baseMenuModel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int selected) {
                            buttonBaseMenu.setText(baseMenuModel[selected].getText1());
                            buttonBaseMenu.setTag(baseMenuModel[selected]);
                        }
                    }).setNeutralButton(R.string.cmd_Cancel, null).setCancelable(true)
                    .show();
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :showChequeDialog",
                    e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    protected String checkPolicy() {
        return super.checkPolicy();
    }

    @Override
    protected void filterBroadcastAction() throws Exception {
        super.filterBroadcastAction();
        intentFilter.addAction("actionReceivedChequeBookList");
    }

    @Override
    protected void onReceiveBroadcast(Intent intent) {
        super.onReceiveBroadcast(intent);
        try {
            String action = intent.getAction();

            // The broadcast intent itself becomes the result, so its list extra reaches the list
            // screen's filter branch unchanged.
            if (!ValidationUtil.isEmpty(action) &&
                    action.equals("actionReceivedChequeBookList")) {
                setResult(RESULT_OK, intent);
                finish();
            }
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :onReceiveBroadcast",
                    e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    public void handleOk() {
        super.handleOk();
        // The dates are sent as their displayed text, which may be empty. Each tag is set by
        // setupFilterValues before any click, so the casts read a model whose value is turned into
        // a string. The Runnable given to ChequeUtil saves the form's values through
        // setFilterSelectedValues.
        ChequeUtil.callChequeBookRequestList(textViewStartDate.getText().toString(),
                textViewEndDate.getText().toString(),
                ((BaseMenuModel) buttonChequeSystem.getTag()).getValue().toString(),
                ((BaseMenuModel) buttonChequeState.getTag()).getValue().toString(),
                new Runnable() {
                    @Override
                    public void run() {
                        setFilterSelectedValues();
                    }
                });
    }

    private void setFilterSelectedValues() {
        // Runs on the UI thread because it reads views, and the callback that calls it may come
        // from another thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    setStartDate(textViewStartDate.getText().toString());
                    setEndDate(textViewEndDate.getText().toString());
                    setChequeState((BaseMenuModel) buttonChequeState.getTag());
                    setChequeSystemType((BaseMenuModel) buttonChequeSystem.getTag());
                } catch (Exception e) {
                    Log.e(getClass().getSimpleName() + " :setFilterSelectedValues",
                            e.getClass().getName() + ": " + e.getMessage());
                }
            }
        });
    }

    /**
     * Static so the list screen can reset the filter without an instance: both models are set to
     * null and both dates to empty strings.
     */
    public static void clearFilterValues() {
        try {
            setChequeState(null);
            setChequeSystemType(null);
            setStartDate("");
            setEndDate("");
        } catch (Exception e) {
            Log.e("ChequeBookManagementActivity :clearFilterValues",
                    e.getClass().getName() + ": " + e.getMessage());
        }
    }

    private void setupFilterValues() {
        try {
            // A saved choice restores both its label and its tag. Without one, only the tag falls
            // back to the first option and the button keeps its layout text. Dates are filled only
            // when a non-empty value was saved.
            if (getChequeState() != null) {
                buttonChequeState.setText(getChequeState().getText1());
                buttonChequeState.setTag(getChequeState());
            } else {
                buttonChequeState.setTag(chequeStates[0]);
            }
            if (getChequeSystemType() != null) {
                buttonChequeSystem.setText(getChequeSystemType().getText1());
                buttonChequeSystem.setTag(getChequeSystemType());
            } else {
                buttonChequeSystem.setTag(chequeSystemTypes[0]);
            }
            if (!ValidationUtil.isEmpty(getStartDate())) {
                textViewStartDate.setText(getStartDate());
            }
            if (!ValidationUtil.isEmpty(getEndDate())) {
                textViewEndDate.setText(getEndDate());
            }
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :setupFilterValues",
                    e.getClass().getName() + ": " + e.getMessage());
        }
    }

    public static BaseMenuModel getChequeState() {
        return chequeState;
    }

    public static BaseMenuModel getChequeSystemType() {
        return chequeSystemType;
    }

    public static String getEndDate() {
        return endDate;
    }

    public static String getStartDate() {
        return startDate;
    }

    public static void setChequeState(BaseMenuModel chequeState) {
        ChequeBookManagementActivity.chequeState = chequeState;
    }

    public static void setChequeSystemType(BaseMenuModel chequeSystemType) {
        ChequeBookManagementActivity.chequeSystemType = chequeSystemType;
    }

    public static void setEndDate(String endDate) {
        ChequeBookManagementActivity.endDate = endDate;
    }

    public static void setStartDate(String startDate) {
        ChequeBookManagementActivity.startDate = startDate;
    }
}
