/*
 * Holds a row whose bind step casts the stored binding to ViewRequestLoanCellBinding inside a try
 * block. A binding of another type makes the cast throw ClassCastException, which is logged rather
 * than passed to the caller.
 */
package mobile.banking.viewholder;

import android.content.Context;

import androidx.databinding.ViewDataBinding;

import mob.banking.android.databinding.ViewRequestLoanCellBinding;

import mobile.banking.adapter.base.BaseBinderViewHolder;
import mobile.banking.util.Log;

public class SayadChequeInquiryReceiversViewHolder extends BaseBinderViewHolder {

    public SayadChequeInquiryReceiversViewHolder(ViewDataBinding bindingView) {
        super(bindingView);
    }

    @Override
    public void bindView(Context context, Object data, int position) {
        try {
            ViewRequestLoanCellBinding binding = (ViewRequestLoanCellBinding) this.binding;

        } catch (Exception e) {
            Log.e(":ItemViewHolder", e.getClass().getName() + ": " + e.getMessage());
        }
    }
}
