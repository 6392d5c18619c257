package mobile.banking.util;

import android.widget.Button;

/**
 * The look of the button that asks for an SMS code: while the wait counts down it shows the time
 * and can't be pressed; afterwards it shows its own text again.
 */
public class OTPUtilView {

    public static void activeTimerView(Button button) {
        if (button.getTag() == null)
            button.setTag(button.getText());
        button.setEnabled(false);
    }

    public static void defaultTimerView(Button button) {
        if (button.getTag() != null)
            button.setText((CharSequence) button.getTag());
        button.setEnabled(true);
    }
}
