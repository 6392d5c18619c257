/*
 * Turns a list of charge purchase records into ListView rows. getCount and getItem read the list
 * handed to the constructor, and getView fills a row of the caller-chosen layout, reusing a
 * recycled row when one is given.
 */
package mobile.banking.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import mob.banking.android.R;
import mobile.banking.session.ChargeReportDetail;
import mobile.banking.util.Util;

/**
 * Rows of the MBS charge report: operator and mobile number, amount and purchase date.
 */
public class ChargeReportAdapter extends BaseAdapter {

    private final ArrayList<ChargeReportDetail> items;
    private final Context context;
    private final int rowLayout;

    /**
     * The list is kept by reference, not copied, so changes the caller makes to it appear once the
     * list view is told to refresh.
     */
    public ChargeReportAdapter(ArrayList<ChargeReportDetail> items, Context context, int rowLayout) {
        this.items = items;
        this.context = context;
        this.rowLayout = rowLayout;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so an id does not follow an item if the list is
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // rowLayout must contain textViewOperator, textViewAmount and textViewDate, or the lookups
        // below return null and the casts fail.
        View row = convertView != null ? convertView : LayoutInflater.from(context).inflate(rowLayout, parent, false);
        ChargeReportDetail detail = items.get(position);
        ((TextView) row.findViewById(R.id.textViewOperator)).setText(detail.getOperatorName() + " " + detail.getMobileNumber());
        ((TextView) row.findViewById(R.id.textViewAmount)).setText(Util.DisplayInMoneyFormat(detail.getAmount(), true, context));
        ((TextView) row.findViewById(R.id.textViewDate)).setText(detail.getPurchaseDate());
        return row;
    }
}
