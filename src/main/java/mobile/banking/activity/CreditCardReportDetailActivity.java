/*
 * Shows one credit card report entry as rows of date, time, debt, payment and comment, and enables
 * sharing with a credit card header. The entry arrives as a serialized CreditCardReportModel in
 * the "credit_card_report_model" extra.
 */
package mobile.banking.activity;

import android.widget.LinearLayout;

import mob.banking.android.R;

import mobile.banking.model.CreditCardReportModel;
import mobile.banking.util.Util;

public class CreditCardReportDetailActivity extends SimpleReportActivity {

    /**
     * Filled in initForm from the extra that CreditCardReportResultActivity puts under the same
     * key.
     */
    public CreditCardReportModel cardReportModel;

    @Override
    protected String getActivityTitle() {
        return getString(R.string.creditCard_report_detail);
    }

    protected void initForm() {
        super.initForm();

        if (getIntent().hasExtra("credit_card_report_model")) {
            cardReportModel = (CreditCardReportModel) getIntent().getSerializableExtra("credit_card_report_model");
        }
    }

    protected void addElements(LinearLayout reportContentLayout) {


        super.addElements(reportContentLayout);

        Util.addTRowToLayout(reportContentLayout, getString(R.string.creditCard_list_date), String.valueOf(cardReportModel.getDateOnly()));
        Util.addTRowToLayout(reportContentLayout, getString(R.string.creditCard_list_time), String.valueOf(cardReportModel.getTimeOnly()));
        // Amounts are cast to long, dropping any fractional part, before
        // Util.getSeparatedValueSupportOther formats the digits. Both amount rows carry the rial
        // icon.
        Util.addTRowToLayout(reportContentLayout, getString(R.string.creditCard_list_debt), Util.getSeparatedValueSupportOther(String.valueOf((long) cardReportModel.getTransactionAmount())), R.drawable.rial);
        Util.addTRowToLayout(reportContentLayout, getString(R.string.creditCard_list_pay), Util.getSeparatedValueSupportOther(String.valueOf((long) cardReportModel.getPaymentAmount())), R.drawable.rial);
        Util.addTRowToLayout(reportContentLayout, getString(R.string.creditCard_list_comment), cardReportModel.getComment());


        // setTransactionElements is overridden below with an empty body, so this call adds no rows
        // in this class.
        setTransactionElements(reportContentLayout);

    }

    @Override
    protected void addShareReportHeader(LinearLayout reportContentLayout) {
        // Header row used when the report is shared.
        Util.addTHeaderToLayout(reportContentLayout, getString(R.string.main_Title2), getString(R.string.report_Share_CreditCard), 0);
    }

    @Override
    protected boolean hasShare() {return true;}

    @Override
    protected void setTransactionElements(LinearLayout reportContentLayout) {}
}
