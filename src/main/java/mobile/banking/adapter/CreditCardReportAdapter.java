/*
 * Turns credit card report entries into ListView rows of a caller-chosen layout. Each row shows
 * the entry's date and time joined by a space, then two title and value pairs. The first pairs
 * debt with the transaction amount and the second pairs payment with the payment amount, both
 * digit-grouped.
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
import mobile.banking.model.CreditCardReportModel;
import mobile.banking.util.Util;

/**
 * Rows of a credit card's report: date and time, debt and payment amounts.
 */
public class CreditCardReportAdapter extends BaseAdapter {

    private final ArrayList<CreditCardReportModel> items;
    private final Context context;
    private final int rowLayout;

    public CreditCardReportAdapter(ArrayList<CreditCardReportModel> items, Context context, int rowLayout) {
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
        // The id is only the position, so it does not stay with an entry if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // rowLayout must provide the top-right, title1/value1 and title2/value2 text views used
        // below, or the casts fail on a null view.
        View row = convertView != null ? convertView : LayoutInflater.from(context).inflate(rowLayout, parent, false);
        CreditCardReportModel item = items.get(position);
        ((TextView) row.findViewById(R.id.view_top_right_textview)).setText(item.getDateOnly() + " " + item.getTimeOnly());
        ((TextView) row.findViewById(R.id.view_title1_textview)).setText(R.string.creditCard_list_debt);
        ((TextView) row.findViewById(R.id.view_value1_textview)).setText(Util.getSeparatedValueSupportOther(String.valueOf((long) item.getTransactionAmount())));
        ((TextView) row.findViewById(R.id.view_title2_textview)).setText(R.string.creditCard_list_pay);
        ((TextView) row.findViewById(R.id.view_value2_textview)).setText(Util.getSeparatedValueSupportOther(String.valueOf((long) item.getPaymentAmount())));
        return row;
    }
}
