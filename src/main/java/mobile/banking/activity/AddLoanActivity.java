/*
 * Form for adding or editing a saved loan entry by loan number and display name. initForm reads an
 * optional LoanBook and a lastOrder from the intent, then setupForm wires the views, shows only
 * the single-field number layout and prefills it when editing. When the empty name field gains
 * focus and the number is valid, an owner inquiry starts; setLoanOwner applies a reply only if it
 * matches the number still in the field. checkPolicy requires a valid number and a non-empty name
 * before handleOk saves the entry through SessionData and closes with RESULT_OK. Text, key and
 * clipboard events from the number fields are all handed to LoanUtil.
 */
package mobile.banking.activity;

import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.javax.microedition.rms.RecordStoreException;

import java.util.HashMap;

import mob.banking.android.R;

import mobile.banking.entity.LoanBook;
import mobile.banking.session.SessionData;
import mobile.banking.util.LoanOwnerUtil;
import mobile.banking.util.LoanUtil;
import mobile.banking.util.Log;
import mobile.banking.util.PersianUtil;
import mobile.banking.util.TextUtil;
import mobile.banking.util.ToastUtil;
import mobile.banking.util.ValidationUtil;
import mobile.banking.view.ClipCommandListener;
import mobile.banking.view.MonitoringEditText;

public class AddLoanActivity extends GeneralActivity
        implements TextWatcher, ClipCommandListener, View.OnKeyListener {

    private final static String TAG = AddLoanActivity.class.getSimpleName();

    /**
     * Comes from the "lastOrder" intent extra, default -1; handleOk pre-increments it for a
     * brand-new loan, so 4 gives the new entry order 5 and the default gives 0.
     */
    private int lastOrder;

    /**
     * Set only when the intent carries "loan"; when non-null the form edits that entry and
     * handleOk updates it instead of looking one up or creating one.
     */
    private LoanBook loanBook;

    private EditText loanName;
    private TextView name;
    private ProgressBar progressBar;
    /**
     * The four part fields share listeners with loanNumberGhavamin, but getLoanNumber reads only
     * loanNumberGhavamin.
     */
    private MonitoringEditText loanNumber1, loanNumber2, loanNumber3, loanNumber4, loanNumberGhavamin;
    private View layoutLoanGhavamin,layoutLoanMain;

    @Override
    protected void setupForm() {

        try {

            loanName = findViewById(R.id.accountIdTextView);
            name = findViewById(R.id.cardNameTitle);
            progressBar = findViewById(R.id.progressBarCardName);

            name.setText(getString(R.string.loan_name));
            // okButton is the inherited field; it is assigned along with the other views before
            // super.setupForm() runs.
            okButton = findViewById(R.id.saveLoan);

            loanNumber1 = findViewById(R.id.loanNumber1);
            loanNumber2 = findViewById(R.id.loanNumber2);
            loanNumber3 = findViewById(R.id.loanNumber3);
            loanNumber4 = findViewById(R.id.loanNumber4);
            loanNumberGhavamin = findViewById(R.id.loanNumberGhavamin);
            layoutLoanMain = findViewById(R.id.layoutLoanMain);
            layoutLoanGhavamin = findViewById(R.id.layoutLoanGhavamin);

            super.setupForm();
            // Each part field gets the maximum length that TextUtil.getLen returns for its own
            // Field constant.
            TextUtil.setEditTextSettings(loanNumber1, TextUtil.getLen(TextUtil.Field.F1));
            TextUtil.setEditTextSettings(loanNumber2, TextUtil.getLen(TextUtil.Field.F2));
            TextUtil.setEditTextSettings(loanNumber3, TextUtil.getLen(TextUtil.Field.F3));
            TextUtil.setEditTextSettings(loanNumber4, TextUtil.getLen(TextUtil.Field.F4));

            loanNumber1.addTextChangedListener(this);
            loanNumber2.addTextChangedListener(this);
            loanNumber3.addTextChangedListener(this);
            loanNumber4.addTextChangedListener(this);

            loanNumber1.setOnClipCommandListener(this);
            loanNumber2.setOnClipCommandListener(this);
            loanNumber3.setOnClipCommandListener(this);
            loanNumber4.setOnClipCommandListener(this);

            loanNumber1.setOnKeyListener(this);
            loanNumber2.setOnKeyListener(this);
            loanNumber3.setOnKeyListener(this);
            loanNumber4.setOnKeyListener(this);

            loanNumberGhavamin.addTextChangedListener(this);
            loanNumberGhavamin.setOnClipCommandListener(this);

            loanNumberGhavamin.setOnKeyListener(this);

            // The net effect of these four calls is that the main part-field layout is gone and
            // only the single-field layout is visible.
            layoutLoanMain.setVisibility(View.GONE);
            layoutLoanGhavamin.setVisibility(View.GONE);
            layoutLoanGhavamin.setVisibility(View.VISIBLE);
            layoutLoanMain.setVisibility(View.GONE);

            loanNumberGhavamin.requestFocus();

            // Editing prefills both fields; setLoanName skips an empty stored name, so the field
            // stays blank and a focus can still trigger a lookup.
            if (loanBook != null) {
                setLoanName(loanBook.getName());
                loanNumberGhavamin.setText(loanBook.getLoanNumber());
            }

            // Focusing the name field is what starts the owner lookup.
            loanName.setOnFocusChangeListener(onLoanNameFocused);

        } catch (Exception x) {
            // Any setup failure is logged and swallowed, so the form may be left only partly
            // wired.
            Log.e(TAG, "setUp", x);
        }
    }

    /**
     * Empty names are ignored so existing text is never replaced by a blank.
     */
    public void setLoanName(String name) {
        if(!ValidationUtil.isEmpty(name))
            loanName.setText(name);
    }

    // get LoanName from server
    private void getLoanNameFormServer() {
        try {
            // Only a valid number starts an inquiry; an invalid one hides the spinner and clears
            // the name. Only the failure callback is handled here, with a fail toast after
            // cleanup.
            if (LoanUtil.isValidLoanNumber(getLoanNumber())) {
                showProgressBar();
                new LoanOwnerUtil(new LoanOwnerUtil.onLoanInquiryListener() {
                    @Override
                    public void onLoanInquiryFailed(String loanNumber) {
                        handleFailedGetLoanOwner(loanNumber);
                        ToastUtil.showToast(lastActivity, Toast.LENGTH_SHORT, lastActivity.getResources().getString(R.string.alert_loan_owner), ToastUtil.ToastType.Fail);
                    }
                }).sendLoanwnerMessage(getLoanNumber());
            } else {
                hideProgressBar();
                emptyLoanName();
            }
        } catch (Resources.NotFoundException e) {
            Log.e(TAG, "getLoanName", e);
        }
    }

    /**
     * Runs the lookup only while the name is empty, so a typed or prefilled name is never
     * overwritten by a server reply.
     */
    View.OnFocusChangeListener onLoanNameFocused = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                if (loanName.getText().length() == 0) {
                    getLoanNameFormServer();
                }
            }
        }
    };

    private void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * The spinner is hidden only if the failure is for the number currently entered, so a stale
     * failure does not hide the spinner of a newer pending inquiry; the name is cleared either
     * way.
     */
    private void handleFailedGetLoanOwner(String loanNumberToCheck) {
        if (loanNumberToCheck != null && loanNumberToCheck.equals(getLoanNumber())) {
            hideProgressBar();
        }
        emptyLoanName();
    }

    public void emptyLoanName() {
        loanName.setText("");
    }

    public void hideProgressBar() {
        try {
            progressBar.setVisibility(View.GONE);
            // Besides hiding the spinner, this moves the cursor of loanNumber1 back to the start.
            loanNumber1.setSelection(0);
        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }
    }

    /**
     * May be called off the UI thread; the values are copied into finals and the work posted with
     * runOnUiThread. If the user typed 123 and changed it to 124 before the reply for 123 arrives,
     * the numbers differ and the name is cleared instead of filled; the spinner is hidden in both
     * cases.
     */
    public void setLoanOwner(String cardOwner, String mNumber) {
        final String name = cardOwner;
        final String loanNumber = mNumber;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (getLoanNumber().equals(loanNumber)) {
                        hideProgressBar();
                        setLoanName(name);
                    } else {
                        hideProgressBar();
                        emptyLoanName();
                    }
                } catch (Exception x) {
                    Log.e(getClass().getSimpleName() + " :setCardOwner", x.getClass().getName() + ": " + x.getMessage());
                }
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // loanNumberGhavamin is also registered with this watcher, so its edits arrive here and
        // are handled by the same LoanUtil call with the four part fields.
        LoanUtil.afterTextChanged(s, loanNumber1, loanNumber2, loanNumber3, loanNumber4);
    }

    @Override
    public void handleOk() {
        try {
            // Precedence: the loanBook being edited wins; otherwise an entry already stored under
            // the same number is reused, so saving a known number updates it rather than adding a
            // duplicate; otherwise a new entry gets the next order.
            HashMap<String, LoanBook> loanList = LoanUtil.getLoanList();
            LoanBook loan = loanBook;
            if (loan == null) {
                if (!loanList.containsKey(getLoanNumber())) {
                    loan = new LoanBook();
                    loan.setOrder(++lastOrder);
                } else
                    loan = loanList.get(getLoanNumber());
            }

            // Number and name are overwritten on whichever entry was chosen, then saved with the
            // sync flag set.
            loan.setLoanNumber(getLoanNumber());
            loan.setName(loanName.getText().toString());
            SessionData.saveLoanAndSetSyncFlag(loan);

            setResult(RESULT_OK);
            finish();
        } catch (RecordStoreException e) {
            // A storage failure is only logged and the activity stays open without a result.
            Log.e(TAG, "handleOk", e);
        }
    }

    protected String getLoanNumber() {
        // Validation, lookup, comparison and saving all use this converted text, so digits entered
        // in either numeral set compare alike.
        return PersianUtil.convertToEnglishNumber(loanNumberGhavamin.getText().toString());
    }

    // Check validation
    @Override
    protected String checkPolicy() {
        String policy;
        // Returns the loan_Alert7 message when the number is invalid or the name is empty;
        // otherwise defers to the base class check.
        if (!LoanUtil.isValidLoanNumber(getLoanNumber()) || loanName.getText().toString().length() <= 0)
            policy = getString(R.string.loan_Alert7);
        else
            policy = super.checkPolicy();
        return policy;

    }

    @Override
    protected void initForm() {
        try {
            setContentView(R.layout.activity_loan_add);

            // Both conditions are checked so a missing extras bundle cannot be dereferenced.
            if (getIntent().hasExtra("loan") && getIntent().getExtras() != null)
                loanBook = (LoanBook) getIntent().getExtras().getSerializable("loan");
            lastOrder = getIntent().getIntExtra("lastOrder", -1);

            // Content view and intent values are set before the base initForm runs.
            super.initForm();
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :initForm",
                    e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.transfer_Other_Loan);
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Only key-down events from MonitoringEditText fields reach LoanUtil; returning false
        // leaves the event unconsumed so the field still handles the key itself.
        if (view != null && view instanceof MonitoringEditText && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            LoanUtil.handleOnKeyListenerLoanNumber(keyCode, view, loanNumber1, loanNumber2, loanNumber3, loanNumber4);
        }
        return false;
    }

    @Override
    public void onTextCopy(View v) {

        // Copy and paste include loanNumberGhavamin; cut and back-key events are left empty.
        LoanUtil.onTextCopy(v, loanNumber1, loanNumber2, loanNumber3, loanNumber4, loanNumberGhavamin);
    }

    @Override
    public void onTextPaste(View view) {
        LoanUtil.onTextPaste(loanNumber1, loanNumber2, loanNumber3, loanNumber4, loanNumberGhavamin, this);
    }

    @Override
    public void onTextCut(View view) {

    }

    @Override
    public void onBackKey(View v) {

    }
}
