package mobile.banking.util;

import android.content.Context;

import java.util.ArrayList;

import mob.banking.android.R;
import mobile.banking.model.BaseMenuModel;

/**
 * Texts of the transfer ceiling codes. A request status, period kind and value kind is the index
 * of its name in ceiling_statuses, ceiling_period_kinds and ceiling_value_kinds; status 0 is "all"
 * and 5 a request the user cancelled. Transfer kind 1 is to the user's own deposits, any other to
 * all deposits.
 */
public class TransferCeilingUtil {

    /**
     * The statuses a request can be filtered by, each with its code as id.
     */
    public static ArrayList<BaseMenuModel> getStatusList(Context context) {
        ArrayList<BaseMenuModel> list = new ArrayList<>();
        String[] names = context.getResources().getStringArray(R.array.ceiling_statuses);
        for (int i = 0; i < names.length; i++)
            list.add(new BaseMenuModel(i, names[i], 0, null));
        return list;
    }

    public static String getStatusName(Context context, int statusCode) {
        return context.getResources().getStringArray(R.array.ceiling_statuses)[statusCode];
    }

    /**
     * The deposit, or "all your deposits" for a rule without one.
     */
    public static String getSourceDepositText(Context context, String depositNumber) {
        return ValidationUtil.hasValidValue(depositNumber) ? depositNumber : context.getString(R.string.ceiling_all_source_deposits);
    }

    public static String getDestDepositText(Context context, String depositNumber, int transferKind) {
        if (ValidationUtil.hasValidValue(depositNumber))
            return depositNumber;
        return context.getString(transferKind == 1 ? R.string.ceiling_dest_own_deposits : R.string.ceiling_dest_all_deposits);
    }

    public static String getPeriodKindText(Context context, int periodKind) {
        return context.getResources().getStringArray(R.array.ceiling_period_kinds)[periodKind];
    }

    public static String getValueKindText(Context context, int valueKind) {
        return context.getResources().getStringArray(R.array.ceiling_value_kinds)[valueKind];
    }
}
