/*
 * Four enums turn the numeric codes of a card limitation into constants, and three of them also
 * give a localized label. In each of those three, a constant pairs its code with a string resource
 * id, and getName resolves that id against the caller's Context. fromInteger scans values() in
 * declaration order and returns null for an unknown code, so callers must check for null before
 * using the result.
 */
package mobile.banking.util;

import android.content.Context;

import mob.banking.android.R;

/**
 * The codes of a card's spending limitations as the bank numbers them: the operation limited, the
 * terminals it is limited on, the cycle it counts over and whether it limits the amount.
 */
public class CardLimitationUtil {

    /**
     * A limitation counts over one cycle (one day or one month).
     */
    public static final String cycleCount = "1";

    public enum CardTransactionType {
        TransferFromAccount(1, R.string.limitationCard_operation_transfer),
        Purchase(2, R.string.limitationCard_operation_purchase),
        Withdrawal(3, R.string.limitationCard_operation_withdrawal);

        private final int value;
        /**
         * This holds a string resource id, not the label text itself.
         */
        private final int name;

        CardTransactionType(int value, int name) {
            this.value = value;
            this.name = name;
        }

        public int getValue() {
            return value;
        }

        /**
         * The label is looked up on each call, so it follows the given context's current locale.
         */
        public String getName(Context context) {
            return context.getString(name);
        }

        /**
         * For example, 2 gives Purchase, while 0 or 4 give null because no constant carries them.
         */
        public static CardTransactionType fromInteger(int value) {
            for (CardTransactionType type : values())
                if (type.value == value)
                    return type;
            return null;
        }
    }

    /**
     * Changing a constant's value changes which code fromInteger decodes to it.
     */
    public enum CardTerminalType {
        Pos(1, R.string.limitationCard_terminal_pos),
        Atm(2, R.string.limitationCard_terminal_atm),
        Internet(3, R.string.limitationCard_terminal_internet),
        Mobile(4, R.string.limitationCard_terminal_mobile),
        Pinpad(5, R.string.limitationCard_terminal_pinpad);

        private final int value;
        private final int name;

        CardTerminalType(int value, int name) {
            this.value = value;
            this.name = name;
        }

        public int getValue() {
            return value;
        }

        public String getName(Context context) {
            return context.getString(name);
        }

        /**
         * Codes 1 to 5 map to the five terminals, and any other code, such as 6, yields null.
         */
        public static CardTerminalType fromInteger(int value) {
            for (CardTerminalType type : values())
                if (type.value == value)
                    return type;
            return null;
        }
    }

    public enum CardTransactionCycleType {
        Day(1, R.string.limitationCard_cycle_day),
        Month(2, R.string.limitationCard_cycle_month);

        private final int value;
        private final int name;

        CardTransactionCycleType(int value, int name) {
            this.value = value;
            this.name = name;
        }

        public int getValue() {
            return value;
        }

        public String getName(Context context) {
            return context.getString(name);
        }

        /**
         * 1 gives Day and 2 gives Month, and any other code gives null.
         */
        public static CardTransactionCycleType fromInteger(int value) {
            for (CardTransactionCycleType type : values())
                if (type.value == value)
                    return type;
            return null;
        }
    }

    /**
     * Amount is the only constant, so getValue here always returns 1, and this enum has no label
     * or lookup.
     */
    public enum CardLimitationType {
        Amount(1);

        private final int value;

        CardLimitationType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
