/*
 * Binds one internet package row. The InternetPackageModel is wrapped in an
 * InternetPackageModelView set as the vm variable, and the app font is applied to the row. Taps on
 * the root forward the bound position to the adapter's listener. A failure during binding is
 * logged and leaves the row partly bound.
 */
package mobile.banking.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import mob.banking.android.BR;
import mob.banking.android.databinding.ViewPackageItemBinding;

import mobile.banking.adapter.base.BaseBinderViewHolder;
import mobile.banking.model.InternetPackageModel;
import mobile.banking.util.Log;
import mobile.banking.util.Util;
import mobile.banking.viewmodel.modelView.InternetPackageModelView;

public class InternetPackageViewHolder extends BaseBinderViewHolder {

    public InternetPackageViewHolder(ViewDataBinding bindingView) {
        super(bindingView);
    }

    @Override
    public void bindView(Context context, Object data, final int position) {
        try {
            ViewPackageItemBinding binding = (ViewPackageItemBinding) this.binding;
            final InternetPackageModel info = (InternetPackageModel) data;

            InternetPackageModelView infoModelView = new InternetPackageModelView(context, info);
            this.binding.setVariable(BR.vm, infoModelView);
            Util.setFont((ViewGroup) binding.getRoot());

            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // The package model is stored as the tapped view's tag before the
                        // callback, so the listener can read the chosen package straight from the
                        // view.
                        view.setTag(info);
                        onClickListener.onItemClick(view, position);
                    } catch (Exception e) {
                        Log.e(null, e.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            Log.e(":ItemViewHolder", e.getClass().getName() + ": " + e.getMessage());
        }
    }
}
