/*
 * Shows the recent charges as items. Each tap builds a two-option CustomBottomSheetDialog that
 * passes the whole TopChargeModel to ICommonDialogResult, together with the option chosen. Unlike
 * the bills adapter, no fixed source exists, so every tap goes through the sheet.
 */
package mobile.banking.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import mob.banking.android.R;
import mobile.banking.dialog.CustomBottomSheetDialog;
import mobile.banking.interfaces.ICommonDialogResult;
import mobile.banking.model.BaseMenuModel;
import mobile.banking.model.TopChargeModel;
import mobile.banking.util.Util;

/**
 * The recent charges of the services home, one item each (operator picture, amount, mobile
 * number); a tap asks in a bottom sheet whether to buy it again from a deposit (Source1) or by
 * card (Source2) and hands the charge on.
 */
public class TopChargesServicesRecyclerAdapter extends RecyclerView.Adapter<TopChargesServicesRecyclerAdapter.ViewHolder> {

    private final int itemLayout;
    private ArrayList<TopChargeModel> values;
    private final Context context;
    private final ICommonDialogResult result;

    public TopChargesServicesRecyclerAdapter(int itemLayout, ArrayList<TopChargeModel> values, Context context,
                                             ICommonDialogResult result) {
        this.itemLayout = itemLayout;
        this.values = values;
        this.context = context;
        this.result = result;
    }

    public void setValues(ArrayList<TopChargeModel> values) {
        // The list is only swapped, and the caller must notify the adapter to redraw.
        this.values = values;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(itemLayout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TopChargeModel charge = values.get(position);
        holder.image.setImageResource(charge.getImageResource1());
        holder.amount.setText(charge.getText2());
        holder.mobile.setText(charge.getMobile());
        // The typeface is applied to the whole item view, which covers every text inside it.
        Util.setTypeface(holder.itemView);
        holder.itemView.setOnClickListener(v -> {
            // The two options are built on each tap, so their labels follow the context's current
            // strings. Their ids 0 and 1 distinguish deposit from card.
            BaseMenuModel deposit = new BaseMenuModel(0, context.getString(R.string.deposit), R.drawable.top_sheet_deposit, null);
            BaseMenuModel card = new BaseMenuModel(1, context.getString(R.string.card), R.drawable.top_sheet_card, null);
            // The sheet header gets the charge's first text and no second line, and the charge
            // itself is what result receives.
            new CustomBottomSheetDialog<>(context, R.layout.view_service_sheet, result, charge.getText1(), null, charge,
                    deposit, card).show();
        });
    }

    @Override
    public int getItemCount() {
        return values.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView amount;
        final TextView mobile;

        ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.topChargeImage);
            amount = view.findViewById(R.id.topChargeAmount);
            mobile = view.findViewById(R.id.topChargeMobile);
        }
    }
}
