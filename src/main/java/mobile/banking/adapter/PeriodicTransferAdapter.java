/*
 * Shows periodic transfers in ReportRowAdapter's four-text row and adds a cancel button for active
 * transfers. The state text and the button's visibility both follow isActive. A cancel tap is
 * handed to PeriodicTransferListActivity, so the adapter must be created with that activity as its
 * context. getItemByUniqueID finds a transfer among the shown rows by its unique id.
 */
package mobile.banking.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import mob.banking.android.R;
import mobile.banking.activity.PeriodicTransferListActivity;
import mobile.banking.session.PeriodicTransferDetail;

/**
 * Rows of a periodic transfer list: destination and amount, next send date and state; an active transfer's row
 * offers its cancellation.
 */
public class PeriodicTransferAdapter extends ReportRowAdapter<PeriodicTransferDetail> {

    public PeriodicTransferAdapter(ArrayList<PeriodicTransferDetail> items, Context context, int rowLayout) {
        super(items, context, rowLayout);
    }

    @Override
    protected String[] getTexts(PeriodicTransferDetail detail) {
        // The fourth text is a localized active or inactive label, not a server field.
        return new String[]{detail.getDestination(), detail.getAmount(), detail.getNextSendDate(),
                getContext().getString(detail.isActive() ? R.string.periodic_active : R.string.periodic_deactive)};
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        PeriodicTransferDetail detail = getItem(position);
        View cancel = row.findViewById(R.id.view_reject_button);
        // Set on every bind so a row recycled from an active transfer drops the button when it
        // shows an inactive one.
        cancel.setVisibility(detail.isActive() ? View.VISIBLE : View.GONE);
        cancel.setOnClickListener(v -> ((PeriodicTransferListActivity) getContext()).PeriodicTransferCancel(detail));
        return row;
    }

    public PeriodicTransferDetail getItemByUniqueID(String id) {
        // Searches the rows in order and returns the first whose id equals id, or null when none
        // does.
        for (int i = 0; i < getCount(); i++)
            if (getItem(i).getUniqueID().equals(id))
                return getItem(i);
        return null;
    }
}
