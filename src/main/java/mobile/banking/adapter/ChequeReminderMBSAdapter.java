/*
 * Shows cheque reminders fetched from the server in a ListView and routes every row action to the
 * owning activity. getView fills a row with a pay or receive label plus the payee, the
 * digit-grouped amount, the due date and the cheque number. It then wires the row tap to open, the
 * edit icon to edit and the delete icon to delete that reminder. setMenu swaps the backing list.
 */
package mobile.banking.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import mob.banking.android.R;
import mobile.banking.activity.ChequeReminderListMBSActivity;
import mobile.banking.enums.MBSChequeType;
import mobile.banking.session.ChequeBookInfo;
import mobile.banking.util.Util;

/**
 * Rows of the server cheque reminders: payee, amount, due date and cheque number; a row opens the
 * reminder's details, its buttons edit or delete it.
 */
public class ChequeReminderMBSAdapter extends BaseAdapter {

    private List<ChequeBookInfo> menu;
    private final ChequeReminderListMBSActivity activity;

    public ChequeReminderMBSAdapter(List<ChequeBookInfo> menu, ChequeReminderListMBSActivity activity) {
        this.menu = menu;
        this.activity = activity;
    }

    /**
     * Only the reference changes; the list view shows the new items after notifyDataSetChanged is
     * called on this adapter.
     */
    public void setMenu(List<ChequeBookInfo> menu) {
        this.menu = menu;
    }

    @Override
    public int getCount() {
        return menu.size();
    }

    @Override
    public ChequeBookInfo getItem(int position) {
        return menu.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the cheque id rather than the position, so it stays with a reminder when the
        // list changes.
        return menu.get(position).getChequeId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(R.layout.view_cheque_reminder_mbs, parent, false);
        ChequeBookInfo info = getItem(position);
        ((TextView) row.findViewById(R.id.chequeRowNameTextView)).setText(activity.getString(
                info.getType() == MBSChequeType.Pardakhti ? R.string.cheque_Type_Pay_Name : R.string.cheque_Type_Receive_Name)
                + " " + info.getPayTo());
        ((TextView) row.findViewById(R.id.chequeRowAmountTextView)).setText(Util.getSeparatedValue(info.getAmount()));
        ((TextView) row.findViewById(R.id.chequeRowDateTextView)).setText(info.getDueDate());
        ((TextView) row.findViewById(R.id.chequeRowNumberTextView)).setText(info.getChequeNumber());
        ImageView edit = row.findViewById(R.id.chequeRowEditImageView);
        ImageView delete = row.findViewById(R.id.chequeRowDeleteImageView);
        // All three listeners are set on every bind so a recycled row acts on the reminder it now
        // shows.
        edit.setOnClickListener(v -> activity.editChequeReminder(info));
        delete.setOnClickListener(v -> activity.deleteChequeReminder(info));
        row.setOnClickListener(v -> activity.openChequeReminder(info));
        return row;
    }
}
