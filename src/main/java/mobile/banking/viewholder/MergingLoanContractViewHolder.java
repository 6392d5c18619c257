/*
 * Binds one installment of a merging-loan contract into a generic layout with two titles and two
 * values. The amount area is hidden, the titles are set to installment and delay, and the due date
 * goes in the top-right slot. Each value is shown with separators when valid. The font is applied
 * after the texts are set, and taps on the row forward the current adapter position. Any exception
 * is logged.
 */
package mobile.banking.viewholder;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import mob.banking.android.R;
import mob.banking.android.databinding.ViewDoubleTitleValueBinding;

import mobile.banking.adapter.base.BaseBinderViewHolder;
import mobile.banking.model.MergingLoanContractModel;
import mobile.banking.util.Log;
import mobile.banking.util.Util;
import mobile.banking.util.ValidationUtil;

public class MergingLoanContractViewHolder extends BaseBinderViewHolder {

    public MergingLoanContractViewHolder(ViewDataBinding bindingView) {
        super(bindingView);
    }

    @Override
    public void bindView(Context context, Object data, int position) {
        try {
            ViewDoubleTitleValueBinding binding = (ViewDoubleTitleValueBinding) this.binding;

            final MergingLoanContractModel mergingLoanModel = (MergingLoanContractModel) data;
            // INVISIBLE hides the amount area but, unlike GONE, keeps its space in the layout.
            binding.viewAmountLinear.setVisibility(View.INVISIBLE);
            binding.viewTitle1Textview.setText(R.string.merging_loan_installment);
            binding.viewTitle2Textview.setText(R.string.merging_loan_delay);
            // Gravity.RIGHT is absolute, unlike END, so the date stays on the right in both
            // left-to-right and right-to-left layout directions.
            binding.viewDateLinear.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            binding.viewTopRightTextview.setText(mergingLoanModel.getDueDate());

            // Each value is set only when valid. Otherwise the text view is cleared, so a recycled
            // row does not show the previous item's value.
            if (ValidationUtil.hasValidValue(mergingLoanModel.getInstallmentAmount()))
                binding.viewValue1Textview.setText(Util.getSeparatedValue(mergingLoanModel.getInstallmentAmount()));
            else
                binding.viewValue1Textview.setText("");

            if (ValidationUtil.hasValidValue(mergingLoanModel.getDelay()))
                binding.viewValue2Textview.setText(Util.getSeparatedValue(mergingLoanModel.getDelay()));
            else
                binding.viewValue2Textview.setText("");

            Util.setFont((ViewGroup) binding.getRoot());

            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read when the tap happens, not captured at bind time.
                    onClickListener.onItemClick(view, getAdapterPosition());
                }
            });

        } catch (Exception e) {
            Log.e(":ItemViewHolder", e.getClass().getName() + ": " + e.getMessage());
        }
    }
}
