package mobile.banking.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import mob.banking.android.R;
import mobile.banking.activity.SatnaListResultActivity;
import mobile.banking.session.SatnaInfo;
import mobile.banking.util.Util;

/**
 * Rows of the Satna list: reference number and amount, date and state; a transfer registered in the branch
 * offers its approval and rejection.
 */
public class SatnaInfoAdapter extends ArrayAdapter<SatnaInfo> {

    private final int rowLayout;

    public SatnaInfoAdapter(ArrayList<SatnaInfo> items, Context context, int rowLayout) {
        super(context, rowLayout, items);
        this.rowLayout = rowLayout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(rowLayout, parent, false);
        SatnaInfo info = getItem(position);
        ((TextView) row.findViewById(R.id.view_title1_textview)).setText(info.getReferenceNumber());
        ((TextView) row.findViewById(R.id.view_value1_textview)).setText(Util.getSeparatedValueSupportOther(info.getAmount()));
        ((TextView) row.findViewById(R.id.view_title2_textview)).setText(info.getExecDate());
        ((TextView) row.findViewById(R.id.view_value2_textview)).setText(info.getStatusValue());
        int actions = "REGISTERED_IN_BRANCH".equals(info.getStatus()) ? View.VISIBLE : View.GONE;
        View approve = row.findViewById(R.id.view_approve_button);
        View reject = row.findViewById(R.id.view_reject_button);
        approve.setVisibility(actions);
        reject.setVisibility(actions);
        approve.setOnClickListener(v -> ((SatnaListResultActivity) getContext()).sendConfirmSatna(info));
        reject.setOnClickListener(v -> ((SatnaListResultActivity) getContext()).sendRejectSatna(info));
        return row;
    }
}
