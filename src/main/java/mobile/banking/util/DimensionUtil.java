package mobile.banking.util;

import android.content.Context;
import android.widget.LinearLayout;

import mob.banking.android.R;

/**
 * Layout parameters of the views that the forms add in code.
 */
public class DimensionUtil {

    /**
     * Full width, with the form's margin around a button.
     */
    public static LinearLayout.LayoutParams getButtonTitleMargin(Context context) {
        return getMargin(context, R.dimen.button_margin);
    }

    /**
     * Full width, with the form's margin around a block of text.
     */
    public static LinearLayout.LayoutParams getTextTitleMargin(Context context) {
        return getMargin(context, R.dimen.text_margin);
    }

    private static LinearLayout.LayoutParams getMargin(Context context, int dimen) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int margin = context.getResources().getDimensionPixelSize(dimen);
        params.setMargins(margin, margin / 2, margin, margin / 2);
        return params;
    }
}
