/*
 * Binds one offline transfer-ceiling request into a cell. Each bind wraps the request in a new
 * view model and sets it as the layout's `vm` variable. It also fills the status title, applies
 * the app font to the whole cell and routes two taps to the shared item-click listener. A tap on
 * the cell body and a tap on the delete image go to the same listener, which tells them apart by
 * the view it receives.
 */
package mobile.banking.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import mob.banking.android.BR;
import mob.banking.android.R;
import mob.banking.android.databinding.ViewTransferCeilingOfflineCellBinding;

import mobile.banking.adapter.base.BaseBinderViewHolder;
import mobile.banking.rest.entity.CeilingTransferRequestModel;
import mobile.banking.util.Log;
import mobile.banking.util.Util;
import mobile.banking.viewmodel.TransferOfflineCeilingModelView;

public class TransferCeilingOfflineViewHolder extends BaseBinderViewHolder {
    public TransferCeilingOfflineViewHolder(ViewDataBinding binding) {
        super(binding);
    }

    @Override
    public void bindView(Context context, Object item, int position) {
        try {

            ViewTransferCeilingOfflineCellBinding cellBinding = (ViewTransferCeilingOfflineCellBinding) binding;
            CeilingTransferRequestModel itemBinding = ((CeilingTransferRequestModel) item);
            // A new view model is built for each bind, so nothing from a previously bound request
            // stays on a recycled cell.
            binding.setVariable(BR.vm, new TransferOfflineCeilingModelView(context, itemBinding));
            cellBinding.textStatus.setTextTitle(context.getString(R.string.ceiling_offline_status));
            // The font is applied to every view under the root, so labels set through data binding
            // get it as well.
            Util.setFont((ViewGroup) cellBinding.getRoot());
            cellBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the tap happens, not captured at bind time, so it
                    // follows rows that have moved since binding.
                    onClickListener.onItemClick(v, getAdapterPosition());
                }
            });
            cellBinding.deleteImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This is the same listener as the cell body uses; only the view argument
                    // shows that the delete image was tapped.
                    onClickListener.onItemClick(v, getAdapterPosition());

                }
            });
        }catch (Exception e) {
            // A wrong item or binding type ends up here as a ClassCastException and is logged,
            // which leaves the cell partly bound.
            Log.e(":ItemViewHolder", e.getClass().getName() + ": " + e.getMessage());
        }
    }
}
