package mobile.banking.util;

import mob.banking.android.R;
import mobile.banking.activity.GeneralActivity;

/**
 * The bank of a card number, told by its first six digits (the BIN).
 */
public class BinUtil {

    /**
     * The BINs the app knows and the string of each bank's name.
     */
    static final String[] BINS = {"603799", "589210", "610433", "603769", "627353", "603770", "628023", "627760",
            "502229", "621986", "504706", "627412", "636214", "622106", "627488", "639607", "504172", "639599"};
    static final int[] NAMES = {R.string.bin_melli, R.string.bin_sepah, R.string.bin_mellat, R.string.bin_saderat,
            R.string.bin_tejarat, R.string.bin_keshavarzi, R.string.bin_maskan, R.string.bin_post, R.string.bin_pasargad,
            R.string.bin_saman, R.string.bin_shahr, R.string.bin_eghtesad_novin, R.string.bin_ayandeh, R.string.bin_parsian,
            R.string.bin_karafarin, R.string.bin_sarmayeh, R.string.bin_resalat, R.string.bin_ghavamin};

    /**
     * The index of the bank in BINS, -1 for a number shorter than a BIN or of no known bank.
     */
    static int bankIndex(String cardNumber) {
        if (cardNumber == null)
            return -1;
        String digits = cardNumber.replace("-", "").replace(" ", "");
        for (int i = 0; i < BINS.length; i++)
            if (digits.startsWith(BINS[i]))
                return i;
        return -1;
    }

    public static String obtainBankName(String cardNumber) {
        int index = bankIndex(cardNumber);
        return GeneralActivity.lastActivity.getString(index < 0 ? R.string.bin_unknown : NAMES[index]);
    }

    /**
     * The bank's logo, 0 for an unknown bank.
     */
    public static int obtainBankIcon(String cardNumber) {
        return bankIndex(cardNumber) < 0 ? 0 : R.drawable.bank_logo;
    }

    /**
     * The bank's name in parentheses, e.g. "(Bank Sepah)".
     */
    public static String obtainBankNameWithParentheses(String cardNumber) {
        return "(" + obtainBankName(cardNumber) + ")";
    }

    /**
     * The colour of the card's bank: one for a known bank, another for a number of no known bank.
     */
    public static int obtainBankColor(String cardNumber) {
        return bankIndex(cardNumber) < 0 ? R.color.card_bank_unknown : R.color.card_bank_known;
    }

    /**
     * The card face the home screen widget draws for the card's bank.
     */
    public static int obtainBankBackground(String cardNumber) {
        return bankIndex(cardNumber) < 0 ? R.drawable.widget_card_unknown : R.drawable.widget_card_known;
    }
}
