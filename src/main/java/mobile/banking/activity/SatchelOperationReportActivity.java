/*
 * Shows the details of one satchel operation as label and value rows. The operation comes from the
 * static operationDetail, which SatchelOperationListActivity sets before starting this screen.
 * Operation and status codes are turned into labels through that activity's lookup tables.
 */
package mobile.banking.activity;

import android.widget.LinearLayout;

import mob.banking.android.R;

import mobile.banking.session.SatchelOperationDetail;
import mobile.banking.util.Util;

public class SatchelOperationReportActivity extends SimpleReportActivity {
    public static SatchelOperationDetail operationDetail;

    @Override
    protected String getActivityTitle() {
        return getString(R.string.satchel_Detail);
    }

    @Override
    protected void addElements(LinearLayout tableLayout) {
        super.addElements(tableLayout);
        // A code missing from a table gives null, which String.valueOf shows as "null".
        String operation = SatchelOperationListActivity.getOperationTypes().get(operationDetail.getOperation());
        String status = SatchelOperationListActivity.getStatusTypes().get(operationDetail.getStatus());
        Util.addTRowToLayout(tableLayout, getString(R.string.satchel_operation_sequence), String.valueOf(operationDetail.getSequence()));
        Util.addTRowToLayout(tableLayout, getString(R.string.satchel_AgentName), String.valueOf(operationDetail.getAgentCustomerName()));
        Util.addTRowToLayout(tableLayout, getString(R.string.satchel_OperationType), String.valueOf(operation));
        Util.addTRowToLayout(tableLayout, getString(R.string.satchel_State), String.valueOf(status));
        Util.addTRowToLayout(tableLayout, getString(R.string.satchel_Date), String.valueOf(operationDetail.getDate()));
        setTransactionElements(tableLayout);
    }

    /**
     * Left empty, so the call at the end of addElements adds no rows after the five above.
     */
    @Override
    protected void setTransactionElements(LinearLayout tableLayout) {

    }
}
