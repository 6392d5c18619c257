package mobile.banking.util;

import android.content.Context;

import java.util.ArrayList;

import mob.banking.android.R;
import mobile.banking.model.BaseMenuModel;

/**
 * The reasons ("babat") a transfer or a cheque is made for, as menu items: each item's text is the
 * reason's name and its value the reason's code that the bank is sent.
 */
public class TransferUtil {

    public static ArrayList<BaseMenuModel> getBabatItems(Context context) {
        String[] names = context.getResources().getStringArray(R.array.babat_names);
        String[] codes = context.getResources().getStringArray(R.array.babat_codes);
        ArrayList<BaseMenuModel> items = new ArrayList<>();
        for (int i = 0; i < names.length; i++)
            items.add(new BaseMenuModel(i, names[i], 0, codes[i]));
        return items;
    }

    /**
     * The name of the reason of this code; the code itself for one not in the list.
     */
    public static String getBabatName(Context context, String code) {
        for (BaseMenuModel item : getBabatItems(context))
            if (item.getValue().equals(code))
                return item.getText1();
        return code;
    }
}
