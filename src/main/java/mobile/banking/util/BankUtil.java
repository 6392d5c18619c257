package mobile.banking.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import java.util.List;

import mob.banking.android.R;
import mobile.banking.model.BankModel;
import mobile.banking.model.BaseMenuModel;
import mobile.banking.model.ISelectItemCallBack;
import mobile.banking.rest.service.IResultCallback;

/**
 * The banks that Sayad cheque inquiries are offered for, as menu items. An item's value is the
 * bank's three-digit code behind a leading 1 (017 -> 1017), which the screens strip again.
 */
public class BankUtil {

    public static void getSayadBankListBaseMenu(Context context, List<String> bankCodes,
                                                IResultCallback<BaseMenuModel[], String> callback) {
        BaseMenuModel[] items = new BaseMenuModel[bankCodes.size()];
        for (int i = 0; i < items.length; i++) {
            BankModel bank = ShebaUtil.getBankByBankCode(bankCodes.get(i));
            items[i] = new BaseMenuModel(i, bank.getName(), bank.getLogo(), Integer.valueOf("1" + bankCodes.get(i)));
        }
        callback.onSuccess(items);
    }

    public void showSayadBankDialog(ISelectItemCallBack<BaseMenuModel> callBack, Activity activity) {
        List<String> codes = AndroidAppConfig.INSTANCE.getSayyadSupportedBanks();
        getSayadBankListBaseMenu(activity, codes, new IResultCallback<BaseMenuModel[], String>() {
            @Override
            public void onSuccess(BaseMenuModel[] items) {
                String[] names = new String[items.length];
                for (int i = 0; i < items.length; i++)
                    names[i] = items[i].getText1();
                new AlertDialog.Builder(activity).setTitle(R.string.cheque_Select_Bank)
                        .setItems(names, (dialog, which) -> callBack.onClickItem(items[which])).show();
            }

            @Override
            public void onFailed(String message) {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(android.os.Parcel dest, int flags) {
            }
        });
    }

    /**
     * The bank of a Sayad cheque's bank code (17 -> "017") as a menu item: its name and logo.
     */
    public static BaseMenuModel getBankByCode(Context context, int bankCode) {
        String code = String.format(java.util.Locale.US, "%03d", bankCode);
        BankModel bank = ShebaUtil.getBankByBankCode(code);
        return new BaseMenuModel(bankCode, bank.getName(), bank.getLogo(), code);
    }

    /**
     * The banks a cheque reminder may name, in the order of ShebaUtil's codes; an item's id is the
     * bank's code as a number (017 -> 17), its value the three-digit code.
     */
    public static BaseMenuModel[] getBank(Context context) {
        BaseMenuModel[] banks = new BaseMenuModel[ShebaUtil.CODES.length];
        for (int i = 0; i < banks.length; i++)
            banks[i] = new BaseMenuModel(Integer.parseInt(ShebaUtil.CODES[i]), context.getString(BinUtil.NAMES[i]),
                    R.drawable.bank_logo, ShebaUtil.CODES[i]);
        return banks;
    }

    /**
     * The bank of getBank with the given id; for an unknown id, the unknown bank.
     */
    public static BaseMenuModel getBankById(Context context, int bankId) {
        for (BaseMenuModel bank : getBank(context))
            if (bank.getId() == bankId)
                return bank;
        return new BaseMenuModel(bankId, context.getString(R.string.bin_unknown), R.drawable.bank_logo, null);
    }

    /**
     * The banks of getBank after a first item for any bank (its value empty), for a search.
     */
    public static BaseMenuModel[] getBanksForFilter(Context context) {
        BaseMenuModel[] banks = getBank(context);
        BaseMenuModel[] withAll = new BaseMenuModel[banks.length + 1];
        withAll[0] = new BaseMenuModel(0, context.getString(R.string.cheque_reminder_all_banks), R.drawable.bank_logo, "");
        System.arraycopy(banks, 0, withAll, 1, banks.length);
        return withAll;
    }
}
