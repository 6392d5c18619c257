/*
 * Collects the search filters into one message and sends it. On success it parses each record into
 * a ChequeBookInfo and opens ChequeReminderListMBSActivity with the whole list. A failed answer
 * only shows its note on the screen in front.
 */
package mobile.banking.request;

import android.content.Intent;

import java.util.ArrayList;

import mobile.banking.activity.ChequeReminderListMBSActivity;
import mobile.banking.entity.TempReport;
import mobile.banking.entity.TransactionReport;
import mobile.banking.entity.manager.EntityManager;
import mobile.banking.entity.manager.ReportManager;
import mobile.banking.enums.MBSChequeType;
import mobile.banking.message.GetChequeReminderListMessage;
import mobile.banking.message.ReportListResponseMessage;
import mobile.banking.message.TransactionMessage;
import mobile.banking.message.handler.Handler;
import mobile.banking.session.ChequeBookInfo;

/**
 * Asks for the customer's server cheque reminders and opens their list on the answer (a list
 * already open is replaced, which starts it unfiltered). The request's report keeps its note.
 */
public class GetChequeReminderListRequest extends BaseRequest {

    /**
     * Every setter writes straight into this single message, and getMessage returns it as is. All
     * filters must therefore be set before the request is sent, and a filter never set keeps the
     * message's own value.
     */
    private final GetChequeReminderListMessage message = new GetChequeReminderListMessage();

    public void setChequeNumber(String chequeNumber) {
        message.setChequeNumber(chequeNumber);
    }

    public void setMinAmount(String minAmount) {
        message.setMinAmount(minAmount);
    }

    public void setMaxAmount(String maxAmount) {
        message.setMaxAmount(maxAmount);
    }

    public void setStartDate(String startDate) {
        message.setStartDate(startDate);
    }

    public void setEndDate(String endDate) {
        message.setEndDate(endDate);
    }

    public void setType(String type) {
        message.setType(type);
    }

    public void setIssuerBankCode(String issuerBankCode) {
        message.setIssuerBankCode(issuerBankCode);
    }

    @Override
    protected TransactionMessage getMessage() {
        return message;
    }

    /**
     * The report object and its manager go together: a new TempReport each call, handled by the
     * temp report manager from EntityManager.
     */
    @Override
    protected TransactionReport getReport() {
        return new TempReport();
    }

    @Override
    protected ReportManager getReportManager() {
        return EntityManager.getInstance().getTempReportManager();
    }

    @Override
    protected Handler getHandler() {
        return new Handler() {
            @Override
            protected void handleResponse(String response) {
                ReportListResponseMessage answer = new ReportListResponseMessage(response);
                if (!answer.isSuccess()) {
                    lastActivity.runOnUiThread(() -> showErrorInFront(answer.getNote()));
                    return;
                }
                ArrayList<ChequeBookInfo> list = new ArrayList<>();
                for (String record : answer.getRecords()) {
                    // Same eight-field layout as a single reminder: id, issuer bank code, type
                    // ordinal, cheque number, amount, due date, pay-to and description. The split
                    // uses -1 so trailing empty fields stay.
                    String[] fields = record.split("#", -1);
                    ChequeBookInfo info = new ChequeBookInfo();
                    info.setChequeId(Integer.parseInt(fields[0]));
                    info.setIssuerBankCode(fields[1]);
                    info.setType(MBSChequeType.values()[Integer.parseInt(fields[2])]);
                    info.setChequeNumber(fields[3]);
                    info.setAmount(fields[4]);
                    info.setDueDate(fields[5]);
                    info.setPayTo(fields[6]);
                    info.setDescription(fields[7]);
                    list.add(info);
                }
                // An answer with no records still opens the list, empty. FLAG_ACTIVITY_CLEAR_TOP
                // closes any screens above an existing list, so the fresh list takes its place.
                Intent intent = new Intent(lastActivity, ChequeReminderListMBSActivity.class)
                        .putParcelableArrayListExtra("cheque_book_info", list)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                lastActivity.startActivity(intent);
            }
        };
    }
}
