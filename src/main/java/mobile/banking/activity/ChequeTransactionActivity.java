/*
 * Runs either a cheque amount registration or a cheque block, chosen by intent extras, against a
 * deposit the user selects. The user first picks a source deposit in
 * EntitySourceDepositSelectActivity under request 1020, and that result sets currentDeposit. The
 * user then picks a cheque number from a list that is either cached in chequeHashMap or requested
 * from the server. The list and the chosen number come back as broadcasts handled in
 * onReceiveBroadcast. checkPolicy validates the visible mode, handleOk confirms registrations
 * before delegating to TransactionActivity, and getMessage builds the message that matches the
 * checked segment.
 */
package mobile.banking.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;

import com.android.javax.microedition.rms.RecordStoreException;

import java.util.ArrayList;
import java.util.HashMap;

import mob.banking.android.R;

import mobile.banking.dialog.MessageBox;
import mobile.banking.entity.Deposit;
import mobile.banking.entity.TempReport;
import mobile.banking.entity.TransactionReport;
import mobile.banking.entity.manager.EntityManager;
import mobile.banking.entity.manager.ReportManager;
import mobile.banking.enums.DepositType;
import mobile.banking.enums.GetChequeListPurpose;
import mobile.banking.message.ChequeBlockMessage;
import mobile.banking.message.ChequeRegisterAmountMessage;
import mobile.banking.message.IssuedChequeListMessage;
import mobile.banking.message.TransactionMessage;
import mobile.banking.model.BaseMenuModel;
import mobile.banking.request.GetIssuedChequeListRequest;
import mobile.banking.session.ChequeInfo;
import mobile.banking.util.Calender;
import mobile.banking.util.FarsiUtil;
import mobile.banking.util.Log;
import mobile.banking.util.Util;
import mobile.banking.util.ValidationUtil;
import mobile.banking.view.SegmentedRadioGroup;

public class ChequeTransactionActivity extends TransactionActivity implements TextWatcher {
    private Button chequeNumberButton;
    /**
     * Set true only when a "selected_cheque_number" broadcast delivers a non-empty number, and
     * reset to false when a different deposit is chosen; checkPolicy refuses to proceed while it
     * is false.
     */
    private boolean chequeIsSelected = false;
    protected LinearLayout chequeRegisterLayout;
    protected LinearLayout chequeBlockLayout;
    protected Button depositButton;
    protected EditText chequeRegisterAmount;
    protected Button chequeRegisterDate;
    protected Button chequeBlockReason;
    protected SegmentedRadioGroup segment;
    /**
     * Clone of the deposit returned by the selection screen; it stays null until the first
     * selection, and the cheque number button shows an error while it is null.
     */
    private Deposit currentDeposit;
    // Cached issued cheque lists, keyed by deposit number
    private HashMap<String, ArrayList<ChequeInfo>> chequeHashMap = new HashMap<>();
    protected MessageBox.Builder registerConfirmDialog;
    protected MessageBox registerConfirmMessageBo;
    /**
     * Set from the "cheque_block" and "cheque_register" intent extras in getContent; setupForm
     * uses them to pick the initial segment.
     */
    boolean switchBlock;
    boolean switchRegister;
    /**
     * Built lazily by getRequestTypes; the index chosen in the block dialog indexes this array
     * directly.
     */
    protected BaseMenuModel[] blockBMS;
    protected MessageBox.Builder blockDialog;

    @Override
    protected void initForm() {
        this.setContentView(R.layout.activity_cheque);
        this.okButton = (Button)this.findViewById(R.id.chequeTransactionOkButton);
        this.getContent();
    }

    protected void getContent() {
        // Without extras both flags stay false, so setupForm leaves the register mode selected.
        if (this.getIntent() != null && this.getIntent().getExtras() != null) {
            this.switchBlock = this.getIntent().getExtras().getBoolean("cheque_block", false);
            this.switchRegister = this.getIntent().getExtras().getBoolean("cheque_register", false);
        }

    }

    @Override
    protected void setupForm() {
        this.depositButton = (Button)this.findViewById(R.id.chequeSourceDepositButton);
        this.segment = (SegmentedRadioGroup)this.findViewById(R.id.cheque_segment_cheque);
        this.chequeRegisterLayout = (LinearLayout)this.findViewById(R.id.cheque_register_linearLayout);
        this.chequeBlockLayout = (LinearLayout)this.findViewById(R.id.cheque_block_linearLayout);
        this.chequeRegisterAmount = (EditText)this.chequeRegisterLayout.findViewById(R.id.transfer_amount_value);
        // Registering this activity as the watcher lets onTextChanged reformat every edit of the
        // amount.
        this.chequeRegisterAmount.addTextChangedListener(this);
        this.chequeRegisterDate = (Button)this.chequeRegisterLayout.findViewById(R.id.chequeRegisterDateButton);
        this.chequeBlockReason = (Button)this.chequeBlockLayout.findViewById(R.id.cheque_block_reason_button);
        Button numberButton = (Button)this.findViewById(R.id.chequeNumberButton);
        this.chequeNumberButton = numberButton;
        numberButton.setOnClickListener(this);
        // The date button starts with the current date and is replaced when DatePickerActivity
        // returns a date under request 301.
        String today = Calender.getCurrent();
        this.chequeRegisterDate.setText(today);
        this.chequeRegisterDate.setOnClickListener(this);
        this.depositButton.setOnClickListener(this);
        this.chequeBlockReason.setOnClickListener(this);
        this.segment.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.cheque_segment_cheque_radio_block) {
                    // Exactly one of the two layouts is shown.
                    ChequeTransactionActivity.this.chequeRegisterLayout.setVisibility(View.GONE);
                    ChequeTransactionActivity.this.chequeBlockLayout.setVisibility(View.VISIBLE);
                } else if (checkedId == R.id.cheque_segment_cheque_radio_register) {
                    ChequeTransactionActivity.this.chequeRegisterLayout.setVisibility(View.VISIBLE);
                    ChequeTransactionActivity.this.chequeBlockLayout.setVisibility(View.GONE);
                }

            }
        });
        // Register is checked first as the default, then block if requested, then register again
        // if requested, so register wins when both flags are true; each check fires the listener
        // that swaps the layouts.
        this.segment.check(R.id.cheque_segment_cheque_radio_register);
        if (switchBlock) {
            this.segment.check(R.id.cheque_segment_cheque_radio_block);
        }

        if (switchRegister) {
            this.segment.check(R.id.cheque_segment_cheque_radio_register);
        }

        // The segment is hidden, so the mode stays fixed to what the launching intent asked for.
        this.segment.setVisibility(View.GONE);
        super.setupForm();
    }

    @Override
    protected String checkPolicy() {
        String re = "";
        int radioBtnId = this.segment.getCheckedRadioButtonId();
        // The checks run in order and the first failure supplies the message, so the deposit is
        // checked before the cheque number and the mode-specific fields; the base policy runs only
        // after every local check passes.
        if (this.currentDeposit == null || this.currentDeposit.getNumber().length() == 0) {
            re = this.getString(R.string.cheque_Alert6);
        } else if (this.chequeNumberButton.getText().length() <= 0 || !this.chequeIsSelected) {
            re = this.getString(R.string.cheque_Alert1);
        } else if (this.chequeNumberButton.getText().toString().trim().length() <= 0) {
            re = this.getString(R.string.cheque_Alert7);
        } else if (radioBtnId == R.id.cheque_segment_cheque_radio_register) {
            if (this.chequeRegisterAmount.length() <= 0) {
                re = this.getString(R.string.cheque_Alert4);
            } else if (this.chequeRegisterDate.getText().toString().length() <= 0) {
                re = this.getString(R.string.cheque_Alert2);
            } else {
                re = super.checkPolicy();
            }
        } else if (this.chequeBlockReason.getTag() != null && this.chequeBlockReason.getTag().toString().length() > 0) {
            re = super.checkPolicy();
        } else {
            re = this.getString(R.string.cheque_Alert8);
        }

        return re;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 303 carries a picked date, which is applied only for request 301, the
        // register date button.
        if (resultCode == 303) {
            String date = data.getStringExtra("date");
            switch (requestCode) {
                case 301:
                    this.chequeRegisterDate.setText(date);
            }
        } else if (requestCode == 1020 && resultCode == RESULT_OK) {
            // A different deposit invalidates the previously selected cheque
            if (this.currentDeposit != null && !this.currentDeposit.getNumber().equals(EntitySourceDepositSelectActivity.selectedSourceDeposit.getNumber())) {
                this.chequeNumberButton.setText(R.string.cheque_Number);
                this.chequeIsSelected = false;
            }

            // The number goes into the tag for the messages and the report, while the button shows
            // the alias or number; the shared static selection is cleared after copying.
            this.currentDeposit = EntitySourceDepositSelectActivity.selectedSourceDeposit.clone();
            this.depositButton.setText(this.currentDeposit.getAliasORNumber());
            this.depositButton.setTag(this.currentDeposit.getNumber());
            EntitySourceDepositSelectActivity.selectedSourceDeposit = null;
        }

    }

    protected TransactionMessage getMessage(ChequeRegisterAmountMessage msg) {
        msg.setDepositNumber(this.depositButton.getTag().toString());
        msg.setChequeNumber(this.chequeNumberButton.getText().toString());
        // Separators are removed and digits converted to ASCII, so an amount shown as "1,250,000"
        // is sent as "1250000".
        msg.setChequeAmount(FarsiUtil.getEngNumber(Util.remove(this.chequeRegisterAmount.getText().toString(), ',')));
        // The first two characters of the displayed date are dropped before the digits are
        // converted.
        msg.setChequeDate(FarsiUtil.getEngNumber(this.chequeRegisterDate.getText().toString().substring(2)));
        return msg;
    }

    protected TransactionMessage getMessage(ChequeBlockMessage msg) {
        msg.setDepositNumber(this.depositButton.getTag().toString());
        msg.setChequeNumber(this.chequeNumberButton.getText().toString());
        // The tag holds the chosen BaseMenuModel value as a string, one of "0" to "5", and is
        // parsed back to an Integer here.
        msg.setBlockReason(Integer.valueOf(this.chequeBlockReason.getTag().toString()));
        return msg;
    }

    @Override
    protected TransactionMessage getMessage() {
        // The checked segment picks the message type; any state other than register builds a block
        // message.
        return this.segment.getCheckedRadioButtonId() == R.id.cheque_segment_cheque_radio_register ? this.getMessage(new ChequeRegisterAmountMessage()) : this.getMessage(new ChequeBlockMessage());
    }

    @Override
    protected TransactionReport getReport() {
        return new TempReport();
    }

    @Override
    protected void setReport() throws RecordStoreException {
        try {
            // The note joins deposit and cheque number with '#', for example deposit "123" and
            // cheque "456" give "123#456"; a failure is only logged, so super.setReport still
            // runs.
            this.transactionReport.setNote(this.depositButton.getTag().toString() + '#' + this.chequeNumberButton.getText().toString());
        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName() + " :setReport", e.getClass().getName() + ": " + e.getMessage());
        }

        super.setReport();
    }

    @Override
    protected ReportManager getReportManager() {
        return EntityManager.getInstance().getTempReportManager();
    }

    @Override
    protected boolean hasReport() {
        return false;
    }

    @Override
    protected String getActivityTitle() {
        this.getString(R.string.service_Cheque2);
        return this.getResources().getString(R.string.cheque_RegisterAmount);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == this.chequeRegisterDate) {
            Intent activity = new Intent(this, DatePickerActivity.class);
            activity.putExtra("date", this.chequeRegisterDate.getText().toString());
            activity.putExtra("title", this.getString(R.string.cheque_Date2));
            this.startActivityForResult(activity, 301);
        } else if (view == this.depositButton) {
            Intent accountSelect = new Intent(this, EntitySourceDepositSelectActivity.class);
            accountSelect.putExtra("depositType", DepositType.ChequeServices);
            this.startActivityForResult(accountSelect, 1020);
        } else if (view == this.chequeBlockReason) {
            this.showBlockDialog();
        } else if (view == this.chequeNumberButton) {
            // Choosing a cheque needs a deposit first, because both the cached list and the server
            // request are keyed by its number.
            if (this.currentDeposit != null) {
                this.onClickChequeNumberButton();
            } else {
                this.showError(R.string.cheque_Alert6);
            }
        }

    }

    public void onClickChequeNumberButton() {
        try {
            // Use the cached list when available, otherwise request it from the server
            if (this.currentDeposit != null && this.chequeHashMap.containsKey(this.currentDeposit.getNumber())) {
                // The cached list is handed to RegisterIssuedChequeListActivity under
                // "cheque_list", started from GeneralActivity.lastActivity.
                Intent intent = new Intent(GeneralActivity.lastActivity, RegisterIssuedChequeListActivity.class);
                ArrayList<ChequeInfo> chequeList = this.chequeHashMap.get(this.currentDeposit.getNumber());
                intent.putExtra("cheque_list", chequeList);
                GeneralActivity.lastActivity.startActivity(intent);
            } else {
                // Only the deposit number and a cheque status of "5" are filled in, and every
                // other filter is an empty string; a reply delivered as "send_cheque_list" fills
                // the cache for later clicks.
                IssuedChequeListMessage chequeListMessage = new IssuedChequeListMessage();
                chequeListMessage.setDepositNumber(this.currentDeposit.getNumber());
                chequeListMessage.setChequeNumber("");
                chequeListMessage.setChequeStatus("5");
                chequeListMessage.setCount("");
                chequeListMessage.setBankName("");
                chequeListMessage.setAmountFrom("");
                chequeListMessage.setAmountTo("");
                chequeListMessage.setChequeDateFrom("");
                chequeListMessage.setChequeDateTo("");
                chequeListMessage.setSubmitionDateFrom("");
                chequeListMessage.setSubmitionDateTo("");
                GetIssuedChequeListRequest request = new GetIssuedChequeListRequest(GetChequeListPurpose.RegisterCheque, chequeListMessage);
                request.handleOk();
            }
        } catch (Exception e) {
            // Any failure while opening the list or sending the request is logged and the click
            // has no other effect.
            Log.e(this.getClass().getSimpleName() + ":handleReceiveOTPFromIPG", e.getClass().getName() + ": " + e.getMessage());
        }

    }

    @Override
    protected boolean hasOkCommand() {
        return true;
    }

    @Override
    public void handleOk() {
        Spannable title = new SpannableString(this.getString(R.string.cheque_Warning));
        int linkColor = ContextCompat.getColor(this, R.color.link_Color);
        // Rebuilding the colour with Color.rgb drops its alpha, so the title is fully opaque.
        title.setSpan(new ForegroundColorSpan(Color.rgb(Color.red(linkColor), Color.green(linkColor), Color.blue(linkColor))), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (this.segment.getCheckedRadioButtonId() == R.id.cheque_segment_cheque_radio_register) {
            // Registration needs an explicit accept: only the positive button reaches
            // TransactionActivity's handleOk, while cancel and dismiss do nothing; block mode
            // skips this dialog.
            this.registerConfirmMessageBo = (this.registerConfirmDialog = this.createAlertDialogBuilder().setTitle(title).setMessage(this.getString(R.string.cheque_Alert25)).setNegativeButton(R.string.cmd_Cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                }
            }).setPositiveButton(R.string.cmd_accept, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                    ChequeTransactionActivity.super.handleOk();
                }
            }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface arg0) {
                }
            })).show();
        } else {
            super.handleOk();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    // Reformats the amount with thousand separators, limited to 15 digits
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The listener is removed before setText, because setText would otherwise call
        // onTextChanged again and recurse; commas are stripped first, so old separators don't
        // count toward the 15-character cut.
        this.chequeRegisterAmount.removeTextChangedListener(this);
        String maxPrice = Util.getSeparatedValue(Util.SubString(s.toString().replace(",", ""), 0, 15));
        this.chequeRegisterAmount.setText(maxPrice);
        this.chequeRegisterAmount.addTextChangedListener(this);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    private final void showBlockDialog() {
        this.blockDialog = this.createAlertDialogBuilder();
        // getRequestTypes runs while building the dialog, so blockBMS is filled before any item
        // can be clicked; the item's text is shown and its value is stored as the tag that
        // checkPolicy and getMessage read.
        this.blockDialog.setTitle(R.string.cheque_BlockReason).setRowLayout(R.layout.view_simple_row).setItems(this.getRequestTypes(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int selected) {
                ChequeTransactionActivity.this.chequeBlockReason.setText(ChequeTransactionActivity.this.blockBMS[selected].getText1());
                ChequeTransactionActivity.this.chequeBlockReason.setTag(ChequeTransactionActivity.this.blockBMS[selected].getValue().toString());
            }
        }).setNeutralButton(R.string.cmd_Cancel, null).setCancelable(true).show();
    }

    protected BaseMenuModel[] getRequestTypes() {
        // The array is built once and reused: six entries with ids 1 to 6 and values 0 to 5,
        // copied from the list into an array of the same size.
        if (this.blockBMS == null) {
            ArrayList<BaseMenuModel> arr = new ArrayList<>();
            arr.add(new BaseMenuModel(1, this.getResources().getString(R.string.cheque_Reason1), 0, Integer.valueOf(0)));
            arr.add(new BaseMenuModel(2, this.getResources().getString(R.string.cheque_Reason2), 0, Integer.valueOf(1)));
            arr.add(new BaseMenuModel(3, this.getResources().getString(R.string.cheque_Reason3), 0, Integer.valueOf(2)));
            arr.add(new BaseMenuModel(4, this.getResources().getString(R.string.cheque_Reason4), 0, Integer.valueOf(3)));
            arr.add(new BaseMenuModel(5, this.getResources().getString(R.string.cheque_Reason5), 0, Integer.valueOf(4)));
            arr.add(new BaseMenuModel(6, this.getResources().getString(R.string.cheque_Reason6), 0, Integer.valueOf(5)));
            BaseMenuModel[] tempItems = new BaseMenuModel[arr.size()];

            for (int i = 0; i < arr.size(); ++i) {
                tempItems[i] = arr.get(i);
            }

            this.blockBMS = tempItems;
            return tempItems;
        } else {
            return this.blockBMS;
        }
    }

    @Override
    protected void onReceiveBroadcast(Intent intent) {
        try {
            String action = intent.getAction();
            if (action != null) {
                if (action.equals("selected_cheque_number")) {
                    String chequeNumber = intent.getStringExtra("cheque_number");
                    // An empty number is ignored, leaving the button text and chequeIsSelected as
                    // they were.
                    if (!ValidationUtil.isEmpty(chequeNumber)) {
                        this.chequeNumberButton.setText(chequeNumber);
                        this.chequeIsSelected = true;
                    }
                } else if (action.equals("send_cheque_list")) {
                    ArrayList chequeList = intent.getParcelableArrayListExtra("cheque_list");
                    String destDepositNumber = intent.getStringExtra("depositNumber");
                    // A list is cached only when it is non-empty and carries a deposit number; a
                    // later list for the same deposit replaces the earlier one.
                    if (chequeList != null && chequeList.size() > 0 && !ValidationUtil.isEmpty(destDepositNumber)) {
                        this.chequeHashMap.put(destDepositNumber, chequeList);
                    }
                }
            }
        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName() + ":onReceive", e.getClass().getName() + ": " + e.getMessage());
        }

    }

    @Override
    protected void unregisterBroadcastReceiverOnPause() {
    }

    @Override
    protected void filterBroadcastAction() throws Exception {
        // These are the only two actions that onReceiveBroadcast handles.
        this.intentFilter.addAction("selected_cheque_number");
        this.intentFilter.addAction("send_cheque_list");
    }

    @Override
    protected void onDestroy() {
        try {
            // An exception from either step is logged rather than rethrown.
            super.onDestroy();
            this.unregisterBroadcastReceiverOnDestroy();
        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName() + " :onDestroy", e.getClass().getName() + ": " + e.getMessage());
        }

    }
}
