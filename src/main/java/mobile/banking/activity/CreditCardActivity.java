package mobile.banking.activity;

import android.content.Intent;
import android.view.View;

import mob.banking.android.R;

/**
 * A two-entry menu: tapping the pay layout opens CreditCardRequestSelectActivity, the report
 * layout opens CreditCardReportActivity, and no OK command is shown.
 */
public class CreditCardActivity extends GeneralActivity {
    @Override
    protected String getActivityTitle() {
        return this.getString(R.string.pay_with_creditCard);
    }

    @Override
    protected void initForm() {
        this.setContentView(R.layout.activity_payback_creditcard);
        View payLayout = this.findViewById(R.id.layout_pay);
        View reportLayout = this.findViewById(R.id.layout_report);
        payLayout.setOnClickListener(this);
        reportLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Views are matched by id, so any other clicked view does nothing.
        int id = view.getId();
        if (id == R.id.layout_pay) {
            this.startActivity(new Intent(GeneralActivity.lastActivity, CreditCardRequestSelectActivity.class));
        } else if (id == R.id.layout_report) {
            this.startActivity(new Intent(GeneralActivity.lastActivity, CreditCardReportActivity.class));
        }

    }

    @Override
    protected boolean hasOkCommand() {
        return false;
    }
}
