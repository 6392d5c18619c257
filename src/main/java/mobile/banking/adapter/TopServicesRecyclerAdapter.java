/*
 * Shows the services menu as a grid of tiles; open decides per ServiceType whether a tap first
 * needs a source chosen. Deposit or card services and the easy transfer go through showSources,
 * which builds a two-option CustomBottomSheetDialog reporting to the same ICommonDialogResult.
 * Every other type is passed to openItem right away. The fields and open are protected, so a
 * subclass can reuse the binding and change the routing.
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
import mobile.banking.enums.ServiceType;
import mobile.banking.interfaces.ICommonDialogResult;
import mobile.banking.model.BaseMenuModel;
import mobile.banking.util.Util;

/**
 * The tiles of the services menu, one for each model (its value the ServiceType). A service done
 * from a deposit or a card (transfer, bill, statement, charge) and the easy transfer (pay or
 * receive) first asks for its source in a bottom sheet; the others open with Source1.
 */
public class TopServicesRecyclerAdapter extends RecyclerView.Adapter<TopServicesRecyclerAdapter.ViewHolder> {

    protected ArrayList<BaseMenuModel> items;
    protected final Context context;
    protected final ICommonDialogResult result;

    public TopServicesRecyclerAdapter(ArrayList<BaseMenuModel> items, Context context, ICommonDialogResult result) {
        this.items = items;
        this.context = context;
        this.result = result;
    }

    public void setItems(ArrayList<BaseMenuModel> items) {
        // The list is only swapped, and the caller must notify the adapter to redraw.
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every tile uses one fixed layout, whatever rowLayout a caller might want.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.view_top_service_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BaseMenuModel item = items.get(position);
        holder.title.setText(item.getText1());
        Util.setTypeface(holder.title);
        holder.image.setImageResource(item.getImageResource1());
        holder.itemView.setOnClickListener(v -> open(item));
    }

    protected void open(BaseMenuModel item) {
        // The model's value must be a ServiceType; a null value makes the switch throw
        // NullPointerException.
        ServiceType type = (ServiceType) item.getValue();
        switch (type) {
            case Transfer:
            case Bill:
            case Invoice:
            case Charge:
                // For example, a Charge tile opens a sheet with deposit as option 0 and card as
                // option 1.
                showSources(item, type, R.string.deposit, R.drawable.top_sheet_deposit,
                        R.string.card, R.drawable.top_sheet_card);
                break;
            case EasyTransfer:
                // Both easy transfer options share the same QR image and differ only in their
                // labels.
                showSources(item, type, R.string.top_service_easy_transfer_pay, R.drawable.top_qr,
                        R.string.top_service_easy_transfer_receive, R.drawable.top_qr);
                break;
            default:
                // Types that need no source go straight to the receiver as Source1, together with
                // their type.
                result.openItem(item, ServiceSource.Source1, type);
        }
    }

    private void showSources(BaseMenuModel item, ServiceType type, int text1, int image1, int text2, int image2) {
        // Each option carries the type, so the receiver learns which service was chosen along with
        // the source.
        BaseMenuModel source1 = new BaseMenuModel(0, context.getString(text1), image1, type);
        BaseMenuModel source2 = new BaseMenuModel(1, context.getString(text2), image2, type);
        // The tapped tile's model itself is what the sheet hands to result.
        new CustomBottomSheetDialog<>(context, R.layout.view_service_sheet, result, item.getText1(), null, item,
                source1, source2).show();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final ImageView image;

        ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.topServiceTitle);
            image = view.findViewById(R.id.topServiceImage);
        }
    }
}
