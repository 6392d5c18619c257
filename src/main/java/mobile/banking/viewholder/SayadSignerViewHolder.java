/*
 * Binds one signer row and wires its delete area to the row click listener. The base binder fills
 * the row first, then the delete area is tagged with its position. A tap on that area is forwarded
 * with the position. Any exception while binding is logged and not rethrown.
 */
package mobile.banking.viewholder;

import android.content.Context;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import mob.banking.android.databinding.LayoutSayadSignerRowBinding;

import mobile.banking.util.Log;
import mobile.banking.viewmodel.SayadItemParentSignerViewModel;
import mobile.banking.viewmodel.SayadItemSignerViewModel;

public class SayadSignerViewHolder extends SayadBaseSignerViewHolder {

    public SayadSignerViewHolder(ViewDataBinding viewDataBinding) {
        super(viewDataBinding);
    }

    @Override
    public void bindView(Context context, Object item, final int position) {
        try {
            super.bindView(context, item, position);
            ((LayoutSayadSignerRowBinding) binding).layoutDelete.setTag(position);
            ((LayoutSayadSignerRowBinding) binding).layoutDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap does nothing until a listener has been set.
                    if (onClickListener != null){
                        onClickListener.onItemClick(view, position);
                    }
                }
            });
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + ":bindView", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    public SayadItemParentSignerViewModel getViewModel() {
        // Each call builds a new view model instead of returning a cached one.
        return new SayadItemSignerViewModel();
    }
}
