package mobile.banking.viewmodel;

import android.content.Context;

import mob.banking.android.R;
import mobile.banking.rest.entity.CeilingTransferRequestModel;
import mobile.banking.util.TransferCeilingUtil;
import mobile.banking.util.Util;

/**
 * What a row of the ceiling increase requests shows: the amount asked for, the source deposit,
 * the creation date and the status.
 */
public class TransferOfflineCeilingModelView {

    private final Context context;
    private final CeilingTransferRequestModel model;

    public TransferOfflineCeilingModelView(Context context, CeilingTransferRequestModel model) {
        this.context = context;
        this.model = model;
    }

    public String getAmount() {
        return model.isUnlimited() ? context.getString(R.string.ceiling_unlimited)
                : Util.getSeparatedValueSupportOther(String.valueOf(model.getRequestAmount()));
    }

    public String getSourceDeposit() {
        return TransferCeilingUtil.getSourceDepositText(context, model.getSourceDepositNumber());
    }

    public String getCreateDate() {
        return model.getCreateDate();
    }

    public String getStatusName() {
        return model.getStatusName();
    }
}
