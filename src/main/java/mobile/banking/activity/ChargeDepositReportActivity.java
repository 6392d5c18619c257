/*
 * Shows one saved deposit charge report and lets the user act on its PIN. A report counts as a
 * top-up when it carries a mobile number, which changes the screen title and the share header. For
 * state "S", the trace button is relabelled and, when tapped, sends the stored PIN through
 * ChargeUtil.sendUSSDCommand instead of running the base trace action.
 */
package mobile.banking.activity;

import android.view.View;
import android.widget.LinearLayout;

import mob.banking.android.R;

import mobile.banking.entity.ChargeDepositReport;
import mobile.banking.entity.manager.EntityManager;
import mobile.banking.entity.manager.ReportManager;
import mobile.banking.util.ChargeUtil;
import mobile.banking.util.FarsiUtil;
import mobile.banking.util.Util;
import mobile.banking.util.ValidationUtil;

public class ChargeDepositReportActivity extends DepositReportActivity {

    @Override
    protected ReportManager getReportManager() {
        return EntityManager.getInstance().getChargeDepositReportManager();
    }
    @Override
    protected String getActivityTitle() {
        return getString(R.string.main_ChargeDeposit);
    }

    @Override
    protected boolean hasTrace() {
        // A report in state "S" that is not a top-up always gets a trace button. Every other case
        // falls back to the base rule.
        if (transactionReport.getState().equals("S")
                && !isTopUp()) {
            return true;
        }
        return super.hasTrace();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This label is set after super.onResume, so it replaces any text the base set on the
        // button there.
        if (transactionReport.getState().equals("S")) {
            mTraceButton.setText(R.string.charge_Charge);
        }

        // change title
        if (titleTextView != null) {
            if (isTopUp()) {
                titleTextView.setText(getString(R.string.main_TopUpCharge));
            }
        }
    }

    protected boolean isTopUp(){
        ChargeDepositReport r = (ChargeDepositReport) this.transactionReport;
        // A null report or an empty mobile number means a plain charge rather than a top-up.
        return r != null && !ValidationUtil.isEmpty(r.getMobileNumber());
    }

    @Override
    public void onClick(View view) {
        // Only the trace button of an "S" report is handled here. All other clicks, including
        // trace in other states, go to the base handler.
        if (view == mTraceButton && transactionReport.getState().equals("S")) {
            sendUSSDCommand();
        } else {
            super.onClick(view);
        }
    }

    protected void sendUSSDCommand() {
        ((GeneralActivity) GeneralActivity.lastActivity).startPermissionActivity(1304, new Runnable() {
            @Override
            public void run() {
                int operatorType = ((ChargeDepositReport) transactionReport).getOperatorType();
                ChargeUtil.sendUSSDCommand(((ChargeDepositReport) transactionReport).getPin(), operatorType, true);
            }
        }, null);
    }

    @Override
    protected void addShareReportHeader(LinearLayout layout) {
        String typeTitle = getString(R.string.report_Share_Charge);
        // Top-up reports replace the default charge title with the top-up title.
        if (isTopUp()){
            typeTitle = getString(R.string.report_Share_TopUp_Charge);
        }
        Util.addTHeaderToLayout(
                layout,
                getString(R.string.main_Title2),
                typeTitle,
                0);
    }

    /**
     * Rows are added in a fixed order: deposit, operator, amount, PIN, serial, sequence,
     * reference, mobile. The amount is converted by FarsiUtil.getFarsiNumber before
     * Util.getSeparatedValue groups it, and it gets a rial icon. Sequence and reference are only
     * converted to Farsi digits, and the remaining values are shown as stored, so a plain charge
     * still gets a mobile row.
     */
    @Override
    protected void setTransactionElements(LinearLayout layout) {
        // deposit number
        Util.addTRowToLayout(layout, getResources().getString(
                R.string.deposit_Number),
                (((ChargeDepositReport) transactionReport).getDepositNumber()));
        // operator type
        Util.addTRowToLayout(
                layout,
                getResources().getString(R.string.charge_Operator),
                ChargeUtil.getOperatorTypeString(((ChargeDepositReport) transactionReport)
                        .getOperatorType()));
        // amount
        Util.addTRowToLayout(layout,
                getResources().getString(R.string.charge_Type2),
                Util.getSeparatedValue(FarsiUtil.getFarsiNumber(((ChargeDepositReport) transactionReport).getAmount())),
                R.drawable.rial);
        // pin
        Util.addTRowToLayout(layout,
                getResources().getString(R.string.charge_Pin),
                ((ChargeDepositReport) transactionReport).getPin());
        // serialNumber
        Util.addTRowToLayout(layout,
                getResources().getString(R.string.charge_Serial), ((ChargeDepositReport) transactionReport)
                        .getSerialNumber());
        // seq
        Util.addTRowToLayout(layout, getResources().getString(
                R.string.report_Seq),
                FarsiUtil.getFarsiNumber(((ChargeDepositReport) transactionReport).getSeqNumber()));
        // ref

        Util.addTRowToLayout(layout, getResources().getString(
                R.string.report_Ref),
                FarsiUtil.getFarsiNumber(((ChargeDepositReport) transactionReport).getReferenceNumber()));
        //mobileNumber
        Util.addTRowToLayout(layout, getResources().getString(
                R.string.report_Mobile),
                ((ChargeDepositReport) transactionReport).getMobileNumber());
    }
}
