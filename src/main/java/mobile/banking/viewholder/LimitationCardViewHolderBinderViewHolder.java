/*
 * Binds one card-limitation row: four title/value rows for operation types, maximum amount, cycle
 * and terminal types, plus a delete action. Titles, visibility and fonts are set on every bind,
 * before the data is read, so they apply even when data is null. Values and the delete listener
 * are set only for a non-null LimitationCard. Numeric codes stored as strings are parsed and
 * mapped through the CardLimitationUtil enums to localized names. A parse or lookup failure is
 * logged and stops binding at that point.
 */
package mobile.banking.viewholder;

import android.content.Context;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import mob.banking.android.R;
import mob.banking.android.databinding.ViewLimitationCardBinding;

import mobile.banking.adapter.base.BaseBinderViewHolder;
import mobile.banking.model.LimitationCard;
import mobile.banking.util.CardLimitationUtil;
import mobile.banking.util.Log;
import mobile.banking.util.Util;

public class LimitationCardViewHolderBinderViewHolder extends BaseBinderViewHolder {

    public LimitationCardViewHolderBinderViewHolder(ViewDataBinding bindingView) {
        super(bindingView);
    }

    @Override
    public void bindView(Context context, Object data, int position) {
        try {
            ViewLimitationCardBinding binding = (ViewLimitationCardBinding) this.binding;

            binding.firstRow.rowTitleText.setText(context.getString(R.string.limitationCard_operationType));
            binding.secondRow.rowTitleText.setText(context.getString(R.string.limitationCard_list_max));
            binding.thirdRow.rowTitleText.setText(context.getString(R.string.limitationCard_list_timespan));
            binding.fourthRow.rowTitleText.setText(context.getString(R.string.limitationCard_terminal));
            // Shows the main layout and hides the confirm area, top view and top separator. The
            // cancel slot is then relabelled as delete and given the red delete icon.
            binding.relativeLayout.setVisibility(View.VISIBLE);
            binding.okRelativeLayout.setVisibility(View.GONE);
            binding.topView.setVisibility(View.GONE);
            binding.seperatorTop.setVisibility(View.GONE);
            binding.cancelTextview.setText(context.getString(R.string.limitationCard_delete));
            binding.cancelImageview.setImageResource(R.drawable.ic_red_delete);

            Util.setTypeface(binding.firstRow.rowTitleText);
            Util.setTypeface(binding.secondRow.rowTitleText);
            Util.setTypeface(binding.thirdRow.rowTitleText);
            Util.setTypeface(binding.fourthRow.rowTitleText);
            Util.setTypeface(binding.firstRow.rowValueText);
            Util.setTypeface(binding.secondRow.rowValueText);
            Util.setTypeface(binding.thirdRow.rowValueText);
            Util.setTypeface(binding.fourthRow.rowValueText);
            Util.setTypeface(binding.cancelTextview);

            LimitationCard limitationCard = (LimitationCard) data;

            if (limitationCard != null) {

                // The text is the max prefix string, then the amount with separators, then a
                // space, then the currency name.
                binding.secondRow.rowValueText.setText(context.getString(R.string.limitationCard_max) +
                        Util.getSeparatedValueSupportOther(limitationCard.getAmountOrCount()) + " " + limitationCard.getCurrencyName());
                // The cycle is a numeric string. If it cannot be parsed, the NumberFormatException
                // reaches the outer catch, and the first and fourth rows and the delete listener
                // are not set on this bind.
                binding.thirdRow.rowValueText.setText(CardLimitationUtil.CardTransactionCycleType.fromInteger(Integer.parseInt(limitationCard.getCycle())).getName(context));

                String cardTrxType = "";

                // Type names are joined with an Arabic comma and a space, like the terminal row, and
                // the first row is set once after the loop, so an empty list clears it.
                for (String type : limitationCard.getCardTransactionType()) {
                    if (!cardTrxType.isEmpty()) {
                        cardTrxType += "،" + " ";
                    }
                    cardTrxType += CardLimitationUtil.CardTransactionType.fromInteger(Integer.parseInt(type)).getName(context);
                }
                binding.firstRow.rowValueText.setText(cardTrxType);

                String terminalType = "";
                // Each name is followed by the separator except the last one, so three codes give
                // "A، B، C" and one code gives just its name. The length == 1 test is already
                // covered by the last-index test. An empty array produces an empty string, which
                // clears the row.
                for (int i = 0; i < limitationCard.getTerminalType().length; i++) {
                    CardLimitationUtil.CardTerminalType cardTerminalType = CardLimitationUtil.CardTerminalType.fromInteger(Integer.parseInt(limitationCard.getTerminalType()[i]));

                    if (limitationCard.getTerminalType().length == 1 || i == limitationCard.getTerminalType().length - 1) {
                        terminalType += cardTerminalType.getName(context);
                    } else {
                        terminalType += cardTerminalType.getName(context) + "،" + " ";
                    }
                }
                binding.fourthRow.rowValueText.setText(terminalType);

                binding.cancelRelativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reads getAdapterPosition at tap time, so the index reported is the row's
                        // current place in the adapter, not the position passed to bindView.
                        onClickListener.onItemClick(view, getAdapterPosition());
                    }
                });
            }


        } catch (Exception e) {
            Log.e(":ItemViewHolder", e.getClass().getName() + ": " + e.getMessage());
        }
    }
}
