package mobile.banking.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import mobile.banking.enums.AdditionalIconOption;
import mobile.banking.model.OnRecyclerViewItemClickListener;
import mobile.banking.model.SelectBaseMenuModel;

/**
 * Rows of several kinds in one drag list, each in its own row layout (SelectBaseMenuModel's
 * layoutId): saved cards, deposits, IBANs and loans under their headers. A header (a row with no
 * value) shows only its title (text1); the other rows are bound as SelectCardWithSearchRecyclerAdapter
 * binds them.
 */
public class SelectCardDepositShebaRecyclerAdapter extends SelectCardWithSearchRecyclerAdapter {

    public SelectCardDepositShebaRecyclerAdapter(ArrayList<SelectBaseMenuModel> list, Context context, ArrayList<Action> actions,
                                                 OnRecyclerViewItemClickListener onRecyclerViewItemClickListener, int grabHandleId,
                                                 boolean dragOnLongPress, int additionalIcon, AdditionalIconOption additionalIconOption) {
        super(list, context, 0, actions, onRecyclerViewItemClickListener, grabHandleId, dragOnLongPress, additionalIcon, additionalIconOption, null);
    }

    @Override
    public int getItemViewType(int position) {
        return mItemList.get(position).getLayoutId();
    }

    @NonNull
    @Override
    public GeneralRecyclerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(viewType, parent, false);
        return new ViewHolder(view, grabHandleId, dragOnLongPress);
    }

    @Override
    public void onBindViewHolder(@NonNull GeneralRecyclerAdapter.ViewHolder holder, int position) {
        SelectBaseMenuModel item = mItemList.get(position);
        if (item.getValue() == null)
            holder.text1.setText(item.getText1());
        else
            super.onBindViewHolder(holder, position);
    }
}
