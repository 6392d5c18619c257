/*
 * Fills the shared ReportRowAdapter row with a Paya entry's reference number, amount, execution
 * date and status name.
 */
package mobile.banking.adapter;

import android.content.Context;

import java.util.ArrayList;

import mobile.banking.session.PayaInfo;

/**
 * Rows of the Paya list.
 */
public class PayaInfoAdapter extends ReportRowAdapter<PayaInfo> {

    public PayaInfoAdapter(ArrayList<PayaInfo> items, Context context, int rowLayout) {
        super(items, context, rowLayout);
    }

    @Override
    protected String[] getTexts(PayaInfo info) {
        // The order matters: ReportRowAdapter formats index 1 as the amount.
        return new String[]{info.getReferenceNumber(), info.getAmount(), info.getExecDate(), info.getStatusName()};
    }
}
