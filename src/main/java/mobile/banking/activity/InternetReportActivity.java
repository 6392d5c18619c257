/*
 * Shows the detail of one stored internet-package purchase. It casts the current report to
 * InternetChargeReport and writes rows for amount, operator, pin, serial, sequence, reference,
 * mobile and package type. The response text is decoded from the report's note. No trace section
 * is shown.
 */
package mobile.banking.activity;

import android.content.res.Resources;
import android.widget.LinearLayout;

import mob.banking.android.R;

import mobile.banking.entity.InternetChargeReport;
import mobile.banking.entity.manager.EntityManager;
import mobile.banking.entity.manager.ReportManager;
import mobile.banking.message.decoder.ESBResponseMessageDecoder;
import mobile.banking.util.FarsiUtil;
import mobile.banking.util.InternetPackageUtil;
import mobile.banking.util.Log;
import mobile.banking.util.Util;

public class InternetReportActivity extends CardReportActivity {

    @Override
    protected ReportManager getReportManager() {
        return EntityManager.getInstance().getInternetChargeReportManager();
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.main_ChargeInternet);
    }

    @Override
    protected boolean hasTrace() {
        // Turns off the trace part of the report screen.
        return false;
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void addShareReportHeader(LinearLayout table) {
        String shareHeader = getString(R.string.report_Share_Internet);
        // The header text also labels the shared version of the report.
        Util.addTHeaderToLayout(table, getString(R.string.main_Title2), shareHeader, 0);
    }

    @Override
    protected void setTransactionElements(LinearLayout table) {

        try {
            // Assumes the parent loaded an InternetChargeReport for this screen.
            InternetChargeReport report = (InternetChargeReport) transactionReport;
            //Amount
            Util.addTRowToLayout(table, getResources().getString(R.string.internet_charge_amount_tax), Util.getSeparatedValue(FarsiUtil.getFarsiNumber(report.getAmount())), R.drawable.rial);

            //Operator
            Util.addTRowToLayout(table, getResources().getString(R.string.charge_operator),
                    InternetPackageUtil.getOperatorName(lastActivity, Integer.parseInt(report.getOperatorType())));

            //Pin
            Util.addTRowToLayout(table, getResources().getString(R.string.charge_Pin), report.getPin());

            //Serial
            Util.addTRowToLayout(table, getResources().getString(R.string.charge_Serial), report.getSerialNumber());

            //Seq
            Util.addTRowToLayout(table, getResources().getString(R.string.report_Seq),
                    FarsiUtil.getFarsiNumber(report.getSeqNumber()));

            //Ref
            Util.addTRowToLayout(table, getResources().getString(R.string.report_Ref),
                    FarsiUtil.getFarsiNumber(report.getReferenceNumber()));

            //Mobile
            Util.addTRowToLayout(table, getResources().getString(R.string.report_Mobile), report.getMobileNumber());

            //Type
            Util.addTRowToLayout(table, getResources().getString(R.string.internet_report_type), report.getDesc());

        } catch (Resources.NotFoundException nfex) {
            Log.e(null, nfex.getMessage());
        }
    }

    @Override
    protected String getResponseMessage() {
        // The note holds the raw response, which is decoded for display.
        return ESBResponseMessageDecoder.decode(transactionReport.getNote());
    }
}
