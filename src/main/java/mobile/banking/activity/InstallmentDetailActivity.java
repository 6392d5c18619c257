/*
 * Shows one loan installment as a read-only labelled report. The static installmentInfo must be
 * assigned before the activity starts, as InstallmentListActivity.openInstallmentDetail does.
 * setupForm binds the report panels and the calendar view. addElements then writes one row per
 * installment field and one numbered row per payment date.
 */
package mobile.banking.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;

import mob.banking.android.R;

import mobile.banking.session.InstallmentInfo;
import mobile.banking.util.Util;

public class InstallmentDetailActivity extends SimpleReportActivity {

    /**
     * Static handoff from the list screen. addElements reads it with no null check, so a null
     * value throws a NullPointerException at the first getter.
     */
    public static InstallmentInfo installmentInfo;

    protected ImageView vCalendar;

    @Override
    protected void initForm() {
        setContentView(R.layout.activity_installment_report);
    }

    @Override
    protected void setupForm() {
        super.setupForm();

        contentPanel = (LinearLayout) findViewById(R.id.contentPanel);
        contentPanel4Sharing = (LinearLayout) findViewById(R.id.contentPanel4Sharing);
        vCalendar = findViewById(R.id.calendar);
        // The activity itself is the listener, so calendar taps reach its inherited onClick.
        vCalendar.setOnClickListener(this);
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.loan_installment_detail);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void addElements(LinearLayout linearLayout) {
        super.addElements(linearLayout);

        Util.addTRowToLayout(linearLayout, getString(R.string.loan_installment_number), String.valueOf(installmentInfo.getRowNum()));
        Util.addTRowToLayout(linearLayout, getString(R.string.loan_installment_date), String.valueOf(installmentInfo.getDateOfInstallment()));
        Util.addTRowToLayout(linearLayout, getString(R.string.loan_installment_amount), installmentInfo.getAmountWithCurrency(), R.drawable.rial);
        Util.addTRowToLayout(linearLayout, getString(R.string.loan_installment_mainAmount), installmentInfo.getMainAmountWithCurrency(), R.drawable.rial);
        Util.addTRowToLayout(linearLayout, getString(R.string.loan_installment_payAmount), installmentInfo.getPayAmountWithCurrency(), R.drawable.rial);
        Util.addTRowToLayout(linearLayout, getString(R.string.loan_installment_interestAmount), installmentInfo.getInterestAmountWithCurrency(), R.drawable.rial);
        Util.addTRowToLayout(linearLayout, getString(R.string.loan_installment_mainPenalty), installmentInfo.getMainPenaltyWithCurrency(), R.drawable.rial);
        Util.addTRowToLayout(linearLayout, getString(R.string.loan_installment_remainPenalty), installmentInfo.getRemainPenaltyWithCurrency(), R.drawable.rial);
        Util.addTRowToLayout(linearLayout, getString(R.string.loan_installment_status), installmentInfo.getStatus());

        // The null check skips payment-date rows when the list is missing. Otherwise labels are
        // numbered from 1, so two dates produce the label suffixes " 1" and " 2".
        if (installmentInfo.getPaymentDate() != null && installmentInfo.getPaymentDate().size() > 0) {
            for (int i = 0; i < installmentInfo.getPaymentDate().size(); i++) {
                Util.addTRowToLayout(linearLayout, getString(R.string.loan_installment_payment_date) + " " + (i + 1), String.valueOf(installmentInfo.getPaymentDate().get(i)));
            }
        }


        // Dispatches to the empty override below, so no transaction rows are added after the
        // installment fields.
        setTransactionElements(linearLayout);

    }

    @Override
    protected void addShareReportHeader(LinearLayout linearLayout) {
        Util.addTHeaderToLayout(linearLayout, getString(R.string.main_Title2),
                getString(R.string.report_Share_LoanInstallment), 0);
    }

    /**
     * Left empty, so this call, and any call from the superclass, adds nothing to the report.
     */
    @Override
    protected void setTransactionElements(LinearLayout linearLayout4Report) {
    }
}
