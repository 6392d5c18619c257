/*
 * Binds one loan cell. It shows the original loan value and debt balance with separators, the
 * product type and the start and end dates, and hides the pay area. A progress bar built from two
 * views shows, by their layout weights, how far the loan has run between its first installment
 * date and its finish date. The installments area and the whole row both send taps to the same
 * listener with the current adapter position. The listener tells them apart by the view it
 * receives.
 */
package mobile.banking.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import mob.banking.android.databinding.ViewLoanCellBinding;

import mobile.banking.adapter.base.BaseBinderViewHolder;
import mobile.banking.model.MergingLoanModel;
import mobile.banking.util.LoanUtil;
import mobile.banking.util.Log;
import mobile.banking.util.Util;

public class MergingLoanViewHolder extends BaseBinderViewHolder {

    public MergingLoanViewHolder(ViewDataBinding itemView) {
        super(itemView);
    }


    @Override
    public void bindView(Context context, Object data, int position) {

        try {
            ViewLoanCellBinding binding = (ViewLoanCellBinding) this.binding;
            MergingLoanModel loanModel = (MergingLoanModel) data;
            Util.setFont((ViewGroup) binding.getRoot());

            binding.loanCellTotalAmountTextview.setText(Util.getSeparatedValue(loanModel.getOriginalValueOfLoan()));
            binding.loanCellRemainAmountTextview.setText(Util.getSeparatedValue(loanModel.getDebtBalance()));
            binding.loanCellPayLayout.setVisibility(View.GONE);
            binding.loanCellTypeTextview.setText(loanModel.getFacilitiesProductType());
            binding.loanCellStartDateTextview.setText(loanModel.getFirstInstallmentDate());
            binding.loanCellEndDateTextview.setText(loanModel.getFinishDate());

            // The fill and empty weights always add up to 1. For example, a fill of 0.25 gives
            // weights 0.25 and 0.75, so the filled view takes a quarter of the bar. A width of 0
            // lets LinearLayout split the space purely by weight. The height of 10 is in raw
            // pixels.
            float fillPercent = LoanUtil.getFillDate(loanModel.getFirstInstallmentDate(), loanModel.getFinishDate());

            LinearLayout.LayoutParams fillParam = new LinearLayout.LayoutParams(0, 10, fillPercent);
            LinearLayout.LayoutParams emptyParam = new LinearLayout.LayoutParams(0, 10, 1 - fillPercent);

            // Fresh params are set on every bind, so a recycled cell never keeps the proportions
            // of its previous loan.
            binding.progressFillView.setLayoutParams(fillParam);
            binding.progressEmptyView.setLayoutParams(emptyParam);

            binding.loanCellInstallmentsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickListener.onItemClick(view, getAdapterPosition());
                }
            });

            // Uses the same callback as the installments area. The view passed in is the only
            // thing that shows which area was tapped.
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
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
