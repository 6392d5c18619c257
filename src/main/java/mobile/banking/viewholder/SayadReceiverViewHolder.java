/*
 * Editable receiver row. It uses SayadItemReceiverViewModel through the base getViewModel hook and
 * lets the base class bind the data. It then stores the bound position as the delete area's tag
 * and sends taps on that area to the adapter listener with the same position.
 */
package mobile.banking.viewholder;

import android.content.Context;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import mob.banking.android.databinding.LayoutSayadReceiverRowBinding;

import mobile.banking.util.Log;
import mobile.banking.viewmodel.SayadItemParentReceiverViewModel;
import mobile.banking.viewmodel.SayadItemReceiverViewModel;

public class SayadReceiverViewHolder extends SayadBaseReceiverViewHolder {

    public SayadReceiverViewHolder(ViewDataBinding bindingView) {
        super(bindingView);
    }

    @Override
    public void bindView(Context context, Object data, final int position) {
        try {
            super.bindView(context, data, position);
            ((LayoutSayadReceiverRowBinding)binding).layoutDelete.setTag(position);
            ((LayoutSayadReceiverRowBinding)binding).layoutDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // When no listener is set, taps on the delete area do nothing. The position
                    // reported is the one captured at bind time.
                    if (onClickListener != null)
                        onClickListener.onItemClick(v, position);
                }
            });


        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName() + ":bindView", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    public SayadItemParentReceiverViewModel getViewModel() {
        return new SayadItemReceiverViewModel();
    }

}
