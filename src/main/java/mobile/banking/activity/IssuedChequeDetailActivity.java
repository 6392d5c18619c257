/*
 * Shows the detail of one issued cheque, reusing the submitted-cheque detail screen with its own
 * title.
 */
package mobile.banking.activity;

import mob.banking.android.R;

public class IssuedChequeDetailActivity extends SubmittedChequeDetailActivity {
    @Override
    protected String getActivityTitle() {
        return getString(R.string.server_report_check_issued);
    }
}
