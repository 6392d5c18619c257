/*
 * Reuses the Sayad cheque inquiry form with a status title and names
 * SayadChequeStatusReportActivity as the next screen.
 */
package mobile.banking.activity;

import mob.banking.android.R;

public class SayadChequeInquiryStatusActivity extends SayadChequeInquiryActivity {

    @Override
    protected String getActivityTitle() {
        return getString(R.string.cheque_Status_Inquiry);
    }

    @Override
    protected Class getNextActivity() {
        return SayadChequeStatusReportActivity.class;
    }
}
