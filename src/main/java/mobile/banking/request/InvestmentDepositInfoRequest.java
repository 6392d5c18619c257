/*
 * Sends a parameterless investment deposit message. On success it shows the answer's first record
 * in an OK dialog; on failure it shows the note.
 */
package mobile.banking.request;

import mob.banking.android.R;
import mobile.banking.message.InvestmentDepositInfoMessage;
import mobile.banking.message.ReportListResponseMessage;
import mobile.banking.message.TransactionMessage;
import mobile.banking.message.handler.Handler;
import mobile.banking.util.Util;

/**
 * Asks the bank for the customer's investment deposit and shows its number, balance and profit
 * rate.
 */
public class InvestmentDepositInfoRequest extends BaseRequest {

    @Override
    protected TransactionMessage getMessage() {
        return new InvestmentDepositInfoMessage();
    }

    @Override
    protected Handler getHandler() {
        return new Handler() {
            @Override
            protected void handleResponse(String response) {
                ReportListResponseMessage message = new ReportListResponseMessage(response);
                lastActivity.runOnUiThread(() -> {
                    if (message.isSuccess()) {
                        // The first record is '#'-separated, and its first three fields fill the
                        // three placeholders of the investment_deposit_info string in order. For
                        // example, "A#B#C" passes A, B and C as the first, second and third
                        // argument.
                        String[] fields = message.getRecords().get(0).split("#", -1);
                        Util.createAlertDialogBuilder(lastActivity)
                                .setMessage(lastActivity.getString(R.string.investment_deposit_info,
                                        fields[0], fields[1], fields[2]))
                                .setPositiveButton(R.string.cmd_Ok, null).show();
                    } else
                        showErrorInFront(message.getNote());
                });
            }
        };
    }
}
