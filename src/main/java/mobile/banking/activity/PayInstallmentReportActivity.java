/*
 * Shows one saved loan installment payment report on the deposit report screen, using the
 * installment report store. setTransactionElements adds rows for the source deposit, loan number,
 * loan name, amount, installment number and count. It also adds the reference number when that
 * passes validation. The loan number and amount are shown in Farsi digits, and the amount is also
 * digit-grouped with a rial icon.
 */
package mobile.banking.activity;

import android.widget.LinearLayout;

import mob.banking.android.R;

import mobile.banking.entity.PayInstallmentReport;
import mobile.banking.entity.manager.EntityManager;
import mobile.banking.entity.manager.ReportManager;
import mobile.banking.util.FarsiUtil;
import mobile.banking.util.Util;
import mobile.banking.util.ValidationUtil;

public class PayInstallmentReportActivity extends DepositReportActivity {
    @Override
    protected ReportManager getReportManager() {
        return EntityManager.getInstance().getPayInstallmentReportManager();
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.loan_PayInstallment);
    }

    @Override
    protected void addShareReportHeader(LinearLayout reportContentPanel) {
        Util.addTHeaderToLayout(reportContentPanel, getString(R.string.main_Title2), getString(R.string.report_Share_Pay_Installment), 0);
    }

    @Override
    protected void setTransactionElements(LinearLayout layout) {
        // transactionReport must hold a PayInstallmentReport; any other report type makes each
        // cast throw ClassCastException.
        Util.addTRowToLayout(layout, getString(R.string.loan_Deposit), ((PayInstallmentReport) transactionReport).getSrcDeposit());
        Util.addTRowToLayout(layout, getResources().getString(R.string.loan_Number), FarsiUtil.getFarsiNumber(((PayInstallmentReport) transactionReport).getLoanNumber()));
        Util.addTRowToLayout(layout, getResources().getString(R.string.loan_Name), ((PayInstallmentReport) transactionReport).getLoanName());
        // The amount is converted to Farsi digits first and then grouped with separators.
        Util.addTRowToLayout(layout, getResources().getString(R.string.loan_Amount), Util.getSeparatedValue(FarsiUtil.getFarsiNumber(((PayInstallmentReport) transactionReport).getAmount())), R.drawable.rial);

        // Installment number and count are written with String.valueOf and are not converted to
        // Farsi digits, unlike the loan number.
        Util.addTRowToLayout(layout, getResources().getString(R.string.installment_Number), String.valueOf(((PayInstallmentReport) transactionReport).getInstallmentNumber()));
        Util.addTRowToLayout(layout, getResources().getString(R.string.installment_Count), String.valueOf(((PayInstallmentReport) transactionReport).getInstallmentCount()));


        // The reference row is left out when the reference number fails
        // ValidationUtil.hasValidValue.
        if(ValidationUtil.hasValidValue(((PayInstallmentReport) transactionReport).getRefrenceNumber()))
            Util.addTRowToLayout(layout, getString(R.string.loan_report_Seq), ((PayInstallmentReport) transactionReport).getRefrenceNumber());
    }
}
