/*
 * Recycler adapter for bounced cheques. Each row is bound from the cheque at its position, with
 * the amount formatted as currency and the date shown with slashes. A tap passes the whole Cheques
 * object to the callback. The list is kept as passed, and the activity is used only to inflate
 * rows.
 */
package mobile.banking.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import mob.banking.android.R;
import mobile.banking.interfaces.IObjectCallback;
import mobile.banking.rest.entity.Cheques;
import mobile.banking.util.DateUtil;
import mobile.banking.util.Utils;

/**
 * Rows of bounced cheques (serial, amount, bounce date); a tapped row is handed to the callback.
 */
public class BouncedChequeRecyclerAdapter extends RecyclerView.Adapter<BouncedChequeRecyclerAdapter.ViewHolder> {

    private final ArrayList<Cheques> items;
    private final IObjectCallback callback;
    private final Activity activity;

    public BouncedChequeRecyclerAdapter(ArrayList<Cheques> items, IObjectCallback callback, Activity activity) {
        this.items = items;
        this.callback = callback;
        this.activity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.view_bounced_cheque_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Cheques cheque = items.get(position);
        holder.serial.setText(cheque.getSerial());
        // The numeric amount is turned into a string first, because getCurrencyValue takes text.
        holder.amount.setText(Utils.INSTANCE.getCurrencyValue(String.valueOf(cheque.getAmount())));
        holder.date.setText(DateUtil.getDateWithSlash(cheque.getBouncedDate()));
        // The cheque captured at bind time is what the callback receives.
        holder.itemView.setOnClickListener(view -> callback.selectObject(cheque));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the three text views, so they are looked up once per row view.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView serial;
        final TextView amount;
        final TextView date;

        ViewHolder(View view) {
            super(view);
            serial = view.findViewById(R.id.textViewSerial);
            amount = view.findViewById(R.id.textViewAmount);
            date = view.findViewById(R.id.textViewDate);
        }
    }
}
