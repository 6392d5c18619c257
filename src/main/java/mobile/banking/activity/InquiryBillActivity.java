/*
 * Reuses the add-bill screen for bill inquiry: it keeps the parent's form, also binds the billItem
 * layout, shows the inquiry title and always answers false to checkBillExists.
 */
package mobile.banking.activity;

import android.widget.LinearLayout;

import mob.banking.android.R;

public class InquiryBillActivity extends AddBillActivity {
    protected LinearLayout billItem;


    @Override
    protected void initForm() {
        super.initForm();
        billItem = (LinearLayout) findViewById(R.id.billItem);
    }

    @Override
    protected String getActivityTitle() {
        String title;
        title = GeneralActivity.lastActivity.getString(R.string.bill_inquiry);
        return title;
    }

    @Override
    protected boolean checkBillExists() {
        return false;
    }
}
