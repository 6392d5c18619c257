/*
 * Builds the one-line text shown for each stored bill payment in a report list, and gives the
 * ReportListActivity base the report manager, title, detail screen and entities it works with.
 * getReports loads every BillPaymentReport through the bill-payment report manager.
 * getItemDescription picks one of four text forms, based on the bill id, the report's version and
 * how many bill entries it holds. getCostString formats the amount prefix that three of those
 * forms start with.
 */
package mobile.banking.activity;

import java.util.ArrayList;
import java.util.Arrays;

import mob.banking.android.R;

import mobile.banking.entity.BillPaymentReport;
import mobile.banking.entity.Entity;
import mobile.banking.entity.TransactionReport;
import mobile.banking.entity.manager.EntityManager;
import mobile.banking.entity.manager.ReportManager;
import mobile.banking.session.BillPaymentReportInfo;
import mobile.banking.util.BillUtil;
import mobile.banking.util.Util;

public class BillPaymentReportListActivity extends ReportListActivity {


    @Override
    protected String getItemDescription(TransactionReport transaction) {

        BillPaymentReport report = (BillPaymentReport) transaction;
        // A bill id of "-1" takes the organization form: the payment label plus the destination
        // deposit owner with runs of spaces collapsed, or a generic organization string when that
        // name has no valid value.
        if (report.getBillId().equals("-1")) {
            String orgName = Util.convertMultipleSpaceIntoOne(report.getDestDepositOwner());
            orgName = Util.hasValidValue(orgName) ? orgName :
                    getString(R.string.organization_extra);
            return getString(R.string.report_Desc_BillPaymment_0)
                    + " " + orgName;
        } else {
            // Older reports derive the amount from the payment id through BillUtil.getCost and the
            // provider from the trimmed bill id; newer ones read the per-bill info entries
            // instead.
            if (!report.isNewVersion()) {
                return (getCostString(BillUtil.getCost(report.getPaymentId())))
                        + getString(R.string.report_Desc_BillPaymment_0)
                        + " " + BillUtil.getServiceProvider(this, report.getBillId().trim());
            } else {
                ArrayList<BillPaymentReportInfo> billTypeEntityArrayList = report.getBillInfoAsArrayList();
                // Exactly one entry gives amount, period title and trimmed info; zero or several
                // entries all fall to the group-bill label with no amount.
                if (billTypeEntityArrayList.size() == 1) {
                    String cost = BillUtil.getCost(billTypeEntityArrayList.get(0).getPaymentId());
                    String billType = BillUtil.getTitleOfPeriodOfTime(this,
                            billTypeEntityArrayList.get(0).getPodBillType());
                    return (getCostString(cost))
                            + getString(R.string.report_Desc_BillPaymment_0)
                            + " "
                            + billType
                            + billTypeEntityArrayList.get(0).getInfo().trim();
                } else
                    return
                            getString(R.string.report_Desc_BillPaymment_0)
                                    + " "
                                    + getString(R.string.bill_Group);
            }
        }
    }


    /**
     * Produces "<amount label> <separated cost> <Rial label>، ", whose trailing Arabic comma and
     * space let callers append the payment label directly.
     */
    private String getCostString(String cost) {

        String amount = getString(R.string.report_Desc_Amount);
        amount += " " + Util.getSeparatedValue(cost) + " "
                + getString(R.string.balance_Rial) + "، ";
        return amount;
    }

    @Override
    protected ReportManager getReportManager() {
        return EntityManager.getInstance().getBillPaymentReportManager();
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.report_BillPayment);
    }

    @Override
    protected Class<?> getReportActivity() {
        return BillPaymentReportActivity.class;
    }

    @Override
    protected ArrayList<Entity> getReports() {
        // The array is copied into a new ArrayList because Arrays.asList alone gives a fixed-size
        // list that cannot grow or shrink.
        return new ArrayList<>(Arrays.asList(getReportManager().getEntities(new BillPaymentReport().getClass(), null)));
    }

}
