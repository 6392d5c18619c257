/*
 * Collects the three inputs of a cheque book request (agent branch, current deposit and page
 * count), submits them, and closes once the matching broadcast arrives. The branch and deposit
 * come back from picker activities through onActivityResult, and the page count comes from a
 * dialog built from two parallel string-array resources. Each pick stores a raw value in a field
 * and puts a readable label on its button. checkPolicy rejects an empty field, handleOk passes the
 * fields to ChequeUtil, and the broadcast "actionChequeBookRegister" ends the screen with
 * RESULT_OK.
 */
package mobile.banking.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import mob.banking.android.R;

import mobile.banking.dialog.MessageBox;
import mobile.banking.entity.Deposit;
import mobile.banking.enums.DepositType;
import mobile.banking.model.BaseMenuModel;
import mobile.banking.util.ChequeUtil;
import mobile.banking.util.Log;
import mobile.banking.util.ValidationUtil;

public class ChequeBookRegisterRequestActivity extends GeneralActivity {

    /**
     * The raw deposit number sent in the request; the button shows the alias or number instead.
     * Stays null until a deposit is picked.
     */
    String depositNumber;
    /**
     * Holds the value from cheque_page_number_value, not the label shown on the button.
     */
    String chequePageNumberValue;
    String agentBranchCode;

    /**
     * Three slots, filled by index in createChequePageNumberItems from the cheque_page_number
     * resource.
     */
    BaseMenuModel[] chequePageNumberItems = new BaseMenuModel[3];
    Button buttonAgentBranch;
    Button buttonDepositJari;
    Button buttonChequePageNumber;


    @Override
    protected void initForm() {
        super.initForm();
        try {
            setContentView(R.layout.activity_cheque_book_register_request);

            okButton = findViewById(R.id.okButton);
            buttonAgentBranch = findViewById(R.id.buttonAgentBranch);
            buttonDepositJari = findViewById(R.id.buttonDepositJari);
            buttonChequePageNumber = findViewById(R.id.buttonChequePageNumber);
        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName() + " :initForm", e.getClass().getName() + ": " + e.getMessage());
        }
    }


    @Override
    protected void setupForm() {
        super.setupForm();
        // Relies on the buttons found in initForm; if one is null, the exception is caught and
        // logged here.
        try {
            buttonAgentBranch.setOnClickListener(this);
            buttonDepositJari.setOnClickListener(this);
            buttonChequePageNumber.setOnClickListener(this);
            createChequePageNumberItems();
        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName() + " :setupForm", e.getClass().getName() + ": " + e.getMessage());
        }
    }


    @Override
    protected String getActivityTitle() {
        return getString(R.string.ChequeBookRegisterRequest);
    }


    @Override
    protected String checkPolicy() {

        // Checks run in a fixed order and only the first missing value is reported, e.g. a branch
        // chosen but no deposit yields cheque_Alert29.
        if (ValidationUtil.isEmpty(getAgentBranchCode())) {
            return getString(R.string.cheque_Alert28);
        } else if (ValidationUtil.isEmpty(getDepositNumber())) {
            return getString(R.string.cheque_Alert29);
        } else if (ValidationUtil.isEmpty(getChequePageNumberValue())) {
            return getString(R.string.cheque_Alert30);
        } else
            return super.checkPolicy();
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == buttonAgentBranch) {
            startBranchListActivity();
        } else if (view == buttonDepositJari) {
            startDepositActivity();
        } else if (view == buttonChequePageNumber) {
            showChequePageNumber();
        }
    }


    private void createChequePageNumberItems() {
        try {
            String[] chequePageNumberStr = getResources().getStringArray(R.array.cheque_page_number);
            for (int i = 0; i < chequePageNumberStr.length; i++) {
                String item = chequePageNumberStr[i];
                // Label i is paired with value i, so both arrays must list entries in the same
                // order; the second label takes the second value.
                chequePageNumberItems[i] = new BaseMenuModel(i, item, 0, getResources().getStringArray(R.array.cheque_page_number_value)[i]);
            }

        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName() + " :createChequePageNumberItems", e.getClass().getName() + ": " + e.getMessage());
        }
    }


    private void showChequePageNumber() {
        try {
            String str = lastActivity.getString(R.string.chequeSelectPageNumber);
            MessageBox.Builder builder = new MessageBox.Builder(lastActivity);
            builder.setTitle(str)
                    .setCancelable(true)
                    .setItems(chequePageNumberItems, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface arg0, final int position) {
                            try {
                                // The label goes to the button while the paired value is stored
                                // for the request, so the two can differ.
                                setChequePageNumber(chequePageNumberItems[position].getText1());
                                setChequePageNumberValue((String) chequePageNumberItems[position].getValue());
                            } catch (Exception e) {
                                Log.e(null, e.getMessage(), e);
                            }
                        }
                    })
                    .setRowLayout(R.layout.view_simple_row)
                    .setNeutralButton(R.string.cmd_Cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface arg0, final int arg1) {
                            dismissDialog(true);
                        }
                    });
            builder.showOnUiThread();
        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName() + " :showChequePageNumber", e.getClass().getName() + ": " + e.getMessage());
        }
    }


    /**
     * Changes only the button text; the value sent in the request is stored separately by
     * setChequePageNumberValue.
     */
    public void setChequePageNumber(String chequePageNumber) {
        buttonChequePageNumber.setText(chequePageNumber);
    }


    /**
     * The code 1031 must match the branch in onActivityResult that reads the "agentBranchCode"
     * extra.
     */
    private void startBranchListActivity() {
        Intent intent = new Intent(this, SelectAgentBranchActivity.class);
        // request code for the agent branch selection
        startActivityForResult(intent, 1031);
    }


    /**
     * Uses request code 1020, which onActivityResult matches to read the selected deposit.
     */
    private void startDepositActivity() {
        Intent intent = new Intent(ChequeBookRegisterRequestActivity.this,
                EntitySourceDepositJariSelectActivity.class);
        intent.putExtra("depositType", DepositType.ChequeServices);
        // request code for the deposit selection
        startActivityForResult(intent, 1020);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as a cancel, leaves the earlier selections as they were.
        if (resultCode == Activity.RESULT_OK) {
            try {
                if (requestCode == 1020) {

                    // The picked deposit is read from a static field rather than from data; if
                    // that field is null the call throws, and the catch below logs it without
                    // changing any field.
                    Deposit sourceItem = EntitySourceDepositSelectActivity.selectedSourceDeposit.clone();
                    // With an empty number neither the label nor depositNumber changes, but the
                    // static field is still cleared.
                    if (!ValidationUtil.isEmpty(sourceItem.getNumber())) {
                        String aliasORNumber = sourceItem.getAliasORNumber();
                        buttonDepositJari.setText(aliasORNumber);
                        setDepositNumber(sourceItem.getNumber());
                    }
                    // Reset so a later return cannot reuse this selection.
                    EntitySourceDepositSelectActivity.selectedSourceDeposit = null;
                } else if (requestCode == 1031) {

                    // A missing or empty extra keeps the previous branch; a null data intent
                    // throws and is logged by the catch.
                    String branchCode = data.getStringExtra("agentBranchCode");
                    if (!ValidationUtil.isEmpty(branchCode)) {
                        setAgentBranchCode(branchCode);
                        // The label is derived from the code by ChequeUtil, while the bare code is
                        // kept for the request.
                        buttonAgentBranch.setText(ChequeUtil.getAgentBranchNameCode(branchCode));
                    }
                }
            } catch (Exception e) {
                Log.e(this.getClass().getSimpleName() + " :onActivityResult", e.getClass().getName() + ": " + e.getMessage());
            }
        }
    }


    @Override
    public void handleOk() {
        super.handleOk();
        // Sends the stored raw values, not the button labels; checkPolicy is what rejects empty
        // ones.
        ChequeUtil.callChequeBookRegisterRequest(getDepositNumber(),
                getAgentBranchCode(),
                getChequePageNumberValue());
    }


    @Override
    protected void filterBroadcastAction() throws Exception {
        super.filterBroadcastAction();
        // Must match the action string tested in onReceiveBroadcast.
        intentFilter.addAction("actionChequeBookRegister");
    }


    @Override
    protected void onReceiveBroadcast(Intent data) {
        super.onReceiveBroadcast(data);
        try {
            String action = data.getAction();
            // A null or empty action is ignored, so the screen stays open.
            if (!ValidationUtil.isEmpty(action)) {
                if (action.equals("actionChequeBookRegister")) {
                    // Passes the broadcast intent back unchanged as the result data before
                    // closing.
                    setResult(Activity.RESULT_OK, data);
                    finish();
                }
            }
        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName() + " :onReceiveBroadcast", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    public String getAgentBranchCode() {
        return agentBranchCode;
    }

    public String getChequePageNumberValue() {
        return chequePageNumberValue;
    }

    public String getDepositNumber() {
        return depositNumber;
    }

    public void setAgentBranchCode(String agentBranchCode) {
        this.agentBranchCode = agentBranchCode;
    }

    public void setChequePageNumberValue(String chequePageNumber) {
        this.chequePageNumberValue = chequePageNumber;
    }

    public void setDepositNumber(String depositNumber) {
        this.depositNumber = depositNumber;
    }
}
