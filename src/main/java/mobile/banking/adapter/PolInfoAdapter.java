package mobile.banking.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import mob.banking.android.R;
import mobile.banking.session.PolInfo;
import mobile.banking.util.Util;

/**
 * Rows of the Pol list: reference number and amount, date and state.
 */
public class PolInfoAdapter extends ArrayAdapter<PolInfo> {

    private final int rowLayout;

    public PolInfoAdapter(ArrayList<PolInfo> items, Context context, int rowLayout) {
        super(context, rowLayout, items);
        this.rowLayout = rowLayout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(rowLayout, parent, false);
        PolInfo info = getItem(position);
        ((TextView) row.findViewById(R.id.view_title1_textview)).setText(info.getReferenceNumber());
        ((TextView) row.findViewById(R.id.view_value1_textview)).setText(Util.getSeparatedValueSupportOther(info.getAmount()));
        ((TextView) row.findViewById(R.id.view_title2_textview)).setText(info.getDate());
        ((TextView) row.findViewById(R.id.view_value2_textview)).setText(info.getStatus());
        return row;
    }
}
