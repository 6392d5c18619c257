package mobile.banking.util;

import android.view.View;

/**
 * Moves the input focus along a form.
 */
public class ViewUtil {

    /**
     * Gives the focus to the next field, if there is one.
     */
    public void goNextEditText(View nextView) {
        if (nextView != null)
            nextView.requestFocus();
    }
}
