/*
 * Shows the customer's deposits in a drag-and-drop list built on DragItemAdapter, which keeps the
 * items in mItemList. Each bind writes the label, kind and kind color, then picks one balance text
 * from a chain of cases, showing the currency icon only when a real amount is shown. The content
 * area opens the detail screen, the statement area starts the invoice screen with the deposit as
 * an extra, and the refresh area calls the click listener.
 */
package mobile.banking.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.woxthebox.draglistview.DragItemAdapter;

import java.util.ArrayList;

import mob.banking.android.R;
import mobile.banking.activity.DepositDetailActivity;
import mobile.banking.activity.DepositInvoiceActivity;
import mobile.banking.entity.Deposit;
import mobile.banking.enums.DepositAmountState;
import mobile.banking.interfaces.IOnDepositItemClick;

/**
 * The rows of the deposit list: number or alias, kind, balance and its currency. A row can be
 * dragged to a new place; the refresh part of a row asks for the deposit's balance again, its
 * statement part opens the deposit's statement form, and a tap on its content shows the deposit's
 * details.
 */
public class DepositRecyclerAdapter extends DragItemAdapter<Deposit, DepositRecyclerAdapter.ViewHolder> {

    private final int layoutId;
    private final int grabHandleId;
    /**
     * grabHandleId and dragOnLongPress are passed to every ViewHolder, which hands them to
     * DragItemAdapter.ViewHolder to decide how a drag starts.
     */
    private final boolean dragOnLongPress;
    private IOnDepositItemClick onClick;
    private boolean isBalanceHidden;

    public DepositRecyclerAdapter(ArrayList<Deposit> deposits, int layoutId, int grabHandleId, boolean dragOnLongPress,
                                  Context context) {
        this.layoutId = layoutId;
        this.grabHandleId = grabHandleId;
        this.dragOnLongPress = dragOnLongPress;
        setItemList(deposits);
    }

    public void setOnClick(IOnDepositItemClick onClick) {
        this.onClick = onClick;
    }

    public void updateBalanceView(boolean isHidden) {
        // Only stores the flag; rows show the new state when they are next bound, for example
        // after notifyDataSetChanged.
        this.isBalanceHidden = isHidden;
    }

    @Override
    public long getUniqueItemId(int position) {
        // Keyed on the deposit number, not the position, so a row keeps its id while it is dragged
        // to another place.
        return mItemList.get(position).getNumber().hashCode();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The base class's bind is kept so its drag handling still applies to this row.
        super.onBindViewHolder(holder, position);
        Deposit deposit = mItemList.get(position);
        View row = holder.itemView;
        String alias = deposit.getAlias();
        // An alias that is null, blank or the literal text "null" is ignored; otherwise the row
        // reads alias, dash, number, e.g. "Savings - 0101".
        holder.number.setText(alias != null && alias.trim().length() > 0 && !alias.equals("null")
                ? alias + " - " + deposit.getNumber() : deposit.getNumber());
        holder.kind.setText(deposit.getDepositKind());
        holder.kind.setTextColor(ContextCompat.getColor(row.getContext(), deposit.getDepositKindColor()));

        String balance;
        boolean known = false;
        // The order decides which text wins. An update error or an update in progress shows even
        // when balances are hidden, and hiding wins over a missing amount.
        if (deposit.getDepositAmountState() == DepositAmountState.FAILED_UPDATE)
            balance = row.getContext().getString(R.string.deposit_amount_update_error);
        else if (deposit.getDepositAmountState() == DepositAmountState.UPDATING)
            balance = row.getContext().getString(R.string.deposit_Updating);
        else if (isBalanceHidden)
            balance = row.getContext().getString(R.string.deposit_amount_hidden);
        else if (deposit.getAmount() == null || deposit.getAmount().length() == 0)
            balance = row.getContext().getString(R.string.deposit_amount_update_need);
        else {
            balance = deposit.getAmount();
            known = true;
        }
        holder.balance.setText(balance);
        // known is true only in the final branch, so a status message never gets a currency icon
        // beside it.
        holder.currency.setVisibility(known ? View.VISIBLE : View.GONE);
        holder.currency.setImageResource(deposit.getCurrencyImage());
        holder.content.setOnClickListener(v -> {
            // The deposit reaches the detail screen through its static field, which is set before
            // the activity starts.
            DepositDetailActivity.deposit = deposit;
            v.getContext().startActivity(new Intent(v.getContext(), DepositDetailActivity.class));
        });
        holder.invoice.setOnClickListener(v -> v.getContext().startActivity(
                new Intent(v.getContext(), DepositInvoiceActivity.class).putExtra("deposit", deposit)));
        holder.update.setOnClickListener(v -> {
            // With no listener set, a tap on the refresh area does nothing.
            if (onClick != null)
                onClick.onItemClick(deposit.getNumber(), deposit.getKind());
        });
    }

    public class ViewHolder extends DragItemAdapter.ViewHolder {
        final TextView number;
        final TextView kind;
        final TextView balance;
        final ImageView currency;
        final View update;
        final View invoice;
        final View content;

        ViewHolder(View view) {
            super(view, grabHandleId, dragOnLongPress);
            number = view.findViewById(R.id.textDepositNumber);
            kind = view.findViewById(R.id.textDepositKind);
            balance = view.findViewById(R.id.textDepositBalance);
            currency = view.findViewById(R.id.imageDepositCurrrncy);
            update = view.findViewById(R.id.deposit_Update_Layout);
            invoice = view.findViewById(R.id.deposit_Invoice_Layout);
            content = view.findViewById(R.id.layoutContent);
        }
    }
}
