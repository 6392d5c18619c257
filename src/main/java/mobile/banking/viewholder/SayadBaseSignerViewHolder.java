/*
 * Base holder for cheque signer rows. It builds one view model in the constructor through the
 * overridable getViewModel. Each bind rebinds that same instance to a SayadSignerModel and exposes
 * it as the layout's viewModel variable. Failures during creation or binding are logged, not
 * thrown.
 */
package mobile.banking.viewholder;

import android.content.Context;

import androidx.databinding.ViewDataBinding;

import mob.banking.android.BR;

import mobile.banking.adapter.base.BaseBinderViewHolder;
import mobile.banking.rest.entity.sayyad.SayadSignerModel;
import mobile.banking.util.Log;
import mobile.banking.viewmodel.SayadItemParentSignerViewModel;

public class SayadBaseSignerViewHolder extends BaseBinderViewHolder {

    SayadItemParentSignerViewModel viewModel;

    public SayadBaseSignerViewHolder(ViewDataBinding bindingView) {
        super(bindingView);
        try {
            // Runs during construction, before any subclass fields are set. If it throws,
            // viewModel stays null and every later bind logs the null access.
            viewModel = getViewModel();
        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName() + " :SayadParentSignerViewHolder", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    public void bindView(Context context, Object data, final int position) {
        try {
            // The same instance is reused for every item this holder shows.
            viewModel.bind((SayadSignerModel) data);
            binding.setVariable(BR.viewModel, viewModel);

        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName() + ":bindView", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    public SayadItemParentSignerViewModel getViewModel(){
        return new SayadItemParentSignerViewModel();
    }

}
