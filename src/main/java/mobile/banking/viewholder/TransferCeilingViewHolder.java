/*
 * Binds one transfer-ceiling rule into a cell. The rule is wrapped in a new view model and set as
 * the layout's `vm` variable, and the app font is applied to the cell. The reduce and increase
 * areas both report taps to the same item-click listener, along with the row's current adapter
 * position. The listener tells the two actions apart by the view it receives.
 */
package mobile.banking.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import mob.banking.android.BR;
import mob.banking.android.databinding.ViewTransferCeilingCellBinding;

import mobile.banking.adapter.base.BaseBinderViewHolder;
import mobile.banking.rest.entity.CeilingTransferRuleResponseModel;
import mobile.banking.util.Log;
import mobile.banking.util.Util;
import mobile.banking.viewmodel.TransferCeilingModelView;

public class TransferCeilingViewHolder extends BaseBinderViewHolder {
    public TransferCeilingViewHolder(ViewDataBinding binding) {
        super(binding);
    }

    @Override
    public void bindView(Context context, Object item, int position) {
        try {
            ViewTransferCeilingCellBinding cellBinding = (ViewTransferCeilingCellBinding) binding;
            CeilingTransferRuleResponseModel itemBinding = (CeilingTransferRuleResponseModel) item;

            // A new view model is built for each bind, so a recycled cell only shows the rule it
            // is bound to now.
            TransferCeilingModelView modelView = new TransferCeilingModelView(context, itemBinding);
            binding.setVariable(BR.vm, modelView);

            Util.setFont((ViewGroup) cellBinding.getRoot());
            cellBinding.reduceLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read when the tap happens, so a row that moved after binding
                    // still reports where it is now.
                    onClickListener.onItemClick(view, getAdapterPosition());
                }
            });
            cellBinding.increaseLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This is the same callback as reduce; only the view argument shows that
                    // increase was tapped.
                    onClickListener.onItemClick(view, getAdapterPosition());
                }
            });
        } catch (Exception e) {
            // A ClassCastException from a wrong item or binding type is logged here and the cell
            // stays partly bound.
            Log.e(":ItemViewHolder", e.getClass().getName() + ": " + e.getMessage());
        }
    }
}
