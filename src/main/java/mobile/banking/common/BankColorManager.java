/*
 * Reads the theme's primary, primary dark and accent colours from the given context into static
 * fields that other code reads directly; they stay 0 until setAllColorAttributes has run.
 */
package mobile.banking.common;

import android.content.Context;
import android.content.res.TypedArray;

/**
 * Keeps the bank's colours, as the app's theme gives them, for code that colours views itself.
 */
public class BankColorManager {

    public static int primaryColor;
    public static int primaryDarkColor;
    public static int accentColor;

    private final Context context;

    public BankColorManager(Context context) {
        this.context = context;
    }

    public void setAllColorAttributes() {
        TypedArray colors = context.obtainStyledAttributes(new int[]{
                android.R.attr.colorPrimary, android.R.attr.colorPrimaryDark, android.R.attr.colorAccent});
        try {
            // The index is the attribute's place in the array above; a colour the theme does not
            // define comes back as 0.
            primaryColor = colors.getColor(0, 0);
            primaryDarkColor = colors.getColor(1, 0);
            accentColor = colors.getColor(2, 0);
        } finally {
            colors.recycle();
        }
    }
}
