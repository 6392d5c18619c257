/*
 * Confirms and sends a loan settlement built from the LoanSettlementModel in the "loan_settlement"
 * extra. On resume it shows a full-screen dialog listing deposit, loan number and amount. Its OK
 * button calls fire() and returns RESULT_OK, which closes LoanSettlementActivity too. The
 * TransactionActivity hooks fill a LoanSettlementMessage for sending and a PayInstallmentReport
 * for local records from the same model.
 */
package mobile.banking.activity;

import android.app.Activity;
import android.content.DialogInterface;

import com.android.javax.microedition.rms.RecordStoreException;

import java.util.ArrayList;

import mob.banking.android.R;

import mobile.banking.dialog.MessageBox;
import mobile.banking.entity.PayInstallmentReport;
import mobile.banking.entity.TransactionReport;
import mobile.banking.entity.manager.EntityManager;
import mobile.banking.entity.manager.ReportManager;
import mobile.banking.message.LoanSettlementMessage;
import mobile.banking.message.TransactionMessage;
import mobile.banking.model.BaseMenuModel;
import mobile.banking.model.LoanSettlementModel;
import mobile.banking.util.FarsiUtil;
import mobile.banking.util.Log;
import mobile.banking.util.Util;

public class LoanSettlementConfirmActivity extends TransactionActivity {
    protected MessageBox.Builder dialog;
    private LoanSettlementModel  loanSettlementMessage;
    protected int counter = 0;

    @Override
    protected void initForm() {
        super.initForm();
        loanSettlementMessage = (LoanSettlementModel) getIntent().getExtras().get("loan_settlement");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null check builds and shows the dialog only once, so returning to the activity does
        // not stack a second copy.
        if (dialog == null) {
            dialog = new MessageBox.Builder(this);
            dialog
                    .setTitle(getResources().getString(R.string.loan_settlement_title_confirm))
                    .setMessage(getResources().getString(R.string.loan_settlement_Confirm))
                    .setCancelable(true)
                    .setItems(getItems(), null)
                    .setRowLayout(R.layout.view_transaction4)
                    .setPositiveButton(R.string.cmd_Ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int a) {
                            try {
                                // fire() runs before RESULT_OK is set and the screen finishes; if
                                // it throws, the exception is logged and the activity stays open.
                                fire();
                                setResult(Activity.RESULT_OK);
                                finish();
                            }catch (Exception e){
                                Log.e(getClass().getSimpleName() + ":onClick1",e.getClass().getName() + ": " + e.getMessage());
                            }
                        }
                    })
                    .setNegativeButton(R.string.cmd_correction, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int a) {
                            // Correction, cancel and close all end the screen without setting a
                            // result, so the deposit screen stays open for editing.
                            finish();
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        public void onCancel(DialogInterface arg0) {
                            finish();
                        }
                    })
                    .setCloseButton(R.drawable.config_close, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    })
                    .setStayOpenOnClickPositive(false)
                    .setStayOpenOnClickNegative(false);

            dialog.showFullScreen();
        }
    }

    protected ArrayList<BaseMenuModel> getItems() {
        ArrayList<BaseMenuModel> items = new ArrayList<>();
        // The counter is reset so row ids are 0, 1 and 2 every time the items are built.
        counter=0;
        items.add(new BaseMenuModel
                (
                        counter++, getResources().getString(R.string.loan_settlement_source_deposit), loanSettlementMessage.getDepositNumber(), 0, 0, null
                ));
        items.add(new BaseMenuModel
                (
                        counter++, getResources().getString(R.string.loan_settlement_number), loanSettlementMessage.getLoanNumber(), 0, 0, null
                ));
        items.add(new BaseMenuModel
                (
                        counter++, getResources().getString(R.string.loan_settlement_amount), Util.getSeparatedValue(FarsiUtil.getFarsiNumber(loanSettlementMessage.getAmount())), 0, R.drawable.rial, null
                ));

        return items;
    }

    @Override
    protected ReportManager getReportManager() {
        return EntityManager.getInstance().getPayInstallmentReportManager();
    }

    @Override
    protected TransactionMessage getMessage() {
        return new LoanSettlementMessage();
    }

    @Override
    protected void setMessage() {
        try {
            LoanSettlementMessage message = (LoanSettlementMessage) transactionMessage;
            // Loan number and amount are converted to English digits, and the amount loses its
            // commas, so "1,500,000" is sent as 1500000.
            message.setLoanNumber(FarsiUtil.getEngNumber(loanSettlementMessage.getLoanNumber()));
            message.setAmount(FarsiUtil.getEngNumber(Util.remove(loanSettlementMessage.getAmount(), ',')));
            message.setDepositNumber(loanSettlementMessage.getDepositNumber());
            // The respite serial is always sent empty.
            message.setRespiteSerial("");
            // Fields are set before super.setMessage(), and any exception is logged instead of
            // being rethrown.
            super.setMessage();
        }catch (Exception e){
            Log.e(null,e.getMessage());
        }
    }

    @Override
    protected void setReport() throws RecordStoreException {
        try {
            PayInstallmentReport report = (PayInstallmentReport) transactionReport;
            // The report gets pay type "1" and the same comma-free amount that is sent in the
            // message.
            report.setPayType("1");
            report.setSrcDeposit(loanSettlementMessage.getDepositNumber());
            report.setAmount(Util.remove(loanSettlementMessage.getAmount() , ','));
            report.setLoanNumber(loanSettlementMessage.getLoanNumber());
            super.setReport();
        }catch (RecordStoreException e){
            Log.e(null,e.getMessage());
            throw e;
        }
    }

    @Override
    protected TransactionReport getReport() {
        return new PayInstallmentReport();
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.loan_settlement_confirm);
    }

    @Override
    protected void doActionAfterSendSuccess() {

    }
    @Override
    protected boolean hasOkCommand() {
        return false;
    }
}
