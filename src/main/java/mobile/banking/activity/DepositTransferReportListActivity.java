/*
 * Lists deposit transfer reports from the deposit transfer report manager and builds a one-line
 * description for each, naming DepositTransferReportActivity as the screen for an item's details.
 * The description is a kind-specific prefix, then the amount, the rial word, a destination caption
 * and the destination.
 */
package mobile.banking.activity;

import java.util.ArrayList;
import java.util.Arrays;

import mob.banking.android.R;

import mobile.banking.entity.DepositTransferReport;
import mobile.banking.entity.Entity;
import mobile.banking.entity.TransactionReport;
import mobile.banking.entity.manager.EntityManager;
import mobile.banking.entity.manager.ReportManager;
import mobile.banking.model.TransactionItemModel;
import mobile.banking.session.SessionData;
import mobile.banking.util.FarsiUtil;
import mobile.banking.util.PersianUtil;
import mobile.banking.util.Util;
import mobile.banking.util.ValidationUtil;

public class DepositTransferReportListActivity extends ReportListActivity {

    @Override
    protected ReportManager getReportManager() {
        return EntityManager.getInstance().getDepositTransferReportManager();
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.transfer_DepositTransfer);
    }

    /**
     * The destination is the owner name when valid; otherwise it is the digital mobile value or
     * the destination deposit. A non-numeric or unlisted type leaves the prefix empty.
     */
    @Override
    protected String getItemDescription(TransactionReport report) {
        DepositTransferReport depositTransferReport = (DepositTransferReport) report;
        String destination = depositTransferReport.isDigitalType() ? depositTransferReport.getDigitalMobile() : depositTransferReport.getDestDeposit();
        if (ValidationUtil.hasValidValue(depositTransferReport.getDestDepositOwner()))
            destination = depositTransferReport.getDestDepositOwner();
        String destinationTitle = getString(R.string.report_Desc_Transfer_1);
        String desc = "";
        // The isNumber check keeps parseInt from throwing on a non-numeric type.
        if (report.getType() != null && Util.isNumber(report.getType())) {
            // مطابقت كد عملیات تراكنش
            switch (Integer.parseInt(report.getType())) {
                case 6:
                case 7:
                    desc = depositTransferReport.isCharity() ? getString(R.string.report_Desc_Transfer_11) :
                            getString(R.string.report_Desc_Transfer_0);
                    break;

                case 8:
                case 9:
                    // periodTransferType "1" and "2" pick their own prefixes, and any other value
                    // gets the default; a null value would throw here.
                    if (depositTransferReport.getPeriodTransferType().equals(String.valueOf(1))) {
                        desc = getString(R.string.report_Desc_Transfer_5);
                    } else if (depositTransferReport.getPeriodTransferType().equals(String.valueOf(2))) {
                        desc = getString(R.string.report_Desc_Transfer_8);
                    } else {
                        desc = getString(R.string.report_Desc_Transfer_2);
                    }
                    break;

                case 25:
                case 26:
                    desc = getString(R.string.report_Desc_Transfer_4);
                    break;

                case 23:
                case 24:
                    desc = getString(R.string.report_Desc_Transfer_7);
                    break;
                case 37:
                case 38:
                    // A satchel sub-type of "1" picks one prefix, and any other value picks the
                    // other.
                    desc = depositTransferReport.getSatchelPayaOrSatnaType()
                            .equals("1") ? getString(R.string.report_Desc_Transfer_9) :
                            getString(R.string.report_Desc_Transfer_6);
                    break;
                case 32:
                case 33:
                    desc = getString(R.string.report_Desc_Transfer_3);
                    break;
                case 54:
                case 55:
                    desc = getString(R.string.report_Desc_Transfer_12);
                    break;
                case 56:
                case 57:
                    desc = getString(R.string.report_Desc_Transfer_13);
                    // Only codes 56 and 57 also replace the caption placed before the destination.
                    destinationTitle = getString(R.string.report_Desc_Transfer_14);
                    break;
            }
        }
        // For example, an empty prefix with amount "5000" gives " " + the separated Farsi amount +
        // " " + the rial word + " " + the caption + " ", and the destination is then appended.
        desc = desc + String.format(" %s %s %s ", Util.getSeparatedValue(FarsiUtil.getFarsiNumber(depositTransferReport.getTransferAmount())), getString(R.string.balance_Rial),
                destinationTitle);

        // The charity lookup uses the destination deposit converted to English digits, and its
        // name replaces the destination text.
        String id = PersianUtil.convertToEnglishNumber(depositTransferReport.getDestDeposit());
        if (depositTransferReport.isCharity() && id != null && SessionData.getCharities().containsKey(id)) {
            desc += SessionData.getCharities().get(id).getName();
        } else
            desc += destination;

        return desc;
    }

    @Override
    protected Class<?> getReportActivity() {
        return DepositTransferReportActivity.class;
    }

    @Override
    protected ArrayList<Entity> getReports() {
        // getEntities takes a null second argument, and the returned array is copied into a new
        // mutable list.
        return new ArrayList<>(Arrays.asList(getReportManager().getEntities(DepositTransferReport.class, null)));
    }

    @Override
    protected ArrayList<TransactionItemModel> getItems() {
        return super.getItems();
    }

}
