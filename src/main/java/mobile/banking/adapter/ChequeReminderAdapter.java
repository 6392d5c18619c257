/*
 * Builds rows for cheque reminders stored on the device. ArrayAdapter holds the list, and only
 * getView is overridden. Each row shows the bank's image, a received or paid label before the
 * name, the digit-grouped amount, the issue date and a state label. Tapping the state label passes
 * the reminder back to the activity so it can change the state.
 */
package mobile.banking.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import mob.banking.android.R;
import mobile.banking.activity.ChequeReminderListActivity;
import mobile.banking.entity.ChequeReminder;
import mobile.banking.util.BankUtil;
import mobile.banking.util.Util;

/**
 * Rows of the cheque reminders kept on the device: bank, name, amount, date and state; the state
 * button opens the list's change-state dialog for the row.
 */
public class ChequeReminderAdapter extends ArrayAdapter<ChequeReminder> {

    /**
     * Indexed by the ordinal of the reminder's state enum, so the order here must match the order
     * of that enum's constants; a constant past the sixth would throw
     * ArrayIndexOutOfBoundsException.
     */
    private static final int[] STATE_NAMES = {R.string.cheque_reminder_filter_all, R.string.cheque_reminder_filter_default,
            R.string.cheque_reminder_filter_passed, R.string.cheque_reminder_filter_return,
            R.string.cheque_reminder_filter_back, R.string.cheque_reminder_filter_spend};

    private final ChequeReminderListActivity activity;

    public ChequeReminderAdapter(ArrayList<ChequeReminder> items, ChequeReminderListActivity activity) {
        super(activity, R.layout.view_cheque_reminder, items);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.view_cheque_reminder, parent, false);
        ChequeReminder reminder = getItem(position);
        ((ImageView) row.findViewById(R.id.chequeBankImageView))
                .setImageResource(BankUtil.getBankById(activity, reminder.getBankId()).getImageResource1());
        ((TextView) row.findViewById(R.id.chequeRowNameTextView)).setText(activity.getString(reminder.isReceived()
                ? R.string.cheque_Type_Receive_Name : R.string.cheque_Type_Pay_Name) + " " + reminder.getName());
        ((TextView) row.findViewById(R.id.chequeRowAmountTextView)).setText(Util.getSeparatedValue(String.valueOf(reminder.getAmount())));
        ((TextView) row.findViewById(R.id.chequeRowDateTextView)).setText(reminder.getIssueDate());
        TextView state = row.findViewById(R.id.chequeRowStateButton);
        state.setText(STATE_NAMES[reminder.getChequeStateAsEnum().ordinal()]);
        // Reset on every bind so a recycled row hands over the reminder it now shows.
        state.setOnClickListener(v -> activity.changeDialog(reminder));
        return row;
    }
}
