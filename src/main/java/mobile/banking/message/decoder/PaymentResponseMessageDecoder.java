package mobile.banking.message.decoder;

import mob.banking.android.R;
import mobile.banking.activity.GeneralActivity;

/**
 * The text of a stored or answered result: the server's own text as it is, a bare result code as
 * a sentence naming it; a bill's result 1 is paid and 700 (its result until the answer comes) waiting.
 */
public class PaymentResponseMessageDecoder {

    public static String decode(String note) {
        if ("1".equals(note))
            return GeneralActivity.lastActivity.getString(R.string.report_Success);
        if ("700".equals(note))
            return GeneralActivity.lastActivity.getString(R.string.report_Waiting);
        if (note != null && note.matches("-?\\d+"))
            return GeneralActivity.lastActivity.getString(R.string.payment_result_code, note);
        return note;
    }
}
