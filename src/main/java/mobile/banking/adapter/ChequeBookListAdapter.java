/*
 * Fills rows for a list of cheque book requests and sends row actions back to the owning activity.
 * getView writes one formatted line per request. It then attaches a row tap that opens the
 * details, and a cancel button that shows only for requests whose state is 1. Both listeners call
 * methods on the activity passed in.
 */
package mobile.banking.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import mob.banking.android.R;
import mobile.banking.activity.ChequeBookListActivity;
import mobile.banking.session.ChequeBookRequestInfo;

/**
 * Rows of the cheque book requests: a tap shows the request, and a registered one (state 1) can be
 * cancelled.
 */
public class ChequeBookListAdapter extends BaseAdapter {

    private final ArrayList<ChequeBookRequestInfo> items;
    private final ChequeBookListActivity activity;

    public ChequeBookListAdapter(ArrayList<ChequeBookRequestInfo> items, ChequeBookListActivity activity) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ChequeBookRequestInfo getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(R.layout.view_cheque_book_row, parent, false);
        ChequeBookRequestInfo info = items.get(position);
        ((TextView) view.findViewById(R.id.textViewChequeBook)).setText(activity.getString(R.string.cheque_book_row,
                info.getDepositNumber(), info.getPagesCount(), info.getRequestStatusName(), info.getRequestTime()));
        view.setOnClickListener(v -> activity.showChequeBookRequestDetails(info));
        View cancel = view.findViewById(R.id.buttonCancelChequeBook);
        // Visibility is set both ways on every bind, because a recycled row may still show the
        // cancel button it had for an earlier request.
        cancel.setVisibility(info.getState() == 1 ? View.VISIBLE : View.GONE);
        // The listeners are replaced on each bind, so a reused row acts on the request it now
        // shows and not on the one it was first inflated for.
        cancel.setOnClickListener(v -> activity.cancelChequeBookRequest(info));
        return view;
    }
}
