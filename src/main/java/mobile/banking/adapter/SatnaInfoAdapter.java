/*
 * Gives ReportRowAdapter four texts per SatnaInfo, then adjusts each row the base class returns by
 * adding approval and rejection buttons. Both buttons call back into the hosting
 * SatnaListResultActivity, so the adapter's context must be that activity.
 */
package mobile.banking.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import mob.banking.android.R;
import mobile.banking.activity.SatnaListResultActivity;
import mobile.banking.session.SatnaInfo;

/**
 * Rows of the Satna list; a transfer registered in the branch offers its approval and rejection.
 */
public class SatnaInfoAdapter extends ReportRowAdapter<SatnaInfo> {

    public SatnaInfoAdapter(ArrayList<SatnaInfo> items, Context context, int rowLayout) {
        super(items, context, rowLayout);
    }

    @Override
    protected String[] getTexts(SatnaInfo info) {
        return new String[]{info.getReferenceNumber(), info.getAmount(), info.getExecDate(), info.getStatusValue()};
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        SatnaInfo info = getItem(position);
        // Visibility is set both ways on every call because convertView may be a recycled row that
        // showed the buttons for another transfer. For example, a status of "REGISTERED_IN_BRANCH"
        // gives VISIBLE, and any other status gives GONE.
        int actions = "REGISTERED_IN_BRANCH".equals(info.getStatus()) ? View.VISIBLE : View.GONE;
        View approve = row.findViewById(R.id.view_approve_button);
        View reject = row.findViewById(R.id.view_reject_button);
        approve.setVisibility(actions);
        reject.setVisibility(actions);
        // Each listener captures this position's info, so a tap acts on the transfer the row shows
        // now. The cast throws ClassCastException if the context is not a SatnaListResultActivity.
        approve.setOnClickListener(v -> ((SatnaListResultActivity) getContext()).sendConfirmSatna(info));
        reject.setOnClickListener(v -> ((SatnaListResultActivity) getContext()).sendRejectSatna(info));
        return row;
    }
}
