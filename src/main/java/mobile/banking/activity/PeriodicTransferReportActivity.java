/*
 * Shows one periodic transfer as label and value rows, reading the item from the static
 * periodicTransferDetail. addElements runs the base rows first and then adds source, destination
 * (through the overridden setTransactionElements), owner, amount, dates, period, counts, optional
 * descriptions and status, in that fixed order. Any exception is logged, and the rows already
 * added stay on screen. Subclasses can change the amount and source-description titles by
 * overriding getAmountTitle and getSourceDescriptionTitle.
 */
package mobile.banking.activity;

import android.widget.LinearLayout;

import mob.banking.android.R;

import mobile.banking.session.PeriodicTransferDetail;
import mobile.banking.util.Log;
import mobile.banking.util.Util;
import mobile.banking.util.ValidationUtil;

public class PeriodicTransferReportActivity extends SimpleReportActivity {
    // set by the list screen before this report is opened
    public static PeriodicTransferDetail periodicTransferDetail;

    @Override
    protected String getActivityTitle() {
        return getString(R.string.server_report_periodic_transfer_deposit);
    }

    @Override
    protected void addElements(LinearLayout linearLayout) {
        try {
            super.addElements(linearLayout);


            // The currency flag decides, together with the amount being numeric, whether the
            // amount row gets the rial icon.
            boolean currencyRial = periodicTransferDetail.isCurrencyRial();
            Util.addTRowToLayout(linearLayout, getString(R.string.transfer_Source), String.valueOf(periodicTransferDetail.getSource()));


            setTransactionElements(linearLayout);

            // The owner is the first name, then a space and the last name when each is present.
            // With only a last name the text starts with a space, and with neither it is empty.
            String userName = "";
            if (periodicTransferDetail.getFirstName() != null && periodicTransferDetail.getFirstName().length() > 0)
                userName = periodicTransferDetail.getFirstName();
            if (periodicTransferDetail.getLastName() != null && periodicTransferDetail.getLastName().length() > 0)
                userName += " " + periodicTransferDetail.getLastName();

            Util.addTRowToLayout(linearLayout, getString(R.string.periodic_transfer_destinationOwner), String.valueOf(userName));


            // Icon id 0 means no icon; the rial icon appears only for a numeric amount in rial.
            Util.addTRowToLayout(linearLayout, getAmountTitle(), Util.getSeparatedValueSupportOther(periodicTransferDetail.getAmount()), (Util.IsNumber(periodicTransferDetail.getAmount()) && currencyRial ? R.drawable.rial : 0));

            Util.addTRowToLayout(linearLayout, getString(R.string.periodic_transfer_startDate), String.valueOf(periodicTransferDetail.getStartDate()));

            Util.addTRowToLayout(linearLayout, getString(R.string.periodic_transfer_nextSendDate), String.valueOf(periodicTransferDetail.getNextSendDate()));

            // The day, week and month flags are checked separately, so each flag that is true
            // appends its unit word and none leaves the unit empty.
            String periodText = this.getString(R.string.periodic_type_text_part1) + " " + periodicTransferDetail.getPeriodCount() + " ";
            if (periodicTransferDetail.isPeriodTypeDay())
                periodText += this.getString(R.string.periodic_type_day);

            if (periodicTransferDetail.isPeriodTypeWeek())
                periodText += this.getString(R.string.periodic_type_week);

            if (periodicTransferDetail.isPeriodTypeMonth())
                periodText += this.getString(R.string.periodic_type_month);

            periodText += " " + this.getString(R.string.periodic_type_text_part4);
            Util.addTRowToLayout(linearLayout, getString(R.string.periodic_transfer_period), periodText);

            Util.addTRowToLayout(linearLayout, getString(R.string.periodic_transfer_transferCount), String.valueOf(periodicTransferDetail.getTransferCount()));

            Util.addTRowToLayout(linearLayout, getString(R.string.periodic_transfer_transferHour), String.valueOf(periodicTransferDetail.getTransferHour()));

            // The done and successful counts are followed by the periodic_bar unit string.
            Util.addTRowToLayout(linearLayout, getString(R.string.periodic_transfer_done), String.valueOf(periodicTransferDetail.getDoneTransfer()) + " " + getString(R.string.periodic_bar));

            Util.addTRowToLayout(linearLayout, getString(R.string.periodic_transfer_successful), String.valueOf(periodicTransferDetail.getSuccessfulTransfer()) + " " + getString(R.string.periodic_bar));


            // Description rows appear only when the comment is not empty.
            if (!ValidationUtil.isEmpty(periodicTransferDetail.getSourceComment())) {
                Util.addTRowToLayout(linearLayout, getSourceDescriptionTitle(), String.valueOf(periodicTransferDetail.getSourceComment()));
            }

            if (!ValidationUtil.isEmpty(periodicTransferDetail.getDestinationComment())) {
                Util.addTRowToLayout(linearLayout, getString(R.string.periodic_transfer_destination_description), String.valueOf(periodicTransferDetail.getDestinationComment()));
            }


            // Shows active unless the item's flag is false.
            String activeText = this.getString(R.string.periodic_active);
            if (!periodicTransferDetail.isActive())
                activeText = this.getString(R.string.periodic_deactive);

            Util.addTRowToLayout(linearLayout, getString(R.string.periodic_transfer_status), activeText);

        } catch (Exception x) {
            Log.e(this.getClass().getSimpleName() + " :" + "addElements", x.getClass().getName() + ": " + x.getMessage());
        }
    }

    protected String getSourceDescriptionTitle() {
        return getString(R.string.periodic_transfer_source_description);
    }

    protected String getAmountTitle() {
        return getString(R.string.periodic_transfer_amount);
    }

    /**
     * Replaces the base transaction rows with one destination row, which addElements places right
     * after the source.
     */
    @Override
    protected void setTransactionElements(LinearLayout linearLayout) {
        Util.addTRowToLayout(linearLayout, getString(R.string.transfer_Destination),
                String.valueOf(periodicTransferDetail.getDestination()));
    }

    /**
     * The share header uses the app title and the deposit-invoice label, with icon id 0.
     */
    @Override
    protected void addShareReportHeader(LinearLayout linearLayout) {
        Util.addTHeaderToLayout(linearLayout,
                getString(R.string.main_Title2),
                getString(R.string.report_Share_DepositInvoice),
                0);

    }

}
