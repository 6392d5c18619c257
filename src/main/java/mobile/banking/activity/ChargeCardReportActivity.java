/*
 * Shows the details of one stored charge-card purchase report on the CardReportActivity screen. It
 * reads reports through the ICC card report manager and casts the inherited transactionReport to
 * ICChargeCardReport for every field it shows. A report counts as a top-up when its mobile number
 * is not blank, and that choice changes the title, the share header and whether a successful ("S")
 * report forces the trace button on. For a successful report the trace button is relabelled as a
 * charge action, and a click on it hands sendUSSDCommand, which sends the stored PIN, to a
 * permission request with code 1304.
 */
package mobile.banking.activity;

import android.view.View;
import android.widget.LinearLayout;

import mob.banking.android.R;

import mobile.banking.entity.ICChargeCardReport;
import mobile.banking.entity.manager.EntityManager;
import mobile.banking.entity.manager.ReportManager;
import mobile.banking.util.ChargeUtil;
import mobile.banking.util.FarsiUtil;
import mobile.banking.util.Log;
import mobile.banking.util.Util;

public class ChargeCardReportActivity extends CardReportActivity {
    protected void setChargeCardTransactionElements(LinearLayout reportContentPanel) {
        Util.addTRowToLayout(reportContentPanel,
                this.getResources().getString(R.string.charge_Operator),
                this.getResources().getString(R.string.charge_Irancell));
    }

    @Override
    protected ReportManager getReportManager() {
        return EntityManager.getInstance().getIccCardReportManager();
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.main_ChargeCard);
    }

    @Override
    protected boolean hasTrace() {
        // State "S" without a mobile number always shows the trace button; every other case,
        // including a successful top-up, falls back to the parent's rule.
        if (transactionReport.getState().equals("S") && !isTopUp()) {
            return true;
        } else {
            return super.hasTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The relabelling applies to every successful report, top-up or not, even though hasTrace
        // only forces the button on for non-top-up ones.
        if (transactionReport.getState().equals("S")) {
            mTraceButton.setText(R.string.charge_Charge);
        }
        // titleTextView is null-checked before use; top-up reports replace the title that
        // getActivityTitle supplies.
        if (titleTextView != null && isTopUp()) {
            titleTextView.setText(
                    this.getString(R.string.main_TopUpCharge));
        }
    }

    /**
     * Is top up charge
     */
    protected boolean isTopUp() {
        // The local variable shadows the field; the cast throws ClassCastException if the report
        // is not an ICChargeCardReport.
        ICChargeCardReport transactionReport = (ICChargeCardReport) this.transactionReport;
        // A null mobile number or one made only of spaces trims to nothing, so the report is
        // treated as a plain card purchase.
        return transactionReport.getMobileNumber() != null &&
                transactionReport.getMobileNumber().trim().length() > 0;
    }

    @Override
    public void onClick(View v) {
        try {
            // Only a click on the trace button of a successful report is intercepted; the Runnable
            // goes to startPermissionActivity on the last activity, and every other click goes to
            // the parent.
            if (v == mTraceButton &&
                    transactionReport.getState().equals("S")) {
                ((GeneralActivity) GeneralActivity.lastActivity).startPermissionActivity(
                        1304,
                        new Runnable() {
                            @Override
                            public void run() {
                                sendUSSDCommand();
                            }
                        },
                        null);
            } else {
                super.onClick(v);
            }
        } catch (Exception x) {
            // Any exception from the click handling is logged here and not rethrown, so a failed
            // click leaves the screen as it was.
            Log.e(null, x.getMessage(), x);
        }
    }

    protected void sendUSSDCommand() {
        ChargeUtil.sendICChargeCommand(((ICChargeCardReport) transactionReport).getPin(), false);
    }

    @Override
    protected void addShareReportHeader(LinearLayout reportContentPanel) {
        String desc =
                getString(R.string.report_Share_Charge);
        // Top-up reports get their own share description in place of the plain charge text.
        if(isTopUp()){
            desc = getString(R.string.report_Share_TopUp_Charge);
        }

        Util.addTHeaderToLayout(reportContentPanel,
                getString(R.string.main_Title2),
                desc, 0);
    }

    @Override
    protected void setTransactionElements(LinearLayout reportContentPanel) {
        // The operator row comes first and always shows the Irancell name, because this screen
        // only handles ICC reports.
        setChargeCardTransactionElements(reportContentPanel);
        // The amount is converted to Farsi digits before group separators are added, and it is
        // shown with the rial icon.
        Util.addTRowToLayout(reportContentPanel,
                this.getResources().getString(R.string.charge_Type2),
                Util.getSeparatedValue(FarsiUtil.getFarsiNumber(
                        ((ICChargeCardReport) transactionReport).getAmount())),
                R.drawable.rial);
        Util.addTRowToLayout(reportContentPanel,
                this.getResources().getString(R.string.charge_Pin),
                ((ICChargeCardReport) transactionReport).getPin());
        Util.addTRowToLayout(reportContentPanel,
                this.getResources().getString(R.string.charge_Serial),
                ((ICChargeCardReport) transactionReport).getSerialNumber());
        Util.addTRowToLayout(reportContentPanel,
                this.getResources().getString(R.string.report_Seq),
                FarsiUtil.getFarsiNumber(((ICChargeCardReport) transactionReport).getSeqNumber()));
        Util.addTRowToLayout(reportContentPanel,
                this.getResources().getString(R.string.report_Ref),
                FarsiUtil.getFarsiNumber(
                        ((ICChargeCardReport) transactionReport).getReferenceNumber()));
        Util.addTRowToLayout(reportContentPanel,
                this.getResources().getString(R.string.report_Mobile),
                ((ICChargeCardReport) transactionReport).getMobileNumber());
    }

}
