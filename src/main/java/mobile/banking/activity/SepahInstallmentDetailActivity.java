/*
 * Shows the details of one loan installment as a list of label and value rows, read from the
 * static installmentInfo field that the caller sets before starting the screen. The base report
 * screen calls the overridden hooks, and addElements fills the rows in a fixed order.
 */
package mobile.banking.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;

import mob.banking.android.R;

import mobile.banking.model.SepahInstallmentInfo;
import mobile.banking.util.Util;

public class SepahInstallmentDetailActivity extends SimpleReportActivity {

    protected ImageView vCalendar;
    /**
     * Must be assigned before this activity starts, because addElements reads it without a null
     * check. SepahInstallmentListActivity sets it just before launching.
     */
    public static SepahInstallmentInfo installmentInfo;

    @Override
    protected void initForm() {
        setContentView(R.layout.activity_installment_report);
    }

    @Override
    protected void setupForm() {
        super.setupForm();

        contentPanel = findViewById(R.id.contentPanel);
        contentPanel4Sharing = findViewById(R.id.contentPanel4Sharing);

        vCalendar = findViewById(R.id.calendar);
        // Passes this activity as the listener, so calendar taps reach the activity's own onClick
        // handling.
        vCalendar.setOnClickListener(this);
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.loan_installment_detail);
    }

    @Override
    protected void addElements(LinearLayout v) {
        super.addElements(v);
        // The row number and maturity date go through String.valueOf so that non-string values
        // still show as text.
        Util.addTRowToLayout(v, getString(R.string.installment_row), String.valueOf(installmentInfo.getRowNum()));
        Util.addTRowToLayout(v, getString(R.string.installment_maturityDate), String.valueOf(installmentInfo.getMaturityDate()));
        Util.addTRowToLayout(v, getString(R.string.installment_InstallmentPaymentDate), installmentInfo.getInstallmentPaymentDate());
        Util.addTRowToLayout(v, getString(R.string.installment_gateType), installmentInfo.getInstallmentGateTypesName(this));
        Util.addTRowToLayout(v, getString(R.string.installment_gateIndex), installmentInfo.getGateIndex());
        // The amount row also takes the rial drawable as its icon.
        Util.addTRowToLayout(v, getString(R.string.installment_amountOfInstallment), installmentInfo.getAmountOfInstallmentWithCurrency(), R.drawable.rial);
        Util.addTRowToLayout(v, getString(R.string.installment_InstallmentStatus), installmentInfo.getInstallmentStatusName(this));

        // Calls the empty override below, so no transaction rows are added after the installment
        // rows.
        setTransactionElements(v);
    }

    @Override
    protected void addShareReportHeader(LinearLayout contentPanel) {
        Util.addTHeaderToLayout(contentPanel, getString(R.string.main_Title2), getString(R.string.report_Share_LoanInstallment), 0);
    }

    /**
     * Left empty so that this report adds no transaction rows of its own.
     */
    @Override
    protected void setTransactionElements(LinearLayout v) {
    }

}
