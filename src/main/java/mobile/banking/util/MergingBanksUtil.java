package mobile.banking.util;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;

import mob.banking.android.R;
import mobile.banking.dialog.MessageBox;
import mobile.banking.model.BaseMenuModel;
import mobile.banking.model.MergingBanksModel;
import mobile.banking.model.SelectBaseMenuModel;

/**
 * The banks merged into this one, each under its bank code (the id the merging and loan requests
 * send), and the dialogs of the merging flow.
 */
public class MergingBanksUtil {

    /**
     * This bank's own code; its loans are either old (before the merge) or new.
     */
    public static final int BANK_ID = 15;

    private static final int[] MERGED_BANK_IDS = {52, 63, 65, 73, 79};
    private static final int[] MERGED_BANK_NAMES = {R.string.merging_bank_52, R.string.merging_bank_63,
            R.string.merging_bank_65, R.string.merging_bank_73, R.string.merging_bank_79};

    private static final ArrayList<MergingBanksModel> mergingBanks = new ArrayList<>();

    public interface onOkListener {
        void onOkClicked();
    }

    /**
     * Builds the merged banks' models with their names in the app's language.
     */
    public static void setupMergingModels(Context context) {
        mergingBanks.clear();
        for (int i = 0; i < MERGED_BANK_IDS.length; i++)
            mergingBanks.add(new MergingBanksModel(MERGED_BANK_IDS[i], context.getString(MERGED_BANK_NAMES[i]), R.drawable.bank_logo));
    }

    private static ArrayList<MergingBanksModel> getMergingBanks(Context context) {
        if (mergingBanks.isEmpty())
            setupMergingModels(context);
        return mergingBanks;
    }

    /**
     * This bank, then the merged banks: the banks whose loans can be listed. Each item's id is the
     * bank code.
     */
    public static ArrayList<BaseMenuModel> getBankingMenu(Context context) {
        ArrayList<BaseMenuModel> menu = new ArrayList<>();
        menu.add(new BaseMenuModel(BANK_ID, context.getString(R.string.bin_sepah), R.drawable.bank_logo, null));
        for (MergingBanksModel bank : getMergingBanks(context))
            menu.add(new BaseMenuModel(bank.getId(), bank.getName(), bank.getDrawable(), bank));
        return menu;
    }

    /**
     * The merged banks whose name holds the search text (all for an empty one), for a picker.
     */
    public static ArrayList<SelectBaseMenuModel> getSelectiveMergingBanks(Context context, String search) {
        ArrayList<SelectBaseMenuModel> items = new ArrayList<>();
        for (MergingBanksModel bank : getMergingBanks(context))
            if (search == null || search.trim().length() == 0 || bank.getName().contains(search.trim()))
                items.add(new SelectBaseMenuModel(bank.getId(), bank.getName(), null, bank.getDrawable(), 0, bank, bank.getId()));
        return items;
    }

    /**
     * Tells what merging does; OK goes on, cancel stays.
     */
    public static void showMergingAlertBanks(Activity activity, final onOkListener listener) {
        new MessageBox.Builder(activity)
                .setTitle(R.string.merging_title_merge)
                .setMessage(R.string.merging_alert_message)
                .setPositiveButton(R.string.cmd_Ok, (dialog, which) -> listener.onOkClicked())
                .setNegativeButton(R.string.cmd_Cancel, null)
                .setCancelable(true)
                .show();
    }

    /**
     * After activation before login: the user to log in with.
     */
    public static void showSuccessActivationDialog(Activity activity, String username, final onOkListener listener) {
        showSuccess(activity, activity.getString(R.string.merging_activation_success, username), listener);
    }

    /**
     * After a merge: the merged bank's account is reached with the given user; for a bank id of
     * no merged bank (a new user made) only the user is named.
     */
    public static void showSuccessMergingDialog(Activity activity, int bankId, String username, final onOkListener listener) {
        String bankName = null;
        for (MergingBanksModel bank : getMergingBanks(activity))
            if (bank.getId() == bankId)
                bankName = bank.getName();
        showSuccess(activity, bankName != null ? activity.getString(R.string.merging_merge_success, bankName, username)
                : activity.getString(R.string.merging_activation_success, username), listener);
    }

    private static void showSuccess(Activity activity, String message, final onOkListener listener) {
        new MessageBox.Builder(activity)
                .setTitle("")
                .setMessage(message)
                .setPositiveButton(R.string.cmd_Ok, (dialog, which) -> listener.onOkClicked())
                .setCancelable(false)
                .show();
    }
}
