/*
 * Shows the details of one charge record, received as an OrganizationInfoResponseModel under the
 * "organization_info" extra. After the base elements, addElements appends one row for each field
 * that has a valid value, in a fixed order. The share header uses the same title resource as the
 * screen, and sharing is always enabled.
 */
package mobile.banking.activity;

import android.widget.LinearLayout;

import mob.banking.android.R;

import mobile.banking.rest.entity.OrganizationInfoResponseModel;
import mobile.banking.util.Log;
import mobile.banking.util.Util;

public class ChargeReportDetailActivity extends SimpleReportActivity {
    public OrganizationInfoResponseModel chargeReportDetail;

    @Override
    protected void initForm() {
        // The model is read before super.initForm, so it is already set when the base setup
        // reaches addElements.
        if (getIntent().hasExtra("organization_info")) {
            this.chargeReportDetail = (OrganizationInfoResponseModel) getIntent().getSerializableExtra("organization_info");
        }
        super.initForm();
    }

    /**
     * Left empty, since every detail row here comes from addElements.
     */
    @Override
    protected void setTransactionElements(LinearLayout layout) {

    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.chargeReport2);
    }

    @Override
    protected void addElements(LinearLayout layout) {
        try {
            super.addElements(layout);
            // If the extra was absent, chargeReportDetail is null and this first getter throws.
            // The catch logs the error, and only the base rows remain.
            if (Util.hasValidValue(chargeReportDetail.getCardNumber())) {
                Util.addTRowToLayout(layout, getString(R.string.chargeReportCardNumber), String.valueOf(chargeReportDetail.getCardNumber()));
            }
            if (Util.hasValidValue(chargeReportDetail.getTransactionDate())) {
                Util.addTRowToLayout(layout, getString(R.string.chargeReportDate), String.valueOf(chargeReportDetail.getTransactionDate()));
            }
            if (Util.hasValidValue(chargeReportDetail.getAmount())) {
                // The amount is digit-grouped with a rial icon; the other values are shown through
                // String.valueOf.
                Util.addTRowToLayout(layout, getResources().getString(R.string.charge_Type2), Util.getSeparatedValue(chargeReportDetail.getAmount()), R.drawable.rial);
            }
            if (Util.hasValidValue(chargeReportDetail.getCompanyName())) {
                Util.addTRowToLayout(layout, getString(R.string.charge_Operator), String.valueOf(chargeReportDetail.getCompanyName()));
            }
            if (Util.hasValidValue(chargeReportDetail.getTerminalType())) {
                Util.addTRowToLayout(layout, getString(R.string.chargeReportTerminal), String.valueOf(chargeReportDetail.getTerminalType()));
            }
            // The charge PIN and the top-up PIN share one label, so a record that carries both
            // shows two PIN rows.
            if (Util.hasValidValue(chargeReportDetail.getPinCharge())) {
                Util.addTRowToLayout(layout, getString(R.string.charge_Pin), String.valueOf(chargeReportDetail.getPinCharge()));
            }
            if (Util.hasValidValue(chargeReportDetail.getTopUpPin())) {
                Util.addTRowToLayout(layout, getString(R.string.charge_Pin), String.valueOf(chargeReportDetail.getTopUpPin()));
            }
            if (Util.hasValidValue(chargeReportDetail.getSequenceNumber())) {
                Util.addTRowToLayout(layout, getString(R.string.report_Seq), String.valueOf(chargeReportDetail.getSequenceNumber()));
            }
            if (Util.hasValidValue(chargeReportDetail.getReferenceNumber())) {
                Util.addTRowToLayout(layout, getString(R.string.report_Ref), String.valueOf(chargeReportDetail.getReferenceNumber()));
            }
        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }
    }

    @Override
    protected void addShareReportHeader(LinearLayout layout) {
        Util.addTHeaderToLayout(
                layout,
                getString(R.string.main_Title2),
                getString(R.string.chargeReport2),
                0);
    }

    @Override
    protected boolean hasShare() {
        return true;
    }
}
