/*
 * Turns each SatchelOperationDetail into four row texts for ReportRowAdapter. The operation and
 * status codes become labels through two static lookup tables of SatchelOperationListActivity.
 */
package mobile.banking.adapter;

import android.content.Context;

import java.util.ArrayList;

import mobile.banking.activity.SatchelOperationListActivity;
import mobile.banking.session.SatchelOperationDetail;

/**
 * Rows of a satchel request's operations: who did what, when, and its state.
 */
public class SatchelOperationAdapter extends ReportRowAdapter<SatchelOperationDetail> {

    public SatchelOperationAdapter(ArrayList<SatchelOperationDetail> items, Context context, int rowLayout) {
        super(items, context, rowLayout);
    }

    @Override
    protected String[] getTexts(SatchelOperationDetail operation) {
        // A code missing from either lookup table gives a null text in that position.
        return new String[]{operation.getAgentCustomerName(),
                SatchelOperationListActivity.getOperationTypes().get(operation.getOperation()), operation.getDate(),
                SatchelOperationListActivity.getStatusTypes().get(operation.getStatus())};
    }
}
