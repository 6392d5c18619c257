package mobile.banking.util;

import mob.banking.android.R;
import mobile.banking.model.BankModel;

/**
 * The bank of a card number as a whole BankModel (see BinUtil).
 */
public class BinUtilExtra {

    /**
     * The card's bank; for a number of no known bank, the unknown bank (empty code, no logo).
     */
    public static BankModel obtainBankModel(String cardNumber) {
        int index = BinUtil.bankIndex(cardNumber);
        return new BankModel(index < 0 ? "" : BinUtil.BINS[index], BinUtil.obtainBankName(cardNumber), BinUtil.obtainBankIcon(cardNumber));
    }

    /**
     * True for a card of this bank (the bank the app serves, see MergingBanksUtil).
     */
    public static boolean cardIsBelongsToThisBank(String cardNumber) {
        int index = BinUtil.bankIndex(cardNumber);
        return index >= 0 && BinUtil.NAMES[index] == R.string.bin_sepah;
    }

    /**
     * The code of this bank, as loan QR codes carry it.
     */
    public static String getBankCode() {
        return String.valueOf(MergingBanksUtil.BANK_ID);
    }

    /**
     * The logo of this bank.
     */
    public static int getBankIcon() {
        return R.drawable.bank_logo;
    }

    /**
     * The card face of this bank, as the home screen widget draws it.
     */
    public static int getBankBackground() {
        return R.drawable.widget_card_known;
    }

    /**
     * The name of this bank.
     */
    public static String getBankName() {
        return mobile.banking.activity.GeneralActivity.lastActivity.getString(R.string.bin_sepah);
    }
}
