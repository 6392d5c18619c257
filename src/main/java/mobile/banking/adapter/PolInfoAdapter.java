/*
 * Fills the shared ReportRowAdapter row with a Pol entry's reference number, amount, date and
 * status.
 */
package mobile.banking.adapter;

import android.content.Context;

import java.util.ArrayList;

import mobile.banking.session.PolInfo;

/**
 * Rows of the Pol list.
 */
public class PolInfoAdapter extends ReportRowAdapter<PolInfo> {

    public PolInfoAdapter(ArrayList<PolInfo> items, Context context, int rowLayout) {
        super(items, context, rowLayout);
    }

    @Override
    protected String[] getTexts(PolInfo info) {
        // getStatus gives a string resource id here, which the adapter's context turns into text.
        return new String[]{info.getReferenceNumber(), info.getAmount(), info.getDate(), getContext().getString(info.getStatus())};
    }
}
