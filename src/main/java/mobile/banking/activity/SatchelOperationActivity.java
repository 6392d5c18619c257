/*
 * Lets the user pick an action for one satchel and send it as a transaction. The satchel arrives
 * through the "satchelInfo" intent extra in initForm, and setupForm fills the read-only fields
 * from it. The chosen action is kept as the tag of operationButton, and checkPolicy blocks sending
 * until that tag is set. getMessage then packs the satchel reference number, the tag value and the
 * last operation time into a SatchelOperationMessage that SatchelOperationHandler processes;
 * reports go to the temp report manager.
 */
package mobile.banking.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;

import mob.banking.android.R;

import mobile.banking.dialog.MessageBox;
import mobile.banking.entity.TempReport;
import mobile.banking.entity.TransactionReport;
import mobile.banking.entity.manager.EntityManager;
import mobile.banking.entity.manager.ReportManager;
import mobile.banking.message.SatchelOperationMessage;
import mobile.banking.message.TransactionMessage;
import mobile.banking.model.BaseMenuModel;
import mobile.banking.session.PayInstallmentSatchelDetailInfo;
import mobile.banking.session.SatchelInfo;
import mobile.banking.session.TransferSatchelDetailInfo;
import mobile.banking.util.Util;

public class SatchelOperationActivity extends TransactionActivity {
    SatchelInfo satchelInfo;
    Button operationButton;
    TextView reqType;
    TextView agentName;
    TextView depNumber;
    TextView reqDate;
    TextView desDepLoanTitle;
    TextView desDepLoanValue;
    TextView amount ;
    MessageBox.Builder operationDialog;

    protected BaseMenuModel[] operationBMS;

    @Override
    protected void initForm() {
        super.initForm();
        setContentView(R.layout.activity_satchel_operation);

        // satchelInfo stays null when the intent has no "satchelInfo" extra; setupForm and
        // getMessage read it without a check, so the launching screen must supply it.
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null && bundle.containsKey("satchelInfo")) {
                satchelInfo = (SatchelInfo) bundle.get("satchelInfo");
            }
        }

        //find views
        okButton = (Button) findViewById(R.id.satchel_Operation_ok_button);
        operationButton = (Button) findViewById(R.id.satchel_OperationType_button);
        reqType = (TextView) findViewById(R.id.satchel_ReqType_value_textview);
        agentName = (TextView) findViewById(R.id.satchel_AgentName_value_textview);
        depNumber = (TextView) findViewById(R.id.satchel_DepNumber_value_textview);
        reqDate = (TextView) findViewById(R.id.satchel_ReqDate_value_textview);
        desDepLoanTitle = (TextView) findViewById(R.id.satchel_DesDep_Loan_title_textview);
        desDepLoanValue = (TextView) findViewById(R.id.satchel_DesDep_Loan_value_textview);
        amount = (TextView) findViewById(R.id.satchel_Amount_value_textview);

        // Both buttons route to onClick below, which tells them apart by identity.
        okButton.setOnClickListener(this);
        operationButton.setOnClickListener(this);

    }

    @Override
    protected void setupForm() {
        super.setupForm();
        // An unknown request type yields null here, and String.valueOf then shows the text "null".
        String typeStr = SatchelListActivity.getRequestTypes().get(satchelInfo.getRequestType());
        reqType.setText(String.valueOf(typeStr));
        agentName.setText(String.valueOf(satchelInfo.getRequestCustomerName()));
        depNumber.setText(String.valueOf(satchelInfo.getDepositNumber()));
        reqDate.setText(String.valueOf(satchelInfo.getRequestDateTime()));
        // The detail type picks the label and value of the shared row: loan number for installment
        // payments, destination deposit for transfers. A detail of any other type leaves both rows
        // with their layout defaults; only a null detail hides them.
        if (satchelInfo.getSatchelDetailInfo() != null) {
            if (satchelInfo.getSatchelDetailInfo() instanceof PayInstallmentSatchelDetailInfo) {
                desDepLoanTitle.setText(getString(R.string.satchel_Loan_Number));
                desDepLoanValue.setText(((PayInstallmentSatchelDetailInfo) satchelInfo.getSatchelDetailInfo()).getLoanNumber());

                String amountStr = ((PayInstallmentSatchelDetailInfo) satchelInfo.getSatchelDetailInfo()).getAmount();
                // Commas are stripped before re-grouping so an already grouped value is not
                // grouped twice; for example "1,250,000" becomes "1250000" before it reaches
                // Util.getSeparatedValue. A null amount is set as it is.
                if (amountStr != null)
                    amountStr = Util.getSeparatedValue(amountStr.toString().replace(",", ""));
                amount.setText(amountStr);
            } else if (satchelInfo.getSatchelDetailInfo() instanceof TransferSatchelDetailInfo) {
                desDepLoanTitle.setText(getString(R.string.satchel_Dest_Deposit));
                desDepLoanValue.setText(((TransferSatchelDetailInfo) satchelInfo.getSatchelDetailInfo()).getDestDeposit());

                String amountStr = ((TransferSatchelDetailInfo) satchelInfo.getSatchelDetailInfo()).getTransferAmount();
                if (amountStr != null)
                    amountStr = Util.getSeparatedValue(amountStr.toString().replace(",", ""));
                amount.setText(amountStr);
            }
        } else {
            findViewById(R.id.satchel_Amount_relative).setVisibility(View.GONE);
            findViewById(R.id.satchel_DesDep_Loan_relative).setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first for every view; only operationButton also opens the chooser.
        super.onClick(v);
        if (v == operationButton) {
            showOperationDialog();
        }
    }

    /**
     * Built once and cached in operationBMS, which the dialog listener indexes directly. The last
     * constructor arguments, 2 to 5, match the keys that
     * SatchelOperationListActivity.getOperationTypes uses for the same labels; the create-document
     * action is not offered.
     */
    protected BaseMenuModel[] getOperation() {
        if (operationBMS == null) {
            ArrayList<BaseMenuModel> list = new ArrayList<>();

            list.add(new BaseMenuModel(1, getResources().getString(R.string.satchel_CancelDocument), 0, 2));
            list.add(new BaseMenuModel(2, getResources().getString(R.string.satchel_SignDocument), 0, 3));
            list.add(new BaseMenuModel(3, getResources().getString(R.string.satchel_CancelSignDocument), 0, 4));
            list.add(new BaseMenuModel(4, getResources().getString(R.string.satchel_Execute), 0, 5));
            operationBMS = new BaseMenuModel[list.size()];
            for (int i = 0; i < list.size(); i++) {
                operationBMS[i] = list.get(i);
            }
        }
        return operationBMS;
    }

    private void showOperationDialog() {
        // A new builder is made on each press of operationButton.
        operationDialog = createAlertDialogBuilder();
        operationDialog.setTitle(R.string.satchel_OperationType)
                .setRowLayout(R.layout.view_simple_row)
                .setItems(getOperation(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the index into the array passed to setItems, so the text and
                        // the tag come from the same entry; the tag is what getMessage later
                        // sends.
                        operationButton.setText(operationBMS[which].getText1());
                        operationButton.setTag(operationBMS[which].getValue());
                    }
                })
                .setNeutralButton(R.string.cmd_Cancel, null)
                .setCancelable(true)
                .show();
    }


    @Override
    protected String getActivityTitle() {
        return getString(R.string.service_Satchel);
    }

    @Override
    protected TransactionReport getReport() {
        return new TempReport();
    }

    @Override
    protected TransactionMessage getMessage() {
        SatchelOperationMessage satchelOperationMessage = new SatchelOperationMessage();
        // getTag().toString() expects an operation to have been chosen; the tag stays null until
        // the dialog sets it.
        satchelOperationMessage.setSatchelId(satchelInfo.getReferenceNumber().toString());
        satchelOperationMessage.setSatchelOperation(operationButton.getTag().toString());
        satchelOperationMessage.setSatchelLastOperationTime(satchelInfo.getLastOperationTime());
        return satchelOperationMessage;
    }

    @Override
    protected String checkPolicy() {
        // Returns the satchel_Alert0 message while no operation has been picked; otherwise the
        // base policy decides.
        if (operationButton.getTag() != null)
            return super.checkPolicy();
        else {
            return getString(R.string.satchel_Alert0);
        }
    }

    @Override
    protected boolean hasOkCommand() {
        return true;
    }

    @Override
    protected ReportManager getReportManager() {
        return EntityManager.getInstance().getTempReportManager();
    }

    @Override
    protected mobile.banking.message.handler.Handler getHandler() {
        return new mobile.banking.message.handler.SatchelOperationHandler();
    }
}
