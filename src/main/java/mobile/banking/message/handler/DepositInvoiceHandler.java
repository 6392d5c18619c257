package mobile.banking.message.handler;

import android.app.Activity;
import android.content.Intent;

import java.util.Hashtable;

import mob.banking.android.R;
import mobile.banking.activity.DepositInvoiceListActivity2;
import mobile.banking.activity.GeneralActivity;
import mobile.banking.dialog.MessageBox;
import mobile.banking.enums.Flag;
import mobile.banking.message.ReportListResponseMessage;
import mobile.banking.session.Invoice;

/**
 * The answer to a deposit's statement (DepositInvoiceMessage), a record a line, oldest first:
 * "date - time#amount#credit#balance after#description#branch code#branch name#cheque#document
 * id#payment id#invoice id#comment#currency" (credit 1 for money in). The lines replace the
 * statement of DepositInvoiceListActivity2 (keys 1..n, oldest first), which then opens; a refusal
 * is shown on the screen in front.
 */
public class DepositInvoiceHandler extends Handler {

    private final Flag flag;
    private final String cardNumber;

    public DepositInvoiceHandler(Flag flag, String cardNumber) {
        this.flag = flag;
        this.cardNumber = cardNumber;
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
            Hashtable<Integer, Invoice> invoices = DepositInvoiceListActivity2.invoiceHashTable;
            invoices.clear();
            for (String record : answer.getRecords()) {
                String[] fields = record.split("#", -1);
                boolean credit = "1".equals(fields[2]);
                invoices.put(invoices.size() + 1, new Invoice(invoices.size() + 1, credit, fields[1], fields[0],
                        fields[3], fields[4], credit ? 0 : 1, fields[6], fields[5], fields[7], fields[11], fields[8],
                        fields[9], fields[10], fields[12], "", 0, null));
            }
            activity.startActivity(new Intent(activity, DepositInvoiceListActivity2.class)
                    .putExtra("flag", flag.getCode()).putExtra("card_number", cardNumber));
        });
    }
}
