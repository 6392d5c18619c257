/*
 * Binds one loan request cell through a LoanRequestContentModelView set as the vm variable. The
 * general font is applied to the row, then the amount and type are made bold. The status view gets
 * its style and text directly from the model view. The confirm, cancel, download-contract and
 * header areas all call the same onItemClick with the current adapter position. The listener
 * distinguishes them by the view it receives.
 */
package mobile.banking.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import mob.banking.android.BR;
import mob.banking.android.databinding.ViewRequestLoanCellBinding;

import mobile.banking.adapter.base.BaseBinderViewHolder;
import mobile.banking.rest.entity.RequestLoanResponseMessage;
import mobile.banking.util.Log;
import mobile.banking.util.Util;
import mobile.banking.viewmodel.LoanRequestContentModelView;

public class RequestLoanViewHolder extends BaseBinderViewHolder {

    public RequestLoanViewHolder(ViewDataBinding bindingView) {
        super(bindingView);
    }

    @Override
    public void bindView(Context context, Object data, int position) {
        try {
            ViewRequestLoanCellBinding binding = (ViewRequestLoanCellBinding) this.binding;

            RequestLoanResponseMessage requestLoanModel = (RequestLoanResponseMessage) data;

            LoanRequestContentModelView modelView = new LoanRequestContentModelView(context, requestLoanModel);
            this.binding.setVariable(BR.vm, modelView);

            // Bold is applied after setFont has run on the whole root, so it is the last typeface
            // set on these two text views.
            Util.setFont((ViewGroup) binding.getRoot());
            Util.setPersianBoldFont(binding.loanRequestAmountTextview);
            Util.setPersianBoldFont(binding.loanCellTypeTextview);

            // The status style is set before the status text, both taken from the same model view
            // built for this bind.
            binding.loanRequestStatusValueTextview.setStatusStyle(modelView.getStatusStyle());
            binding.loanRequestStatusValueTextview.setText(modelView.getStateName());

            binding.loanRequestConfirmLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickListener.onItemClick(view, getAdapterPosition());
                }
            });
            binding.loanRequestCancelLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickListener.onItemClick(view, getAdapterPosition());
                }
            });
            binding.loanRequestDownloadContractLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickListener.onItemClick(view, getAdapterPosition());
                }
            });

            // The header forwards taps exactly like the three action areas, so the listener must
            // check the view to tell a header tap from an action tap.
            binding.loanCellHeader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickListener.onItemClick(view, getAdapterPosition());
                }
            });

        } catch (Exception e) {
            Log.e(":ItemViewHolder", e.getClass().getName() + ": " + e.getMessage());
        }
    }
}
