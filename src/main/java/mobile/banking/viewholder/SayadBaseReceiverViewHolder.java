/*
 * Base holder for cheque receiver rows. It creates one view model per holder in the constructor,
 * through the overridable getViewModel. On each bind it rebinds that same instance to the
 * SayadReceiverModel and sets it as the layout's viewModel variable. Subclasses swap in their own
 * view model type by overriding getViewModel.
 */
package mobile.banking.viewholder;

import android.content.Context;

import androidx.databinding.ViewDataBinding;

import mob.banking.android.BR;

import mobile.banking.adapter.base.BaseBinderViewHolder;
import mobile.banking.rest.entity.sayyad.SayadReceiverModel;
import mobile.banking.util.Log;
import mobile.banking.viewmodel.SayadItemParentReceiverViewModel;

public class SayadBaseReceiverViewHolder extends BaseBinderViewHolder {

    SayadItemParentReceiverViewModel viewModel;

    public SayadBaseReceiverViewHolder(ViewDataBinding bindingView) {
        super(bindingView);
        try {
            // This call runs inside the constructor, so a subclass override runs before that
            // subclass's own fields are initialized. If creation throws, viewModel stays null, and
            // each later bind logs the resulting NullPointerException.
            viewModel = getViewModel();
        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName() + " :SayadParentReceiverViewHolder", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    public void bindView(Context context, Object data, final int position) {
        try {
            // The single view model instance is reused across binds and takes each new item's
            // data.
            viewModel.bind((SayadReceiverModel) data);
            binding.setVariable(BR.viewModel, viewModel);

        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName() + ":bindView", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    public SayadItemParentReceiverViewModel getViewModel(){
        return new SayadItemParentReceiverViewModel();
    }

}
