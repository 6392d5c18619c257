/*
 * Lists the user's card transfers and opens a selected one in CardTransferReportActivity. Each
 * list line is built from the transfer amount and the destination, preferring the owner's name
 * over the raw number.
 */
package mobile.banking.activity;

import java.util.ArrayList;
import java.util.Arrays;

import mob.banking.android.R;

import mobile.banking.entity.CardTransferReport;
import mobile.banking.entity.Entity;
import mobile.banking.entity.TransactionReport;
import mobile.banking.entity.manager.EntityManager;
import mobile.banking.entity.manager.ReportManager;
import mobile.banking.util.FarsiUtil;
import mobile.banking.util.Util;

public class CardTransferReportListActivity extends ReportListActivity {

    /**
     * Builds the line as prefix text, the amount in grouped Farsi digits, a connector text, then
     * the destination. A non-empty destination owner wins. Otherwise the destination number is
     * used with dashes removed, so "6037-9912-3456-7890" becomes "6037991234567890".
     */
    @Override
    protected String getItemDescription(TransactionReport report) {

        String result;
        CardTransferReport iTrReport = (CardTransferReport) report;

        String cardNumber = iTrReport.getDestCardNumber();

        if (cardNumber != null)
            cardNumber = cardNumber.replace("-", "");

        String desc = cardNumber;
        if (iTrReport.getDestCardOwner() != null && iTrReport.getDestCardOwner().length() > 0)
            desc = iTrReport.getDestCardOwner();

        result = getString(R.string.report_Desc_Transfer_0)
                + " "
                + Util.getSeparatedValue(FarsiUtil
                .getFarsiNumber(iTrReport.getTransferAmount()))
                + " " + getString(R.string.report_Desc_Transfer_1) + " "
                + desc;

        return result;
    }

    @Override
    protected ReportManager getReportManager() {
        return EntityManager.getInstance().getCardTransferReportManager();
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.main_Transfer);
    }

    @Override
    protected Class<?> getReportActivity() {
        return CardTransferReportActivity.class;
    }

    @Override
    protected ArrayList<Entity> getReports() {
        // Asks the manager for entities of the CardTransferReport class, with null as the second
        // argument. The result is copied into an ArrayList because Arrays.asList returns a
        // fixed-size list.
        return new ArrayList<Entity>(Arrays.asList(getReportManager().getEntities(new CardTransferReport().getClass(), null)));
    }
}
