package mobile.banking.util;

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
     * The code of this bank, as loan QR codes carry it.
     */
    public static String getBankCode() {
        return String.valueOf(MergingBanksUtil.BANK_ID);
    }
}
