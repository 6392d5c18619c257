/*
 * Shows one cheque book request as a report, reading it from the "cheque_book_request_info" extra
 * put there by the list screen and adding each field as a labeled row.
 */
package mobile.banking.activity;

import android.widget.LinearLayout;

import mob.banking.android.R;

import mobile.banking.session.ChequeBookRequestInfo;
import mobile.banking.util.ChequeUtil;
import mobile.banking.util.Log;
import mobile.banking.util.Util;

public class ChequeBookRegisterDetailActivity extends SimpleReportActivity {

    private ChequeBookRequestInfo chequeBookRequestInfo;

    @Override
    protected void initForm() {
        super.initForm();
        try {
            // Read after super.initForm. If the extra is missing, the field stays null, and the
            // first row in addElements throws; the catch logs it and no rows are added.
            chequeBookRequestInfo = (ChequeBookRequestInfo) getIntent().
                    getSerializableExtra("cheque_book_request_info");
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :initForm",
                    e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.chequeBookRegisterDetail);
    }

    @Override
    protected void addShareReportHeader(LinearLayout reportContentPanel) {
    }

    @Override
    protected void addElements(LinearLayout reportContentPanel) {
        super.addElements(reportContentPanel);
        try {
            // Branch code and subsystem number are turned into display text by ChequeUtil. The
            // page count is followed by the localized word for page.
            Util.addTRowToLayout(reportContentPanel, getString(R.string.agentBranch),
                    ChequeUtil.getAgentBranchNameCode(chequeBookRequestInfo.getAgentBranchCode()));

            Util.addTRowToLayout(reportContentPanel, getString(R.string.depositJari),
                    String.valueOf(chequeBookRequestInfo.getDepositNumber()));

            Util.addTRowToLayout(reportContentPanel, getString(R.string.chequeBookType),
                    chequeBookRequestInfo.getPagesCount() + " " + getString(R.string.page));

            Util.addTRowToLayout(reportContentPanel, getString(R.string.requestTime),
                    chequeBookRequestInfo.getRequestTime());

            Util.addTRowToLayout(reportContentPanel, getString(R.string.responseTime),
                    chequeBookRequestInfo.getStateTime());

            Util.addTRowToLayout(reportContentPanel, getString(R.string.state),
                    chequeBookRequestInfo.getRequestStatusName());

            Util.addTRowToLayout(reportContentPanel, getString(R.string.system),
                    ChequeUtil.getChequeSystemName(chequeBookRequestInfo.getSubsystem()));

            setTransactionElements(reportContentPanel);
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :addElements",
                    e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    protected void setTransactionElements(LinearLayout reportContentPanel) {
    }
}
