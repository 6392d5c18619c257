/*
 * Shows the recent bills as tiles; a tap either opens the bill directly or opens a source sheet.
 * The fixed billType, set once in the constructor, decides between opening the bill directly
 * through ICommonDialogResult and first offering a deposit and a card in a
 * CustomBottomSheetDialog. The same result receiver is passed on to that dialog.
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
import mobile.banking.enums.ServiceSource;
import mobile.banking.interfaces.ICommonDialogResult;
import mobile.banking.model.BaseMenuModel;
import mobile.banking.util.Util;

/**
 * The recent bills, one tile each (service, bill id; its value the bill's BillPaymentReportInfo). A tap pays the
 * bill from the source the host fixed (billType 0 a deposit, 1 a card), else asks for it in a bottom sheet.
 */
public class TopBillServicesRecyclerAdapter extends RecyclerView.Adapter<TopBillServicesRecyclerAdapter.ViewHolder> {

    private final int rowLayout;
    private ArrayList<BaseMenuModel> items;
    private final Context context;
    /**
     * Any value other than 0 or 1 means the source is asked for on each tap.
     */
    private final int billType;
    private final ICommonDialogResult result;

    public TopBillServicesRecyclerAdapter(int rowLayout, ArrayList<BaseMenuModel> items, Context context, int billType,
                                          ICommonDialogResult result) {
        this.rowLayout = rowLayout;
        this.items = items;
        this.context = context;
        this.billType = billType;
        this.result = result;
    }

    public void setValues(ArrayList<BaseMenuModel> items) {
        // The list is only replaced, so the caller must notify the adapter before the tiles
        // change.
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(rowLayout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BaseMenuModel item = items.get(position);
        holder.title.setText(item.getText1());
        holder.billId.setText(item.getText2());
        Util.setTypeface(holder.title);
        holder.image.setImageResource(item.getImageResource1());
        // The listener is set on every bind so that a recycled tile opens its current bill.
        holder.itemView.setOnClickListener(v -> open(item));
    }

    private void open(BaseMenuModel item) {
        if (billType == 0 || billType == 1) {
            // Only the item's value is handed on, with no ServiceType, because the source is
            // already known.
            result.openItem(item.getValue(), billType == 0 ? ServiceSource.Source1 : ServiceSource.Source2, null);
            return;
        }
        // The ids 0 and 1 of the two options match the billType codes used above.
        BaseMenuModel deposit = new BaseMenuModel(0, context.getString(R.string.deposit), R.drawable.top_sheet_deposit, null);
        BaseMenuModel card = new BaseMenuModel(1, context.getString(R.string.card), R.drawable.top_sheet_card, null);
        // The sheet receives the bill's title and id for its header, and the bill's value for
        // result when a source is picked.
        new CustomBottomSheetDialog<>(context, R.layout.view_service_sheet, result, item.getText1(), item.getText2(),
                item.getValue(), deposit, card).show();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView billId;
        final ImageView image;

        ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.billServiceTitle);
            billId = view.findViewById(R.id.billServiceId);
            image = view.findViewById(R.id.billServiceImage);
        }
    }
}
