/*
 * Shows the details of one Pol transfer as label and value rows. The record comes from the static
 * polInfo field, which PolListResultActivity sets just before starting this screen, so the field
 * must hold a record before the rows are built.
 */
package mobile.banking.activity;

import android.widget.LinearLayout;

import mob.banking.android.R;

import mobile.banking.session.PolInfo;
import mobile.banking.util.Log;
import mobile.banking.util.Util;

public class PolListDetailActivity extends SimpleReportActivity {

    public static PolInfo polInfo;

    @Override
    protected void setupForm() {
        super.setupForm();
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.transfer_Pol);
    }

    @Override
    protected void addElements(LinearLayout root) {
        super.addElements(root);

        try {
            // Rows are added in order; if one throws, for example because polInfo is null, the
            // remaining rows are skipped and the error is only logged, while rows already added
            // stay.
            Util.addTRowToLayout(root, getString(R.string.satna_list_deposit_number) , String.valueOf(polInfo.getDepositNumber()));
            Util.addTRowToLayout(root, getString(R.string.satna_list_date), String.valueOf(polInfo.getDate()));
            Util.addTRowToLayout(root, getString(R.string.report_Time), String.valueOf(polInfo.getTime()));
            Util.addTRowToLayout(root, getString(R.string.satna_list_reference_number), String.valueOf(polInfo.getReferenceNumber()));
            // Amount and original fee are shown with separators and the rial icon.
            Util.addTRowToLayout(root, getString(R.string.satna_list_amount), Util.getSeparatedValueSupportOther(polInfo.getAmount()), R.drawable.rial);
            Util.addTRowToLayout(root, getString(R.string.pol_list_comission), Util.getSeparatedValueSupportOther(polInfo.getOriginalFeeAmount()), R.drawable.rial);
            Util.addTRowToLayout(root, getString(R.string.satna_list_destination_bank), polInfo.getDestBankName());
            Util.addTRowToLayout(root, getString(R.string.satna_list_sheba), polInfo.getDestIban());
            // getStatus yields a string resource id, resolved here into text.
            Util.addTRowToLayout(root, getString(R.string.satna_list_status), getResources().getString(polInfo.getStatus()));
            Util.addTRowToLayout(root, getString(R.string.pol_list_sheba_owner), polInfo.getCreditorName());
            // setTransactionElements is overridden below with an empty body, so this call adds no
            // rows here.
            setTransactionElements(root);
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :addElements", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    protected void addShareReportHeader(LinearLayout reportContentTable) {
        // The shared report gets a header made from the main title and the deposit invoice title.
        Util.addTHeaderToLayout(reportContentTable, getString(R.string.main_Title2), getString(R.string.report_Share_DepositInvoice), 0);
    }

    @Override
    protected void setTransactionElements(LinearLayout root) {}
}
