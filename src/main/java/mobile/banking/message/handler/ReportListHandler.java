/*
 * Fills a caller's list from a report answer and opens the screen that shows it. The caller
 * supplies the list, a reader that turns one record string into an item, and the result screen's
 * class. On the UI thread, a refusal shows an error box, while a success refills the list and
 * starts that screen.
 */
package mobile.banking.message.handler;

import android.app.Activity;
import android.content.Intent;

import java.util.List;
import java.util.function.Function;

import mob.banking.android.R;
import mobile.banking.activity.GeneralActivity;
import mobile.banking.dialog.MessageBox;
import mobile.banking.message.ReportListResponseMessage;

/**
 * The answer to a server report's search: its records replace the list that the result screen shows,
 * then that screen opens; a refusal is shown on the screen in front.
 */
public class ReportListHandler<T> extends Handler {

    /**
     * Shared with the caller: it is cleared and refilled in place, never replaced.
     */
    private final List<T> list;
    private final Function<String, T> reader;
    private final Class<? extends Activity> resultActivity;

    public ReportListHandler(List<T> list, Function<String, T> reader, Class<? extends Activity> resultActivity) {
        this.list = list;
        this.reader = reader;
        this.resultActivity = resultActivity;
    }

    @Override
    protected void handleResponse(String response) {
        ReportListResponseMessage answer = new ReportListResponseMessage(response);
        Activity activity = GeneralActivity.lastActivity;
        activity.runOnUiThread(() -> {
            if (!answer.isSuccess()) {
                new MessageBox.Builder(activity).setTitle(R.string.error).setMessage(answer.getNote())
                        .setNeutralButton(R.string.cmd_Ok, null).setCancelable(true).show();
                return;
            }
            // Clearing happens only on success, so a refusal leaves the previous results in the
            // list.
            list.clear();
            for (String record : answer.getRecords())
                list.add(reader.apply(record));
            // The Intent carries no extras; the records reach the result screen only through the
            // list filled above.
            activity.startActivity(new Intent(activity, resultActivity));
        });
    }
}
