/*
 * Shows the details of one Paya transfer held in the static payaInfo field, which the result list
 * sets just before starting this screen. addElements appends rows for date, reference number,
 * grouped amount with a rial icon, destination bank, Sheba and status after the parent's rows.
 */
package mobile.banking.activity;

import android.widget.LinearLayout;

import mob.banking.android.R;

import mobile.banking.session.PayaInfo;
import mobile.banking.util.Util;

public class PayaListDetailActivity extends SimpleReportActivity {
    /**
     * This must be set before the screen builds its rows, because addElements reads it without a
     * null check.
     */
    public static PayaInfo payaInfo;

    @Override
    protected void setupForm() {
        super.setupForm();
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.transfer_Paya2);

    }

    @Override
    protected void addElements(LinearLayout linearLayout) {
        super.addElements(linearLayout);

        Util.addTRowToLayout(linearLayout, getString(R.string.satna_list_date), String.valueOf(payaInfo.getExecDate()));
        Util.addTRowToLayout(linearLayout, getString(R.string.satna_list_reference_number), String.valueOf(payaInfo.getReferenceNumber()));
        Util.addTRowToLayout(linearLayout, getString(R.string.satna_list_amount), Util.getSeparatedValueSupportOther(payaInfo.getAmount()), R.drawable.rial);
        Util.addTRowToLayout(linearLayout, getString(R.string.satna_list_destination_bank), payaInfo.getDestBankName());
        Util.addTRowToLayout(linearLayout, getString(R.string.satna_list_sheba), payaInfo.getDestSheba());
        Util.addTRowToLayout(linearLayout, getString(R.string.satna_list_status), payaInfo.getStatusName());
        // setTransactionElements is empty here, so this adds nothing unless a subclass overrides
        // it.
        setTransactionElements(linearLayout);
    }

    @Override
    protected void addShareReportHeader(LinearLayout reportContentPanel) {
        Util.addTHeaderToLayout(reportContentPanel, getString(R.string.main_Title2), getString(R.string.report_Share_DepositInvoice), 0);

    }

    @Override
    protected void setTransactionElements(LinearLayout linearLayout) {
    }
}
