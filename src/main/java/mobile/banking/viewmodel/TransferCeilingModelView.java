/*
 * Wraps one ceiling rule together with the context for row binding. The deposit texts come from
 * the transfer ceiling helper, and the amount text is built on top of the raw amount.
 */
package mobile.banking.viewmodel;

import android.content.Context;

import mob.banking.android.R;
import mobile.banking.rest.entity.CeilingTransferRuleResponseModel;
import mobile.banking.util.TransferCeilingUtil;
import mobile.banking.util.Util;

/**
 * What a transfer ceiling rule shows: its transfer kind, source and destination, period and
 * amount (the amount text says "unlimited" for a rule without a ceiling).
 */
public class TransferCeilingModelView {

    private final Context context;
    private final CeilingTransferRuleResponseModel model;

    public TransferCeilingModelView(Context context, CeilingTransferRuleResponseModel model) {
        this.context = context;
        this.model = model;
    }

    public String getTransferKind() {
        return model.getTransferKind();
    }

    public String getSourceDeposit() {
        return TransferCeilingUtil.getSourceDepositText(context, model.getSourceDepositNumber());
    }

    public String getDestDeposit() {
        // The transfer kind code is passed along, so the destination text can depend on the kind
        // of transfer and not only on the number.
        return TransferCeilingUtil.getDestDepositText(context, model.getDestDepositNumber(), model.getTransferKindCode());
    }

    public String getPeriodKind() {
        return model.getPeriodKind();
    }

    public String getAmount() {
        // Raw digits with no separators; getAmountText formats them.
        return String.valueOf(model.getRequestAmount());
    }

    public String getAmountText() {
        // The unlimited flag is checked first, so an unlimited rule never shows its request
        // amount.
        return model.isUnlimited() ? context.getString(R.string.ceiling_unlimited)
                : Util.getSeparatedValueSupportOther(getAmount());
    }
}
