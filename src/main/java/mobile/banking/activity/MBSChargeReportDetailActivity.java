/*
 * Shows one charge purchase report from the static chargeReportDetail. Each field becomes a titled
 * row in the report panel. Share is turned on, with a header made from the main title and the
 * report title, and no transaction rows are added.
 */
package mobile.banking.activity;

import android.widget.LinearLayout;

import mob.banking.android.R;

import mobile.banking.session.ChargeReportDetail;
import mobile.banking.util.Log;
import mobile.banking.util.Util;

public class MBSChargeReportDetailActivity extends SimpleReportActivity {
    /**
     * Must be assigned before this activity builds its form, because addElements reads it
     * directly.
     */
    public static ChargeReportDetail chargeReportDetail;

    @Override
    protected String getActivityTitle() {
        return getString(R.string.chargeReport2);
    }

    @Override
    protected void addElements(LinearLayout reportContentPanel) {
        // An exception from any row is logged and stops the rows that follow, so the report may
        // show only part of its fields.
        try {
            super.addElements(reportContentPanel);
            Util.addTRowToLayout(reportContentPanel, getString(R.string.chargeReportSourcePayment), String.valueOf(chargeReportDetail.getSourceNumber()));
            Util.addTRowToLayout(reportContentPanel, getString(R.string.chargeReportDate), String.valueOf(chargeReportDetail.getPurchaseDate()));
            // Only the amount is formatted with separators and the rial icon; the other fields are
            // shown as String.valueOf text.
            Util.addTRowToLayout(reportContentPanel, getResources().getString(R.string.charge_Type2), Util.getSeparatedValue(chargeReportDetail.getAmount()), R.drawable.rial);
            Util.addTRowToLayout(reportContentPanel, getString(R.string.charge_Operator), String.valueOf((chargeReportDetail.getOperatorName())));
            Util.addTRowToLayout(reportContentPanel, getString(R.string.chargeReportByteType), String.valueOf(chargeReportDetail.getKindName()));
            Util.addTRowToLayout(reportContentPanel, getString(R.string.charge_MobileNumber), String.valueOf(chargeReportDetail.getMobileNumber()));
            Util.addTRowToLayout(reportContentPanel, getString(R.string.charge_Pin), String.valueOf(chargeReportDetail.getCode()));
            Util.addTRowToLayout(reportContentPanel, getString(R.string.report_Seq), String.valueOf(chargeReportDetail.getSequenceNumber()));
            Util.addTRowToLayout(reportContentPanel, getString(R.string.report_Ref), String.valueOf(chargeReportDetail.getReferenceNumber()));
        } catch (Exception x) {
            Log.e(null, x.getMessage(), x);
        }
    }

    @Override
    protected void addShareReportHeader(LinearLayout reportContentPanel) {
        Util.addTHeaderToLayout(reportContentPanel, getString(R.string.main_Title2), getString(R.string.chargeReport2), 0);
    }

    @Override
    protected void setTransactionElements(LinearLayout reportContentPanel) {

    }


    @Override
    protected boolean hasShare() {
        return true;
    }
}
