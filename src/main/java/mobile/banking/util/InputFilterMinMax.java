/*
 * Accepts an edit only when the field's resulting text parses as a number no greater than max, and
 * either reaches min or can still reach it once more digits are typed.
 */
package mobile.banking.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets into a number field only what keeps its value within min and max.
 */
public class InputFilterMinMax implements InputFilter {

    private final int min;
    private final int max;

    public InputFilterMinMax(int min, int max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Builds the text the field would hold after the edit: the kept text before the edit, then
        // the new characters, then the kept text after.
        String value = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                + dest.subSequence(dend, dest.length());
        try {
            long number = Long.parseLong(value);
            // Returning null keeps the edit and returning "" drops it, so text that is not a
            // number, or is too long for a long, is refused.
            return number <= max && (number >= min || canReachRange(number)) ? null : "";
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /**
     * With min 10 and max 50, typing 3 gives 30 to 39 after one more digit, which meets the range,
     * so 3 is kept. Typing 6 gives 60 to 69, which is over max, so 6 is refused. Zero and negative
     * values never pass this check.
     */
    private boolean canReachRange(long number) {
        long low = number;
        long high = number;
        while (number > 0 && low <= max) {
            low = low * 10;
            high = high * 10 + 9;
            if (high >= min && low <= max) {
                return true;
            }
        }
        return false;
    }
}
